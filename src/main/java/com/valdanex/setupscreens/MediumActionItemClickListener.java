/*
 * Handles taps on the medium-level action list at positions 0 to 4, all sharing the single
 * "SelectedMediumAction" preference. Each position compares one screen field with a placeholder:
 * the phone, lullaby, parent-message or email info string, or "OFF" for notificationState. While
 * the field still equals its placeholder, the tap stores -1 and unchecks the row; otherwise it
 * stores the position and checks the row.
 */
package com.valdanex.setupscreens;

import android.view.View;
import android.widget.AdapterView;

import com.valdanex.app.R;

//Action item click listener
class MediumActionItemClickListener implements AdapterView.OnItemClickListener {

	final MediumSetupScreen screen;

	MediumActionItemClickListener(MediumSetupScreen outer) {
		screen = outer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One key serves every case, so each tap replaces the earlier choice: with 4 stored,
		// tapping row 0 while savedPhone still equals the placeholder writes -1 and 4 is lost.
		// Positions above 4 match no case and change nothing.
		switch (position) {
		case 0:
			// The comparison ignores case and tests for the placeholder text, not for an empty
			// string.
			if (screen.savedPhone
					.equalsIgnoreCase(screen
							.getResources()
							.getString(R.string.txtvw_alerts_phonenumber_info))) {
				// Each branch takes a fresh editor from prefs and commits before the row's check
				// state is set.
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", -1);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, false);
			} else {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", position);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, true);
			}
			break;
		case 1:
			if (screen.savedLullaby
					.equalsIgnoreCase(screen
							.getResources()
							.getString(R.string.txtvw_sounds_import_lullaby_info))) {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", -1);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, false);
			} else {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", position);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, true);
			}
			break;
		case 2:
			if (screen.savedParentMsg
					.equalsIgnoreCase(screen
							.getResources()
							.getString(R.string.txtvw_sounds_record_parent_msg_info))) {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", -1);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, false);
			} else {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", position);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, true);
			}
			break;
		case 3:
			// Row 3 compares notificationState with the literal "OFF", in any case, instead of a
			// resource string.
			if (screen.notificationState.equalsIgnoreCase("OFF")) {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", -1);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, false);
			} else {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", position);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, true);
			}
			break;
		case 4:
			// Row 4 follows row 0, comparing savedEmail with the email info placeholder.
			if (screen.savedEmail
					.equalsIgnoreCase(screen
							.getResources()
							.getString(R.string.txtvw_alerts_emailid_info))) {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", -1);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, false);
			} else {
				screen.prefsEditor = screen.prefs.edit();
				screen.prefsEditor.putInt("SelectedMediumAction", position);
				screen.prefsEditor.commit();
				screen.settingsList.setItemChecked(position, true);
			}
			break;
		}
	}

}
