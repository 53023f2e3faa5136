/*
 * Clear-button handler for the email field: empties it, restores the help text and valid
 * background, hides the button, and wipes the saved email preferences.
 */
package com.valdanex.setupscreens;

import android.view.View;

import com.valdanex.app.R;

// Clear button click listener
class EmailFieldClearListener implements View.OnClickListener {

	final SetupScreenFirst screen;

	EmailFieldClearListener(SetupScreenFirst outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.emailField.setText("");
		screen.emailHelpText.setText(screen.getResources().getString(
				R.string.txtvw_email_help));
		screen.emailField.setBackgroundResource(R.drawable.edittext_valid);
		screen.emailClearButton.setVisibility(View.INVISIBLE);
		screen.emailEditor = screen.emailPrefs.edit();
		// clear() removes every key in emailPrefs, not only "Email".
		screen.emailEditor.clear();
		screen.emailEditor.commit();
	}

}
