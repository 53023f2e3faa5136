package com.valdanex.setupscreens;

import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import android.view.View;

// Opens the contact picker for the phone number
class AddPhoneClickListener implements View.OnClickListener {

	final SetupScreenFirst screen;

	AddPhoneClickListener(SetupScreenFirst screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// The picked contact comes back to onActivityResult under request code 100.
		screen.startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), 100);
	}
}
