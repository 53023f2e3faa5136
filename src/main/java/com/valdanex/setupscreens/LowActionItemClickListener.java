/*
 * Handles taps on the five action rows of LowSetupScreen. Only the phone and e-mail rows write the
 * int preference "SelectedLowAction". They store the row index when the field differs, ignoring
 * case, from its placeholder text, and -1 otherwise. The lullaby, parent message and notification
 * rows only set the row's check mark from the same kind of test and leave the stored value as it
 * was.
 */
package com.valdanex.setupscreens;

import android.view.View;
import android.widget.AdapterView;

import com.valdanex.app.R;

class LowActionItemClickListener implements AdapterView.OnItemClickListener {

	final LowSetupScreen screen;

	LowActionItemClickListener(LowSetupScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onItemClick(AdapterView<?> lParent, View lView, int lPosition, long lId) {
		// Positions outside 0 to 4 match no case and do nothing.
		switch(lPosition){

		// Phone number row
		case 0:

			if(!screen.phone.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_alerts_phonenumber_info))){

				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedLowAction", lPosition);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedLowAction", -1);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;

		// Import lullaby row
		case 1:

			// No preference is written here: if "SelectedLowAction" holds 4, tapping a filled
			// lullaby row checks row 1 while 4 stays stored.
			if(!screen.lullabyName.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_sounds_import_lullaby_info))){
				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		// Record parent message row
		case 2:

			if(!screen.parentMessage.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_sounds_record_parent_msg_info))){
				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		// Notification row
		case 3:

			// Any notification state other than "OFF", in any letter case, counts as set.
			if(!screen.notificationState.equalsIgnoreCase("OFF")){
				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		// E-mail row
		case 4:

			if(!screen.email.equalsIgnoreCase(screen.getResources().getString(R.string.txtvw_alerts_emailid_info))){

				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedLowAction", lPosition);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, true);
			}
			else{
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedLowAction", -1);
				screen.prefsEditor.commit();

				screen.settingsList.setItemChecked(lPosition, false);
			}
			break;
		}
	}
}
