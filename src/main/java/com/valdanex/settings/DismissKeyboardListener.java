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
		owner.enterCodeDialog.dismiss();
		InputMethodManager keyboard =(InputMethodManager)owner.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so it hides the keyboard only if it is
		// currently shown.
		keyboard.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
	}

}
