/*
 * Keeps EmailActivity in step with the email field during editing. On each change, onTextChanged
 * first clears the error state and shows the clear button, then afterTextChanged copies the text
 * into activity.email.
 */
package com.valdanex.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.valdanex.app.R;

class EmailTextWatcher implements TextWatcher {

    final EmailActivity activity;
	 
    	
	EmailTextWatcher(EmailActivity activity) {
    		this.activity = activity;
    	}
 
    	@Override
    	public void afterTextChanged(Editable s) {
    		
    		activity.email = s.toString();
			
			// onTextChanged runs before this and has just shown the button, so an emptied field
			// ends with the button hidden.
			if(activity.email.length() == 0)
			{
				activity.clearButton.setVisibility(View.INVISIBLE);
				
			}
			System.out.println(activity.email);
    	}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
				activity.validationText.setText("");
				activity.emailInput.setBackgroundResource(R.drawable.edittext_valid);
				activity.clearButton.setVisibility(View.VISIBLE);
			
		}  
	}
