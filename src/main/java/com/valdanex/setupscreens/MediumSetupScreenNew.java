/*
 * Shows the medium-level alert options as five tappable rows, lets the user highlight at most one
 * of them, and then records which alert actions are active before leaving the setup flow. onCreate
 * reads the stored phone number and email, turns their placeholder defaults into the none string,
 * fills and greys the rows, and registers this activity as the single click listener for rows and
 * buttons. onClick keeps the five selection flags and row backgrounds in step. The skip, done and
 * additional-settings buttons each write SelectedMediumAction, SelectedHighAction and
 * SelectedLowAction through the shared prefs field before starting the next screen, and back
 * returns to SetupScreenSecond.
 */
package com.valdanex.setupscreens;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.AppState;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.settings.Setting_Activity;

public class MediumSetupScreenNew extends Activity implements View.OnClickListener {
	// TextViews to display info on selected medium, eg. phone number, email id, notification and lullaby
	TextView phoneValue;
	TextView parentMessageValue;
	TextView lullabyValue;
	TextView notificationValue;
	TextView emailValue;
	
	TextView phoneLabel;
	TextView parentMessageLabel;
	TextView lullabyLabel;
	TextView notificationLabel;
	TextView emailLabel;
	
	// Buttons - no functionality other than onClick
	Button doneButton;
	Button skipButton;
	Button additionalSettingsButton;

	// SharedPreferences and Editor objects to store and retrieve data according to state
	SharedPreferences prefs;
	SharedPreferences splashPrefs;
	SharedPreferences.Editor editor;

	// Strings to fetch items from SharedPreferences stuff
	String phoneNumber;
	String emailAddress;
	String lullabyName;
	String parentMessage;
	String notificationState;

	// Boolean to keep track of which medium is selected
	boolean phoneSelected = false;
	boolean emailSelected = false;
	boolean lullabySelected = false;
	boolean parentMessageSelected = false;
	boolean notificationSelected = false;
	
	// Layouts for every medium item
	RelativeLayout phoneLayout;
	RelativeLayout parentMessageLayout;
	RelativeLayout lullabyLayout;
	RelativeLayout notificationLayout;
	RelativeLayout emailLayout;
	
	// onBack Pressed - return to the second setup screen
	public void onBackPressed()
	{
		System.out.println("medium setup");
    	
    	// Starts SetupScreenSecond explicitly and finishes this activity instead of calling super,
    	// so going back saves no selection or preference.
    	startActivity(new Intent(this, SetupScreenSecond.class));
		overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		finish();
	}
	
