/*
 * Watches the fourth code field: each change copies its text into the owner's fourth digit, and
 * the done button is enabled only while that field holds text.
 */
package com.valdanex.settings;

import android.text.Editable;
import android.text.TextWatcher;

class EnableSendWatcher implements TextWatcher {
	final SendNotificationActivity owner;
	EnableSendWatcher(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.enteredDigit4=owner.codeDigit4.getText().toString();
		System.out.println(owner.enteredDigit4);
		// Checked on every change, so deleting the digit disables the button again and typing one
		// re-enables it.
		if(owner.codeDigit4.getText().length()>0){
			owner.doneButton.setEnabled(true);
		}
		else{
			owner.doneButton.setEnabled(false);
		}
	}
	}
