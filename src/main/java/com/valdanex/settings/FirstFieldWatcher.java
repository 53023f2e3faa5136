/*
 * Watches the first code field: each change copies its text into the owner's first digit, and
 * while the field holds a character focus moves to the second field.
 */
package com.valdanex.settings;

import android.text.Editable;
import android.text.TextWatcher;

class FirstFieldWatcher implements TextWatcher {
	final SendNotificationActivity owner;
	FirstFieldWatcher(SendNotificationActivity owner) {
		this.owner=owner;
	}
	@Override
	public void afterTextChanged(Editable s) {
		System.out.println("after textchange edittext 1:"+s.length());
		if(s.length()>0){
				owner.codeDigit2.requestFocus();
			}
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		owner.enteredDigit1=owner.codeDigit1.getText().toString();
		System.out.println("ontext change edittext1:"+s.length());
		// After a deletion the length is 0, so focus stays here; focus is requested both during
		// and after the change.
		if(s.length()>0){
			owner.codeDigit2.requestFocus();
		}
		System.out.println(owner.enteredDigit1);
	}
	}
