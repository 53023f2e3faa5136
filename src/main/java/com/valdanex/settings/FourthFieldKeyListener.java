/*
 * Key handler for the fourth code field: Delete on an empty field moves focus back to the third
 * field and consumes the key.
 */
package com.valdanex.settings;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class FourthFieldKeyListener implements OnKeyListener {
	final SendNotificationActivity owner;
	FourthFieldKeyListener(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DEL){
			if(owner.codeDigit4.getText().length()==0){
				owner.codeDigit3.requestFocus();
				return true;
			}
		}
		// Other keys, and Delete on a non-empty field, return false so the field handles them
		// itself.
		return false;
	}
}
