/*
 * Key handler for the third code field: Delete on an empty field moves focus back to the second
 * field, and any other key while the field holds text moves focus on to the fourth.
 */
package com.valdanex.settings;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class BackspaceFocusListener implements OnKeyListener {
	final SendNotificationActivity owner;
	BackspaceFocusListener(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DEL){
			 if(owner.codeDigit3.getText().length()==0){
				owner.codeDigit2.requestFocus();
				return true;
			 }
		}
		else {
			if(owner.codeDigit3.getText().length() > 0){
				owner.codeDigit4.requestFocus();
				return true;
				}
			}
		// Returning false leaves the key to the field, so Delete still erases a character that is
		// there.
		return false;
	}
	
}
