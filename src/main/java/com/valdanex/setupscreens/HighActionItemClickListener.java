/*
 * Handles taps on the five action rows of HighSetupScreen and keeps at most one chosen action in
 * the int preference "SelectedHighAction". A row counts as set only when its matching screen field
 * differs, ignoring case, from the placeholder text resource for that row. For notifications, the
 * state must not be "OFF". A tap on a set row stores the row index and checks the row. A tap on an
 * unset row stores -1 and unchecks it. This listener writes into the screen's own prefs,
 * prefsEditor and settingsList fields.
 */
package com.valdanex.setupscreens;

import android.view.View;
import android.widget.AdapterView;

import com.valdanex.app.R;

class HighActionItemClickListener implements AdapterView.OnItemClickListener {

	final HighSetupScreen screen;

	HighActionItemClickListener(HighSetupScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> lParent, View lView, int lPosition, long lId) {
		// Positions outside 0 to 4 match no case and change nothing. One key holds the choice, so
		// a valid tap replaces any earlier row: tapping row 4 and then row 0 leaves 0 stored.
		switch(lPosition){

		// Phone number row
		case 0:

			// phone must not be null, since equalsIgnoreCase is called on it; the same holds for
			// lullabyName, parentMessage, notificationState and email below.
			if(!screen.phone.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_alerts_phonenumber_info))){

				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", lPosition);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.prefsEditor = screen.prefs.edit();
				// -1 means no action is selected, so tapping an unset row clears the stored choice
				// even when another row had been picked.
				screen.prefsEditor.putInt("SelectedHighAction", -1);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;

		// Import lullaby row
		case 1:

			if(!screen.lullabyName.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_sounds_import_lullaby_info))){

				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", lPosition);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", -1);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		// Record parent message row
		case 2:

			if(!screen.parentMessage.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_sounds_record_parent_msg_info))){

				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", lPosition);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", -1);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		// Notification row
		case 3:

			if(!screen.notificationState.equalsIgnoreCase("OFF")){

				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", lPosition);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", -1);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		// E-mail row
		case 4:

			if(!screen.email.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_alerts_emailid_info))){

				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", lPosition);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedHighAction", -1);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		}
	}
}
