/*
 * Key handler for the second code field: Delete on an empty field moves focus back to the first
 * field; the key is never consumed, so the field still receives it.
 */
package com.valdanex.settings;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class SecondFieldKeyListener implements OnKeyListener {
	final SecondFieldWatcher owner;
	SecondFieldKeyListener(SecondFieldWatcher owner){
		this.owner=owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DEL){
			 if(owner.owner.codeDigit2.getText().length()==0){
				owner.owner.codeDigit1.requestFocus();
				
			 }
		}
		return false;
	}
}
