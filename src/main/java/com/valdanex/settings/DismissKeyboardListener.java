package com.valdanex.settings;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class DismissKeyboardListener implements OnClickListener {
	
	final SendNotificationActivity owner;
	DismissKeyboardListener(SendNotificationActivity owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View v) {
		InputMethodManager keyboard =(InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden through the dialog's window while it is still shown; a keyboard
		// that is already hidden stays hidden.
		keyboard.hideSoftInputFromWindow(v.getWindowToken(), 0);
		owner.enterCodeDialog.dismiss();
	}

}
