/*
 * On tap, empties the email input and validation message, gives the field its valid background and
 * hides the clear button.
 */
package com.valdanex.settings;

import android.view.View;

import com.valdanex.app.R;

class EmailClearListener implements View.OnClickListener {

    final EmailActivity activity;
	 
    	
    EmailClearListener(EmailActivity activity) {
    		this.activity = activity;
    	}
 
    	@Override
    	public void onClick(View v) {
			
	    	activity.emailInput.setText("");
			activity.validationText.setText("");
    		activity.emailInput.setBackgroundResource(R.drawable.edittext_valid);
    		activity.clearButton.setVisibility(View.INVISIBLE);
    		
    	}  
 
    	
	}
