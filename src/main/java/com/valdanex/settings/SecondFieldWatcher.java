/*
 * Watches the second code field: each change copies its text into the owner's second digit and,
 * while the field holds a character, moves focus to the third field.
 */
package com.valdanex.settings;

import android.text.Editable;
import android.text.TextWatcher;

class SecondFieldWatcher implements TextWatcher {
	final SendNotificationActivity owner;
	SecondFieldWatcher(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public void afterTextChanged(Editable s) {
		if(s.length()>0){
			owner.codeDigit3.requestFocus();
			}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.enteredDigit2=owner.codeDigit2.getText().toString();
		System.out.println(owner.enteredDigit2);
		if(s.length()>0){
			owner.codeDigit3.requestFocus();
		}
		// A new key listener is set on every change and replaces the previous one, so Delete
		// handling for this field begins after its first edit.
		owner.codeDigit2.setOnKeyListener(new SecondFieldKeyListener(this));
		
		
	}
}
