/*
 * Clear-button handler for the phone field: empties it, restores the help text and valid
 * background, hides the button, and wipes the saved phone preferences.
 */
package com.valdanex.setupscreens;

import android.view.View;

import com.valdanex.app.R;

// Clear button click listener
class PhoneFieldClearListener implements View.OnClickListener {

	final SetupScreenFirst screen;

	PhoneFieldClearListener(SetupScreenFirst outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.phoneField.setText("");
		screen.phoneHelpText.setText(screen.getResources().getString(
				R.string.txtvw_phone_help));
		screen.phoneField.setBackgroundResource(R.drawable.edittext_valid);
		screen.phoneClearButton.setVisibility(View.INVISIBLE);
		screen.phoneEditor = screen.phonePrefs.edit();
		// clear() removes every key in phonePrefs, not only "Phone".
		screen.phoneEditor.clear();
		screen.phoneEditor.commit();
	}

}
