package com.valdanex.settings;

import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import android.view.View;

// Opens the contact picker for the phone number
class AddContactClickListener implements View.OnClickListener {

	final PhoneNumberActivity activity;

	AddContactClickListener(PhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picked contact comes back to onActivityResult under request code PhoneNumberActivity.PICK_CONTACT.
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), PhoneNumberActivity.PICK_CONTACT);
	}
}
