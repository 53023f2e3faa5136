/*
 * Validates the email and phone fields of the first setup screen when Next is pressed. Each field
 * is checked on its own with Android's Patterns: a match is saved to its preferences and gets the
 * valid help text and background, while an empty or rejected value gets the error text, invalid
 * background and focus, and is emptied. Only when both pass does the screen move to
 * SetupScreenSecond and finish.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.util.Patterns;
import android.view.View;

import com.valdanex.app.R;

// Next button click listener
class SetupScreenFirstNextListener implements View.OnClickListener {

	final SetupScreenFirst screen;
	SetupScreenFirstNextListener(SetupScreenFirst outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		// Both flags start false, so any path that skips a match keeps the screen open.
		boolean emailValid = false, phoneValid = false;

		// Reads the fields directly and overwrites emailAddress and phoneNumber with what is shown
		// now.
		screen.emailAddress = screen.emailField.getText().toString();
		screen.phoneNumber = screen.phoneField.getText().toString();
		System.out.println("email:" + screen.emailAddress + " & length:"
				+ screen.emailAddress.length() + " & phone:" + screen.phoneNumber
				+ " & length:" + screen.phoneNumber.length());
		if (screen.emailAddress.length() > 0) {
			if (Patterns.EMAIL_ADDRESS.matcher(screen.emailAddress).matches()) {
				emailValid = true;
				System.out.println("email matches");
				// A valid email is saved here even if the phone then fails, and it stays in its
				// field for the next try.
				screen.emailEditor = screen.emailPrefs.edit();
				screen.emailEditor.putString("Email", screen.emailAddress);
				screen.emailEditor.commit();
				screen.emailHelpText.setText(screen.getResources().getString(
						R.string.txtvw_email_help));
				screen.emailField.setBackgroundResource(R.drawable.edittext_valid);
			} else {
				System.out.println("email not matching");
				screen.emailHelpText.setText(screen.getResources().getString(
						R.string.txtvw_enter_valid_email));
				screen.emailField
						.setBackgroundResource(R.drawable.edittext_invalid);
				// The phone checks run afterwards, so when both fields are rejected the phone
				// field's requestFocus wins.
				screen.emailField.requestFocus();
				screen.emailField.setText("");
			}
		} else if (screen.emailAddress.length() == 0) {
			screen.emailHelpText.setText(screen.getResources().getString(
					R.string.txtvw_enter_valid_email));
			screen.emailField.setBackgroundResource(R.drawable.edittext_invalid);
			screen.emailField.requestFocus();
			screen.emailField.setText("");
		}
		if (screen.phoneNumber.length() > 0) {
			// PHONE needs at least three digit-led characters and allows spaces, dashes, dots,
			// parentheses and a leading +: "555-1234" passes, "12" fails.
			if (Patterns.PHONE.matcher(screen.phoneNumber).matches()) {
				phoneValid = true;
				System.out.println("phone matches");
				screen.phoneEditor = screen.phonePrefs.edit();
				screen.phoneEditor.putString("Phone", screen.phoneNumber);
				screen.phoneEditor.commit();
				screen.phoneHelpText.setText(screen.getResources().getString(
						R.string.txtvw_phone_help));
				screen.phoneField.setBackgroundResource(R.drawable.edittext_valid);
			} else {
				System.out.println("phone not matching");
				screen.phoneHelpText.setText(screen.getResources().getString(
						R.string.txtvw_enter_valid_phone));
				screen.phoneField.setBackgroundResource(R.drawable.edittext_invalid);
				screen.phoneField.requestFocus();
				screen.phoneField.setText("");
			}
		} else if (screen.phoneNumber.length() == 0) {
			screen.phoneHelpText.setText(screen.getResources().getString(
					R.string.txtvw_enter_valid_phone));
			screen.phoneField.setBackgroundResource(R.drawable.edittext_invalid);
			screen.phoneField.requestFocus();
			screen.phoneField.setText("");
		}
		// Both must pass in the same click; otherwise the screen stays with its error states
		// shown.
		if (phoneValid && emailValid) {
			screen.startActivity(new Intent(screen, SetupScreenSecond.class));
			// Called right after startActivity so the splash animations apply to this switch.
			screen.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
			screen.finish();
		}
	}

}
