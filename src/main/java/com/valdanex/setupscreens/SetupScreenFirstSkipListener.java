package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.AccountHelper;
import com.valdanex.app.R;

// Skip button click listener
class SetupScreenFirstSkipListener implements View.OnClickListener {

	final SetupScreenFirst screen;

	SetupScreenFirstSkipListener(SetupScreenFirst outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		// Skip ignores the typed address: the AccountHelper email is stored under "Email" (none
		// when the device has no Google account), and no phone number is saved.
		screen.emailAddress = AccountHelper.getEmail(screen);
		System.out.println(" in skip::email:" + screen.emailAddress + " & length:"
				+ (screen.emailAddress == null ? 0 : screen.emailAddress.length())
				+ " & phone:" + screen.phoneNumber
				+ " & length:" + screen.phoneNumber.length());
		screen.emailEditor = screen.emailPrefs.edit();
		screen.emailEditor.putString("Email", screen.emailAddress);
		screen.emailEditor.commit();
		// The transition is set right after startActivity; finish keeps Back from returning here.
		screen.startActivity(new Intent(screen, SetupScreenSecond.class));
		screen.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		screen.finish();
	}

}
