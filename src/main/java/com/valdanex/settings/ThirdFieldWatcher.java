/*
 * Watches the third code field: each change copies its text into the owner's third digit and,
 * while the field holds a character, moves focus to the fourth field.
 */
package com.valdanex.settings;

import android.text.Editable;
import android.text.TextWatcher;

class ThirdFieldWatcher implements TextWatcher {
	final SendNotificationActivity owner;
	ThirdFieldWatcher(SendNotificationActivity owner){
		this.owner=owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if(s.length()>0){
			owner.codeDigit4.requestFocus();
			}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.enteredDigit3=owner.codeDigit3.getText().toString();
		System.out.println(owner.enteredDigit3);
		if(s.length()>0){
			owner.codeDigit4.requestFocus();
		}
		// A new key listener is set on every change and replaces the previous one, so Delete
		// handling for this field begins after its first edit.
		owner.codeDigit3.setOnKeyListener(new ThirdFieldKeyListener(this));
		
	}
}
