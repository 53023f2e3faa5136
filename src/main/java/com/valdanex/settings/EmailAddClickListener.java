package com.valdanex.settings;

import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import android.view.View;

// Opens the contact picker for the email address
class EmailAddClickListener implements View.OnClickListener {

	final EmailActivity activity;

	EmailAddClickListener(EmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The picked contact comes back to onActivityResult under request code 100.
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, Contacts.CONTENT_URI), PhoneNumberActivity.PICK_CONTACT);
	}
}