	// onClick - change the layout when clicked, depending on 
	// whether medium is set to none or not
	// set the boolean for selection for permanence	
	public void onClick(View view)
	{
		// The five if..else..if loops do the same thing
		// Only the variables change
		if (view.getId() == phoneLayout.getId())
		{
			// A row whose value equals the none string, compared case-insensitively, cannot be
			// selected; the empty statement leaves flags and backgrounds untouched.
			if (phoneValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
				; 
			else 
			{
				// Tapping the already highlighted phone row deselects everything. Unselected rows
				// get a background by position: the email and parent message rows take list_line,
				// while the phone, notification and lullaby rows are cleared to null; the selected
				// row takes heading.
				if (phoneSelected)
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);
				}
				
				else
				{
					// Selecting phone clears the other four flags, so moving the highlight from
					// another row to phone takes one tap.
					phoneSelected = true;
					phoneLayout.setBackgroundResource(R.drawable.heading);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);
				}
			}
		}
		
		else if (view.getId() == emailLayout.getId())
		{
			// Same toggle as the phone row; onCreate sets emailValue to none when no real address
			// is stored, and then taps here do nothing.
			if (emailValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
				;
			else
			{
				if (emailSelected)
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);	
				}
				else
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = true;
					emailLayout.setBackgroundResource(R.drawable.heading);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);	
				}
			}
		}
		
		else if (view.getId() == parentMessageLayout.getId())
		{
			// onCreate always sets parentMessage to the none string, so this check is true and
			// taps on this row change nothing; the lullaby row below behaves the same way.
			if (parentMessageValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
				;
			else
			{
				if (parentMessageSelected)
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);	
				}
				else
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageLayout.setBackgroundResource(R.drawable.heading);
					parentMessageSelected = true;
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);	
				}
			}
		}

		else if (view.getId() == lullabyLayout.getId())
		{
			if (lullabyValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
				;
			else
			{
				if (lullabySelected)
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);	
				}
				else
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabyLayout.setBackgroundResource(R.drawable.heading);
					lullabySelected = true;
				}
			}
		}
		
		else if (view.getId() == notificationLayout.getId())
		{
			// The notification row is gated on the notification-off string instead of none.
			// onCreate sets notificationState to that string, so this branch does nothing as well.
			if (notificationValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff)))
				;
			else
			{
				if (notificationSelected)
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);	
				}
				else
				{
					phoneSelected = false;
					phoneLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					
					notificationSelected = true;
					notificationLayout.setBackgroundResource(R.drawable.heading);
					
					parentMessageSelected = false;
					parentMessageLayout.setBackgroundResource(R.drawable.list_line);
					
					lullabySelected = false;
					lullabyLayout.setBackgroundDrawable(null);
				}
			}
		}
		
		// If skip is clicked, record the settings for first-time
		// Go to the normal home screen
		else if (view.getId() == skipButton.getId())
		{
			// Only a highlighted phone row stores 0. Nothing highlighted, or email highlighted,
			// stores -1.
			if (phoneSelected)
			{
				// commit() writes to storage before returning, so the value is saved before the
				// next activity starts.
				editor = prefs.edit();
	            editor.putInt("SelectedMediumAction", 0);
	            editor.commit();
	            
	            System.out.println("Phone is" + phoneSelected);
			}
			
			else
			{
				System.out.println("Email is" + emailSelected);
				editor = prefs.edit();
	            editor.putInt("SelectedMediumAction", -1);
	            editor.commit();
			}
			
			//perform same steps for low and high selection
			// HIGH
			if (phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		        {
		        	prefs = getSharedPreferences("High", MODE_PRIVATE);
		            editor = prefs.edit();
		            editor.putInt("SelectedHighAction", -1);
		            editor.commit();
		        }
		        else
		        {
		        	prefs = getSharedPreferences("High", MODE_PRIVATE);
		        	editor = prefs.edit();
		            editor.putInt("SelectedHighAction", 0);
		            editor.commit();
		        }
		    	
		        // LOW
		    	if (emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		        {
		        	// Low stores -1 when the address normalised in onCreate is none and 1
		        	// otherwise, regardless of which row is highlighted.
		        	prefs = getSharedPreferences("Low", MODE_PRIVATE);
		            editor = prefs.edit();
		            editor.putInt("SelectedLowAction", -1);
		            editor.commit();
		        }
		        else
		        {
		        	prefs = getSharedPreferences("Low", MODE_PRIVATE);
		        	editor = prefs.edit();
		            editor.putInt("SelectedLowAction", 1);
		            editor.commit();
		        }
			
			//send to HomeActivity
			Intent homeScreen = new Intent(this, HomeActivity.class);
			// This activity finishes, so going back from HomeActivity does not return here.
			startActivity(homeScreen);
			finish();
		}
		
		// if additional settings is selected
		// go to the Setting_Activity for more alert settings
		// record the selections again as before
		else if (view.getId() == additionalSettingsButton.getId())
		{
			// Writes the same three values as skip and done, in the same order, before opening
			// Setting_Activity instead of HomeActivity.
			if (phoneSelected)
			{
				editor = prefs.edit();
	            editor.putInt("SelectedMediumAction", 0);
	            editor.commit();
	            
	            System.out.println("Phone is" + phoneSelected);
			}
			
			else
			{
				System.out.println("Email is" + emailSelected);
				editor = prefs.edit();
	            editor.putInt("SelectedMediumAction", -1);
	            editor.commit();
			}
			
			if (phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
			{
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", -1);
				editor.commit();
			}
			else
			{
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", 0);
				editor.commit();
			}
		 
			if (emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
			{
				prefs = getSharedPreferences("Low", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", -1);
				editor.commit();
			}
			else
			{
				prefs = getSharedPreferences("Low", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", 1);
				editor.commit();
			}
			
			// Sets the shared AppState.uploadInProgress flag before starting Setting_Activity; the
			// skip and done branches leave it untouched.
			AppState.uploadInProgress = true;
			startActivity (new Intent (this, Setting_Activity.class));
			finish();
		}	
		
		// If done is clicked, save settings and 
		// go to HomeActivity
		else if (view.getId() == doneButton.getId())
		{
			// Done performs the same writes as skip and also ends at HomeActivity.
			if (phoneSelected)
			{
				System.out.println("phone is" + phoneSelected);
				editor = prefs.edit();
	            editor.putInt("SelectedMediumAction", 0);
	            editor.commit();
			}
			
			else
			{
				System.out.println("Email is" + emailSelected);
				editor = prefs.edit();
	            editor.putInt("SelectedMediumAction", -1);
	            editor.commit();
			}
	    	
	    	//perform same steps for low and high selection
	        // for high
	        if (phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	        {
	        	prefs = getSharedPreferences("High", MODE_PRIVATE);
	            editor = prefs.edit();
	            editor.putInt("SelectedHighAction", -1);
	            editor.commit();
	        }
	        else
	        {
	        	prefs = getSharedPreferences("High", MODE_PRIVATE);
	        	editor = prefs.edit();
	            editor.putInt("SelectedHighAction", 0);
	            editor.commit();
	        }
	    	
	        // for low
	    	if (emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	        {
	        	prefs = getSharedPreferences("Low", MODE_PRIVATE);
	            editor = prefs.edit();
	            editor.putInt("SelectedLowAction", -1);
	            editor.commit();
	        }
	        else
	        {
	        	prefs = getSharedPreferences("Low", MODE_PRIVATE);
	        	editor = prefs.edit();
	            editor.putInt("SelectedLowAction", 1);
	            editor.commit();
	        }
	    	
	    	// go to HomeActivity
			Intent homeScreen = new Intent(this, HomeActivity.class);
			startActivity(homeScreen);
			finish();
		}
	}
	
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.medium_setup_new);
		
		// Get references to layout stuff
		phoneValue = (TextView) findViewById (R.id.txtvw_msnphonevalue);
		parentMessageValue = (TextView) findViewById (R.id.txtvw_msnparentmsgvalue);
		lullabyValue = (TextView) findViewById (R.id.txtvw_msnlullabyvalue);
		notificationValue = (TextView) findViewById (R.id.txtvw_msnnotificationvalue);
		emailValue = (TextView) findViewById (R.id.txtvw_msnemailvalue);
		
		phoneLabel = (TextView) findViewById (R.id.txtvw_msnphone);
		parentMessageLabel = (TextView) findViewById (R.id.txtvw_msnparentmsg);
		lullabyLabel = (TextView) findViewById (R.id.txtvw_msnlullaby);
		notificationLabel = (TextView) findViewById (R.id.txtvw_msnnotification);
		emailLabel = (TextView) findViewById (R.id.txtvw_msnemail);
		
		phoneLayout = (RelativeLayout) findViewById (R.id.rltv_msnlistphone);
		parentMessageLayout = (RelativeLayout) findViewById (R.id.rltv_msnlistparentmsg);
		lullabyLayout = (RelativeLayout) findViewById (R.id.rltv_msnlistlullaby);
		notificationLayout = (RelativeLayout) findViewById (R.id.rltv_msnlistnotification);
		emailLayout = (RelativeLayout) findViewById (R.id.rltv_msnlistemail);
		
		skipButton = (Button) findViewById (R.id.btn_mss_skip_new);
		additionalSettingsButton = (Button) findViewById (R.id.btn_mss_additionalsettings_new);
		doneButton = (Button) findViewById (R.id.btn_mss_done_new);
		
		splashPrefs = getSharedPreferences ("Splash Screen", MODE_PRIVATE);
		
		phoneLayout.setOnClickListener(this);
		parentMessageLayout.setOnClickListener(this);
		lullabyLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		additionalSettingsButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		
		// Fetch name of phone number and email id, for LOW and HIGH	    
	    prefs = getSharedPreferences("Phone Number", MODE_PRIVATE);
		// A missing Phone key yields the placeholder info string, which is turned into none below.
		// For example, a fresh install shows none in grey for phone and later stores
		// SelectedHighAction -1.
		phoneNumber = prefs.getString("Phone", getResources().getString(R.string.txtvw_alerts_phonenumber_info));

		prefs = getSharedPreferences("Email Id", MODE_PRIVATE);
		emailAddress = prefs.getString("Email", getResources().getString(R.string.txtvw_alerts_emailid_info));
		
		// Lullaby and parent message default to none and notification to off, for MID
		prefs = getSharedPreferences("Medium", MODE_PRIVATE);
		// Lullaby, parent message and notification are not read from prefs; they are always set to
		// none or off here, and prefs is left pointing at the Medium file.
		lullabyName = getResources().getString(R.string.txtvw_none);
		parentMessage = getResources().getString(R.string.txtvw_none);
		notificationState = getResources().getString(R.string.txtvw_notioff);
		
		// Converting email and phone values to "None" if they are set to dummy values
		if (phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
		{
			phoneNumber = getResources().getString(R.string.txtvw_none);
			phoneSelected = false;
		}
		
		if (emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
		{
			emailAddress = getResources().getString(R.string.txtvw_none);
			emailSelected = false;
		}
		
		// Set the values for the TextViews
		phoneValue.setText(phoneNumber);
		parentMessageValue.setText(parentMessage);
		lullabyValue.setText(lullabyName);
		notificationValue.setText(notificationState);
		emailValue.setText(emailAddress);
		
		// Rows whose value is none or off are greyed; these are the same rows onClick refuses to
		// select.
		if (phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			phoneLabel.setTextColor(Color.GRAY);
			phoneValue.setTextColor(Color.GRAY);
		}
		
		if (parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			parentMessageLabel.setTextColor(Color.GRAY);
			parentMessageValue.setTextColor(Color.GRAY);
		}
		
		if (lullabyName.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			lullabyLabel.setTextColor(Color.GRAY);
			lullabyValue.setTextColor(Color.GRAY);
		}
		
		if (notificationState.equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff)))
		{
			notificationLabel.setTextColor(Color.GRAY);
			notificationValue.setTextColor(Color.GRAY);
		}
		
		if (emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			emailLabel.setTextColor(Color.GRAY);
			emailValue.setTextColor(Color.GRAY);
		}

	}
	
	public void onStart() {
		super.onStart();
		// Each onStart opens an analytics session that onStop closes, so the session covers the
		// time the screen is visible.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}
	
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}
	
}
