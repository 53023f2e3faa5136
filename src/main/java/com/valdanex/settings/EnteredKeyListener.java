/*
 * Click handler that ends code entry: it hides the keyboard, joins the four entered digits into
 * the owner's key, cancels the dialog and starts a pairing task with the owner.
 */
package com.valdanex.settings;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class EnteredKeyListener implements OnClickListener {
	final SendNotificationActivity owner;
	EnteredKeyListener(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		InputMethodManager keyboard =(InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the clicked view's window token, taken before the dialog is cancelled below.
		keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
		
		StringBuilder keyBuilder = new StringBuilder();
		keyBuilder.append(owner.enteredDigit1);
		keyBuilder.append(owner.enteredDigit2);
		keyBuilder.append(owner.enteredDigit3);
		keyBuilder.append(owner.enteredDigit4);
		// Digits are joined in order 1 to 4 and then trimmed of outer whitespace; for example 7,
		// 0, 4 and 2 give "7042".
		owner.enteredKey=keyBuilder.toString().trim();
		System.out.println("Entered key::"+owner.enteredKey);
		owner.enterCodeDialog.cancel();
		// enteredKey is set before the task is created and run.
		new PairDeviceTask(owner).execute();
	}
}
