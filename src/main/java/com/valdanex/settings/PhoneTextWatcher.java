/*
 * Text watcher for the phone field: each edit clears the error, marks the field valid and shows
 * the clear button; afterwards the text is copied into the shared static number and the button is
 * hidden again if the field is empty.
 */
package com.valdanex.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valdanex.app.R;

class PhoneTextWatcher implements TextWatcher {
	final PhoneNumberActivity owner;
	
	PhoneTextWatcher(PhoneNumberActivity owner){
		this.owner=owner;
	}
	@Override
	public void afterTextChanged(Editable s) {
		System.out.println("aftertextchanged:"+s);
		// The done button reads this static value, so saving sees the field's latest text.
		PhoneNumberActivity.phoneNumber=s.toString();
		System.out.println("aftertextchanged phone:"+PhoneNumberActivity.phoneNumber);
		if(PhoneNumberActivity.phoneNumber.length()==0)
			owner.clearButton.setVisibility(View.INVISIBLE);
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// onTextChanged runs before afterTextChanged, so emptying the field shows the button here
		// and hides it again afterwards.
		owner.errorText.setText("");
		owner.phoneField.setBackgroundResource(R.drawable.edittext_valid);
		owner.clearButton.setVisibility(View.VISIBLE);
	}
	}
