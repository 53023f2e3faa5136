/*
 * Lets the user set one alert email address, either typed or taken from a picked contact, and
 * saves it on leaving. onCreate loads the saved address from the "Email Id" preferences into the
 * field and attaches listeners. onActivityResult fills the field with the first email of the
 * picked contact. onBackPressed checks the email field: it saves and finishes, keeps the screen
 * open with an error, or clears the saved address when the field is empty. The preferences and
 * editor are static and point at the file opened by the most recently created screen.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

public class EmailActivity extends Activity 
{
	
	EditText emailInput;
	Button addButton,clearButton;
	ImageView backButton;
	String logTag = "Pick EMAIL";
	/**
	 * Starts empty, so a missing preference and a contact without email both leave length zero,
	 * which onBackPressed treats as clearing the address.
	 */
	String email="";
	TextView validationText;
	Resources resources;
	public static SharedPreferences emailPrefs;
	public static SharedPreferences.Editor emailPrefsEditor;
	
	@Override
	protected void onActivityResult(int reqCode, int resultCode, Intent data) 
	{
	    // Only results for PhoneNumberActivity.PICK_CONTACT are handled; any other request code
	    // does nothing.
	    switch (reqCode) 
	    {
	      case (PhoneNumberActivity.PICK_CONTACT) :
	    	  
	    	if (resultCode == Activity.RESULT_OK) 
	       	 {
	    		Cursor cursor = null;
	    		try
	            {  
	              // A null intent or URI throws here and is caught below, so the finally block
	              // still resets the field from email.
	              Uri contactData = data.getData(); 
	              Log.v(logTag, "Got a contact result: " 
	                    + contactData.toString());
	
	              // get the contact id from the Uri
	              String id = contactData.getLastPathSegment();
	
	              // query for everything email
	              cursor = getContentResolver().query(
	                    Email.CONTENT_URI,
	
	                    null,
	
	                    Email.CONTACT_ID + "=?", 
	                    new String[] { id },
	                    null);
	
	              cursor.moveToFirst();
	              // Email.DATA holds the address itself. When a contact has several addresses,
	              // only the first row is used.
	              int emailIdx = cursor.getColumnIndex(Email.DATA);
	              
	              // let's just get the first email
	              if (cursor.moveToFirst()) 
	              {
	            	  email = cursor.getString(emailIdx);
	            	  Log.v(logTag, "Got email: " + email);        	  
	                 
	              } 
	              else 
	              {
	                 // With no rows, email keeps its earlier value, so an address that was already
	                 // there stays in the field.
	                 Log.w(logTag, "No results");
	              }
	            } 
	            catch (Exception e) 
	            {
	              Log.e(logTag, "Failed to get email data", e);
	            } 
	            finally 
	            {
	              if (cursor != null) 
	              {
	                 cursor.close();
	              }
	              // Runs after both success and failure, so the field always shows the current
	              // email, and an empty value brings up the no-email toast.
	              emailInput.setText(email);
	              if(email.length()==0)
	               Toast.makeText(EmailActivity.this,resources.getString(R.string.toast_no_email_found), Toast.LENGTH_LONG).show();
	            }
	    		
	    		
	       	 }
	       	break;
	      
	    }

	}
	
	@Override
    public void onBackPressed()
    {
    	
    	System.out.println("onback press:"+email);
    	// The check uses the email field, not the EditText's text.
    	if(email.length()>0)
    	{
    		   if(Patterns.EMAIL_ADDRESS.matcher(email).matches()){
    			   emailPrefsEditor = emailPrefs.edit();
        			// clear empties the whole "Email Id" file, so the Email key is the only one
        			// left after the commit.
        			emailPrefsEditor.clear();
					emailPrefsEditor.putString("Email", email);
					emailPrefsEditor.commit();
					validationText.setText("");
					emailInput.setBackgroundResource(R.drawable.edittext_valid);
					// The screen finishes only after a valid save; an invalid address keeps it
					// open, showing the error text and the invalid background.
					finish();
    		   }
    		   else{
    			   validationText.setText(resources.getString(R.string.txtvw_enter_valid_email));
    			   emailInput.setBackgroundResource(R.drawable.edittext_invalid);
    		   }
    		}
    	else
    	{
    		// An empty address removes the stored one, so HighFrequencyActivity then reads its
    		// "None" default.
    		emailPrefsEditor = emailPrefs.edit();
			emailPrefsEditor.clear();
			emailPrefsEditor.commit();
    		finish();
    	}
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.setContentView(R.layout.setemail_activity);
	    
	    emailInput = (EditText)findViewById(R.id.edttxt_email_id);
	    addButton = (Button)findViewById(R.id.btn_add_email);
	    clearButton = (Button)findViewById(R.id.btn_clear_emailtxt);
	    validationText = (TextView)findViewById(R.id.txtvw_entervalidemail);
	    backButton = (ImageView)findViewById(R.id.imgvwback_emailactivity_settings);
	    // Hidden unless a saved address is loaded below.
	    clearButton.setVisibility(View.INVISIBLE);
	    emailPrefs = getSharedPreferences("Email Id", Context.MODE_PRIVATE);
	    resources = getResources();
	    
	    // The empty email is passed as the default, so when nothing is saved the field stays
	    // empty.
	    email = emailPrefs.getString("Email",email);
	    emailInput.setText(email);
	    if(emailInput.getText().length()>0)
	    	clearButton.setVisibility(View.VISIBLE);
	    backButton.setOnClickListener(new EmailSaveListener(this));
	    // Attached after setText above, so loading the saved address causes no watcher call.
	    emailInput.addTextChangedListener(new EmailTextWatcher(this));
	    clearButton.setOnClickListener(new EmailClearListener(this));
	    addButton.setOnClickListener(new EmailAddClickListener(this));
	}
	
	@Override
	   public void onPause() 
	   {
		  super.onPause();
		  System.out.println("onpause");
	   }
	
	@Override
	public void onStart() {
		super.onStart();
	    AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	public void onStop() {
	    super.onStop();
	    AnalyticsHelper.endSession(this);
	}
}
