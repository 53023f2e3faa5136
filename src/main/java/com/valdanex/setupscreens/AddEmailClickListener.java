package com.valdanex.setupscreens;

import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import android.view.View;

// Opens the contact picker for the email address
class AddEmailClickListener implements View.OnClickListener {

	final SetupScreenFirst screen;

	AddEmailClickListener(SetupScreenFirst screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// The picked contact comes back to onActivityResult under request code 200.
		screen.startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), 200);
	}
}
