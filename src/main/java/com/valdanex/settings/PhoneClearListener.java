/*
 * Clear button handler for the phone screen: it empties the number field and its error text,
 * restores the valid field background and hides the clear button.
 */
package com.valdanex.settings;

import android.view.View;
import android.view.View.OnClickListener;

import com.valdanex.app.R;

class PhoneClearListener implements OnClickListener {
	final PhoneNumberActivity owner;
	
	PhoneClearListener(PhoneNumberActivity owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Emptying the field fires any text watchers on it before the button is hidden below.
		owner.phoneField.setText("");
		owner.errorText.setText("");
		owner.phoneField.setBackgroundResource(R.drawable.edittext_valid);
		owner.clearButton.setVisibility(View.INVISIBLE);
		
	}
}
