/*
 * Lets the user enter or pick a phone number, kept under "Phone" in the "Phone Number"
 * preferences. The static phoneNumber holds the current value: onCreate loads it into the field, a
 * contact pick replaces it, and onBackPressed validates it. Back with a valid number saves it and
 * closes the screen. Back with an invalid number shows an error and stays open. Back with an empty
 * number clears the stored preferences and closes the screen.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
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

/**
 * This activity provides a UI for entering a phone number.
 */
public class PhoneNumberActivity extends Activity {
    Button addContactButton, clearButton;
    /**
     * Static fields outlive a single screen instance; phoneNumber is also the fallback when
     * nothing is stored, so a value from an earlier instance can reappear.
     */
    public static String phoneNumber="", savedPhone="";
    EditText phoneField;
    ImageView backButton;
    TextView errorText;
    public static SharedPreferences phonePrefs;
    public static SharedPreferences.Editor phonePrefsEditor;
    String logTag = "contact pick", pendingValue = null;
    /**
     * onActivityResult only handles results whose request code equals this value.
     */
    static final int PICK_CONTACT= 100;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.phone_number_activity);
        
        backButton = (ImageView) findViewById(R.id.imgvwback_phoneactivity_settings);
        addContactButton = (Button) findViewById(R.id.btn_addcontact);
        phoneField = (EditText) findViewById(R.id.edttxt_num);
        clearButton = (Button) findViewById(R.id.btn_clear_numtxt);
        errorText = (TextView) findViewById(R.id.txtvw_entervalidnum);
        
        // The clear button stays hidden unless the loaded number is non-empty.
        clearButton.setVisibility(View.INVISIBLE);
        phonePrefs = getSharedPreferences("Phone Number", MODE_PRIVATE);
        phoneNumber = phonePrefs.getString("Phone", phoneNumber);
        System.out.println("onstart:"+phoneNumber);
        phoneField.setText(phoneNumber);
        if(phoneField.getText().length()>0) {
        	clearButton.setVisibility(View.VISIBLE);
        }
        backButton.setOnClickListener(new PhoneDoneListener(this));
        phoneField.addTextChangedListener(new PhoneTextWatcher(this));
        clearButton.setOnClickListener(new PhoneClearListener(this));
        addContactButton.setOnClickListener(new AddContactClickListener(this));
    }
    
    @Override
	public void onPause() {
		super.onPause();
		System.out.println("onpause");
	}

	@Override
    public void onBackPressed() {
    	System.out.println("onback press:"+phoneNumber);
    	// An empty number clears every key in this preferences file and leaves without validation.
    	if(phoneNumber.length()>0) {
    		// matches() needs the whole string to fit the pattern, so input such as "abc" is
    		// rejected and the screen stays open.
    		if(Patterns.PHONE.matcher(phoneNumber).matches()) {
    			phonePrefsEditor = phonePrefs.edit();
    			phonePrefsEditor.putString("Phone", phoneNumber);
    			phonePrefsEditor.commit();
    			errorText.setText("");
    			phoneField.setBackgroundResource(R.drawable.edittext_valid);
    			finish();
    		} else {
    			// The screen is not finished here, so the user must correct the number before back
    			// can leave.
    			errorText.setText(getResources().getString(R.string.txtvw_enter_valid_phone));
    			phoneField.setBackgroundResource(R.drawable.edittext_invalid);
    		}
    	} else {
    		phonePrefsEditor = phonePrefs.edit();
    		phonePrefsEditor.clear();
    		phonePrefsEditor.commit();
    		finish();
    	}
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//Obtain phone number via Contact Picker
    	if (resultCode == RESULT_OK) {
    		Cursor cursor = null;
    		// check which request we're responding to
    		switch(requestCode) {
    			case PICK_CONTACT:
    			try {
	    			// Get the URI that points to the selected contact
	    			Uri contactUri = data.getData();
	    			Log.v(logTag, "Got a contact result: "+contactUri.toString());
	
	    			// The last segment of the contact URI is used as the contact id for the phone
	    			// query.
	    			String id = contactUri.getLastPathSegment();
	
	    			// Gets phone numbers associated with given contact id
	    			String selection = Phone.CONTACT_ID + "=?";
	    			cursor = getContentResolver().query(Phone.CONTENT_URI, null, selection, new String[]{id}, null);
	
	    			int phoneIndex = cursor.getColumnIndex(Phone.NUMBER);
	    			// Use the first number
	    			if (cursor.moveToFirst()) {
	    				phoneNumber = cursor.getString(phoneIndex);
	    				Log.v(logTag, "Got phonenumber: " + phoneNumber);
	    			} else {
	    				Log.w(logTag, "No results");
	    			}
    			} catch (Exception e) {
    				Log.e(logTag, "Failed to get phone data", e);
    			}
    			finally {
	    			if (cursor != null) {
	    				cursor.close();
	    			}
	    			// This runs even when the lookup failed, so the field then shows the previous
	    			// phoneNumber; the toast appears only if that value is empty.
	    			phoneField.setText(phoneNumber);
	    			if(phoneNumber.length()==0) {
    	    			Toast.makeText(PhoneNumberActivity.this, getResources().getString(R.string.toast_no_phone_found), Toast.LENGTH_SHORT).show();
    	    		}
    			}
    			break;
    		}
    	} else {
    		// gracefully handle failure
    		Log.w(logTag, "Warning: activity result not ok");
    	}
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	// Opens an analytics session that onStop closes.
    	AnalyticsHelper.startSession(PhoneNumberActivity.this, "YOUR_ANALYTICS_KEY");
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	AnalyticsHelper.endSession(PhoneNumberActivity.this);
    }
    
}
