/*
 * On tap, saves the typed email and closes the screen. A non-empty address that matches
 * Patterns.EMAIL_ADDRESS replaces everything in emailPrefs with a single Email key. An empty field
 * wipes emailPrefs and closes. Any other text keeps the screen open with an error message.
 */
package com.valdanex.settings;

import android.util.Patterns;
import android.view.View;

import com.valdanex.app.R;

class EmailSaveListener implements View.OnClickListener {

    final EmailActivity activity;
	 
    	
    EmailSaveListener(EmailActivity activity) {
    		this.activity = activity;
    	}
 
    	@Override
    	public void onClick(View v) {
			
	    	System.out.println("onback imgbtn pressed:"+ activity.email);
    		if(activity.email.length() > 0)
    		{
		    	if(Patterns.EMAIL_ADDRESS.matcher(activity.email).matches() )
		    	{
		    		
		    		EmailActivity.emailPrefsEditor = EmailActivity.emailPrefs.edit();
		    		// clear() drops every key in emailPrefs, not only Email, before the new
		    		// address is written in the same commit.
		    		EmailActivity.emailPrefsEditor.clear();
		    		EmailActivity.emailPrefsEditor.putString("Email", activity.email);
		    		EmailActivity.emailPrefsEditor.commit();
		    		activity.validationText.setText("");
		    		activity.emailInput.setBackgroundResource(R.drawable.edittext_valid);
		    		activity.finish();
		    		
		    	}
		    	else
	    		{
	    			// The screen is not finished here, so the user can correct the address; for
	    			// example, text with no @ ends up in this branch.
	    			activity.validationText.setText(activity.resources.getString(R.string.txtvw_enter_valid_email));
	    			activity.emailInput.setBackgroundResource(R.drawable.edittext_invalid);
	    		}
    		}
    		else
    		{    			
    			EmailActivity.emailPrefsEditor = EmailActivity.emailPrefs.edit();
	    		EmailActivity.emailPrefsEditor.clear();
	    		EmailActivity.emailPrefsEditor.commit();
	    		activity.finish();
    		}
    	}  
 
    	
	}
