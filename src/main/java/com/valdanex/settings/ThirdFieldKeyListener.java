/*
 * Key handler for the third code field: Delete on an empty field moves focus back to the second
 * field; the key is never consumed, so the field still receives it.
 */
package com.valdanex.settings;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class ThirdFieldKeyListener implements OnKeyListener {
	final ThirdFieldWatcher owner;
	ThirdFieldKeyListener(ThirdFieldWatcher owner){
		this.owner=owner;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DEL){
			if(owner.owner.codeDigit3.getText().length()==0){
				owner.owner.codeDigit2.requestFocus();
			}
		}
		return false;
	}
}
