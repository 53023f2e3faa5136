/*
 * Presents the five high-alert actions as tappable rows, of which at most one can be highlighted,
 * and saves the resulting choice when the user leaves through one of three buttons. onCreate reads
 * the saved phone number and e-mail, shows the none text for unset values, greys those rows and
 * preselects the phone row when a number exists. onClick handles both row taps and buttons. A row
 * tap toggles that row and clears every other flag and highlight. Each button writes
 * SelectedHighAction, SelectedMediumAction and SelectedLowAction, then opens the next screen, and
 * the prefs field must point at the "High" preferences when a button is pressed.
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

import com.valdanex.app.AppState;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.app.AnalyticsHelper;
import com.valdanex.settings.Setting_Activity;

public class HighSetupScreenNew extends Activity implements View.OnClickListener{
	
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
	
	Button skipButton;
	Button additionalSettingsButton;
	Button doneButton;
	
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	
	SharedPreferences splashPrefs;
	
	String phoneText;
	String emailText;
	String lullabyText;
	String parentMessageText;
	String notificationText;
	
	RelativeLayout phoneRow;
	RelativeLayout parentMessageRow;
	RelativeLayout lullabyRow;
	RelativeLayout notificationRow;
	RelativeLayout emailRow;
	
	/**
	 * These flags mirror which row is highlighted; every branch of onClick that changes them
	 * leaves at most one of them true.
	 */
	boolean phoneSelected ;
	boolean parentMessageSelected ;
	boolean lullabySelected;
	boolean notificationSelected;
	boolean emailSelected ;
	
	/**
	 * Back goes explicitly to the previous setup step, and finish removes this screen so it is not
	 * kept underneath.
	 */
	@Override
	public void onBackPressed(){
		
		System.out.println("High setup");
		
		Intent i  = new Intent(this,SetupScreenSecond.class); 
		startActivity(i);
		 
		// Called right after startActivity so the custom enter and exit animations apply to this
		// transition.
		overridePendingTransition(R.anim.splash_in,R.anim.splash_out);
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// Each creation starts with nothing selected; only the phone check further down can turn a
		// flag on.
		phoneSelected = false;
		 parentMessageSelected = false;
		 lullabySelected=false;
		 notificationSelected=false;
		 emailSelected=false;
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.high_setup_new);
		
		phoneValue=(TextView)findViewById(R.id.txtvw_hsnphonevalue);
		parentMessageValue=(TextView)findViewById(R.id.txtvw_hsnparentmsgvalue);
		lullabyValue=(TextView)findViewById(R.id.txtvw_hsnlullabyvalue);
		notificationValue=(TextView)findViewById(R.id.txtvw_hsnnotificationvalue);
		emailValue=(TextView)findViewById(R.id.txtvw_hsnemailvalue);
		
		phoneLabel=(TextView)findViewById(R.id.txtvw_hsnphone);
		parentMessageLabel=(TextView)findViewById(R.id.txtvw_hsnparentmsg);
		lullabyLabel=(TextView)findViewById(R.id.txtvw_hsnlullaby);
		notificationLabel=(TextView)findViewById(R.id.txtvw_hsnnotification);
		emailLabel=(TextView)findViewById(R.id.txtvw_hsnemail);
		
		phoneRow=(RelativeLayout)findViewById(R.id.rltv_hsnlistphone);
		parentMessageRow=(RelativeLayout)findViewById(R.id.rltv_hsnlistparentmsg);
		lullabyRow=(RelativeLayout)findViewById(R.id.rltv_hsnlistlullaby);
		notificationRow=(RelativeLayout)findViewById(R.id.rltv_hsnlistnotification);
		emailRow=(RelativeLayout)findViewById(R.id.rltv_hsnlistemail);

		
		skipButton = (Button)findViewById(R.id.btn_hss_skip_new);
	    additionalSettingsButton = (Button)findViewById(R.id.btn_hss_additionalsettings_new);
	    doneButton = (Button)findViewById(R.id.btn_hss_done_new);
	    splashPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);
	    // Every row and button shares this activity as its listener, and onClick tells them apart
	    // by view id.
	    phoneRow.setOnClickListener(this);
		parentMessageRow.setOnClickListener(this);
		lullabyRow.setOnClickListener(this);
		notificationRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		additionalSettingsButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
	    
	    prefs = getSharedPreferences("Phone Number", MODE_PRIVATE);
	    phoneText = prefs.getString("Phone", getResources().getString(R.string.txtvw_alerts_phonenumber_info));
	    
	    prefs = getSharedPreferences("Email Id", MODE_PRIVATE);
	    emailText = prefs.getString("Email", getResources().getString(R.string.txtvw_alerts_emailid_info));
	    
	    // This is the last assignment of prefs in onCreate, so the button handlers' first write of
	    // SelectedHighAction goes to "High"; they repoint prefs only afterwards.
	    prefs = getSharedPreferences("High", MODE_PRIVATE);
		
	    // Lullaby and parent message always start as the none text, and notifications as off.
	    // Those three rows are therefore greyed, and taps on them fall into the do-nothing
	    // branches.
	    lullabyText =getResources().getString(R.string.txtvw_none);
	    parentMessageText = getResources().getString(R.string.txtvw_none);
	    notificationText = getResources().getString(R.string.txtvw_notioff);
	    
	    // A stored value equal to the hint, in any case, means no number. Otherwise the phone row
	    // starts selected with the heading background. For example, with a saved number and no
	    // further taps, any button stores SelectedHighAction 0.
	    if(phoneText.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
	    {
	    	phoneText = getResources().getString(R.string.txtvw_none);
	    	phoneSelected = false;
	    }
	    else
	    {
	    	phoneSelected = true;
	    	
	    	phoneRow.setBackgroundResource(R.drawable.heading);
	    }
	    if(emailText.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
	    {
	    	emailText = getResources().getString(R.string.txtvw_none);
	    }

	    phoneValue.setText(phoneText);
	    parentMessageValue.setText(parentMessageText);
	    lullabyValue.setText(lullabyText);
	    notificationValue.setText(notificationText);
	    emailValue.setText(emailText);
	    
	    // Greying is decided from the display text, which is the same text onClick compares to
	    // ignore taps on empty rows.
	    if(phoneText.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	    {
	    	phoneLabel.setTextColor(Color.GRAY);
	    	phoneValue.setTextColor(Color.GRAY);
	    }
	    if(parentMessageText.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	    {
	    	parentMessageLabel.setTextColor(Color.GRAY);
	    	parentMessageValue.setTextColor(Color.GRAY);
	    }
	    if(lullabyText.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	    {
	    	lullabyLabel.setTextColor(Color.GRAY);
	    	lullabyValue.setTextColor(Color.GRAY);
	    }
	    if(notificationText.equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff)))
	    {
	    	notificationLabel.setTextColor(Color.GRAY);
	    	notificationValue.setTextColor(Color.GRAY);
	    }
	    if(emailText.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	    {
	    	emailLabel.setTextColor(Color.GRAY);
	    	emailValue.setTextColor(Color.GRAY);
	    }
	   
	}
	
	@Override
	public void onClick(View v) {
	// A row whose displayed value reads as none is ignored entirely, so an empty action can never
	// be highlighted.
	if(v.getId() == phoneRow.getId())
		{
		if(phoneValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			//Do nothing
		}
		
		else
		{
			// Tapping the already selected phone row deselects it and leaves nothing selected;
			// otherwise the tap selects it. Both paths clear the other four rows.
			if(phoneSelected)
			{
				phoneSelected = false;

				// Deselected rows get either no background or the list_line drawable, depending on
				// the row, and every branch uses the same split.
				phoneRow.setBackgroundDrawable(null);
				
				emailSelected = false;

				emailRow.setBackgroundResource(R.drawable.list_line);
				
				notificationSelected = false;

				notificationRow.setBackgroundDrawable(null);
				
				parentMessageSelected = false;

				parentMessageRow.setBackgroundResource(R.drawable.list_line);
				
				lullabySelected = false;

				lullabyRow.setBackgroundDrawable(null);
			}
			else
			{
				phoneSelected = true;

				phoneRow.setBackgroundResource(R.drawable.heading);

				
				emailSelected = false;

				emailRow.setBackgroundResource(R.drawable.list_line);
				
				notificationSelected = false;

				notificationRow.setBackgroundDrawable(null);
				
				parentMessageSelected = false;

				parentMessageRow.setBackgroundResource(R.drawable.list_line);
				
				lullabySelected = false;

				lullabyRow.setBackgroundDrawable(null);
			}
				
		}
		}
	
	else if(v.getId() == parentMessageRow.getId())
	{
	if(parentMessageValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	{
		//Do nothing
	}
	else
	{
		// Same toggle as the phone row: a second tap clears every row, and a first tap selects
		// only this one.
		if(parentMessageSelected)
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			emailSelected = false;

			emailRow.setBackgroundResource(R.drawable.list_line);
			
			notificationSelected = false;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = false;

			parentMessageRow.setBackgroundResource(R.drawable.list_line);
			
			lullabySelected = false;

			lullabyRow.setBackgroundDrawable(null);
		}
		else
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			emailSelected = false;

			emailRow.setBackgroundResource(R.drawable.list_line);
			
			notificationSelected = false;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = true;

			parentMessageRow.setBackgroundResource(R.drawable.heading);
			
			lullabySelected = false;

			lullabyRow.setBackgroundDrawable(null);
		}
			
	}
	}
	
		
	else if(v.getId() == lullabyRow.getId())
	{
	if(lullabyValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	{
		//Do nothing
	}	
	else
	{
		if(lullabySelected)
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			emailSelected = false;

			emailRow.setBackgroundResource(R.drawable.list_line);
			
			notificationSelected = false;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = false;

			parentMessageRow.setBackgroundResource(R.drawable.list_line);
			
			lullabySelected = false;

			lullabyRow.setBackgroundDrawable(null);
		}
		else
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			
			emailSelected = false;

			emailRow.setBackgroundResource(R.drawable.list_line);
			
			notificationSelected = false;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = false;

			parentMessageRow.setBackgroundResource(R.drawable.list_line);
			
			lullabySelected = true;

			lullabyRow.setBackgroundResource(R.drawable.heading);
		}
			
	}
	}
	
		
	
	
	else if(v.getId() == notificationRow.getId())
	{
	// This row is compared with the notifications-off text instead of the none text used by the
	// other rows.
	if(notificationValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff)))
	{
		//Do nothing
	}
	
	else
	{
		if(notificationSelected)
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			emailSelected = false;

			emailRow.setBackgroundResource(R.drawable.list_line);
			
			notificationSelected = false;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = false;

			parentMessageRow.setBackgroundResource(R.drawable.list_line);
			
			lullabySelected = false;

			lullabyRow.setBackgroundDrawable(null);
		}
		else
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			emailSelected = false;

			emailRow.setBackgroundResource(R.drawable.list_line);
			
			notificationSelected = true;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = false;

			parentMessageRow.setBackgroundResource(R.drawable.list_line);
			
			lullabySelected = false;

			lullabyRow.setBackgroundDrawable(null);
		}
			
	}
	}
	
		
	else if(v.getId() == emailRow.getId())
	{
	if(emailValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
	{
		//Do nothing
	}
	else
	{
		if(emailSelected)
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			emailSelected = false;

			emailRow.setBackgroundResource(R.drawable.list_line);
			
			notificationSelected = false;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = false;

			parentMessageRow.setBackgroundResource(R.drawable.list_line);
			
			lullabySelected = false;

			lullabyRow.setBackgroundDrawable(null);
		}
		else
		{
			phoneSelected = false;

			phoneRow.setBackgroundDrawable(null);
			
			
			emailSelected = true;

			emailRow.setBackgroundResource(R.drawable.heading);
			
			notificationSelected = false;

			notificationRow.setBackgroundDrawable(null);
			
			parentMessageSelected = false;

			parentMessageRow.setBackgroundResource(R.drawable.list_line);
			
			lullabySelected = false;

			lullabyRow.setBackgroundDrawable(null);
		}
			
	}
	}
	
		
	else if(v.getId() == skipButton.getId())
	{
		// Only phoneSelected decides the stored high action: 0 for the phone row and -1 otherwise,
		// even when another row is highlighted.
		if(phoneSelected)
		{
			editor = prefs.edit();
			editor.putInt("SelectedHighAction", 0);
			editor.commit();
		}
		else
		{
			editor = prefs.edit();
			editor.putInt("SelectedHighAction", -1);
			editor.commit();
		}
		
		// Medium is always set to -1. Low becomes 1 when an e-mail exists and -1 when it does not,
		// which the low setup screen reads as its row 1 or as its default, unchecked branch.
		if(emailText.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			// From here on prefs no longer refers to "High"; it ends this branch pointing at
			// "Low".
			prefs = getSharedPreferences("Medium", MODE_PRIVATE);
			editor = prefs.edit();
			
			editor.putInt("SelectedMediumAction", -1);
			editor.commit();
			
			prefs = getSharedPreferences("Low", MODE_PRIVATE);		
			editor = prefs.edit();
			editor.putInt("SelectedLowAction", -1);
			editor.commit();
			
			
			
		}
		else
		{
			prefs = getSharedPreferences("Medium", MODE_PRIVATE);
			editor = prefs.edit();
			
			editor.putInt("SelectedMediumAction", -1);
			editor.commit();
			
			prefs = getSharedPreferences("Low", MODE_PRIVATE);			
			editor = prefs.edit();
			editor.putInt("SelectedLowAction", 1);
			editor.commit();
			

		}
		
        // finish removes the setup screen after the home screen is started, so back from home does
        // not land here.
        Intent i  = new Intent(this,HomeActivity.class); 
		
		startActivity(i);
		
		finish();
	}
	
		
	else if(v.getId() == additionalSettingsButton.getId())
	{
		// Saves exactly the same values as the skip button before moving on to the settings
		// screen.
		if(phoneSelected)
		{
			editor = prefs.edit();
			editor.putInt("SelectedHighAction", 0);
			editor.commit();
		}
		else
		{
			editor = prefs.edit();
			editor.putInt("SelectedHighAction", -1);
			editor.commit();
		}
		
		if(emailText.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			prefs = getSharedPreferences("Medium", MODE_PRIVATE);
			editor = prefs.edit();
			
			editor.putInt("SelectedMediumAction", -1);
			editor.commit();
			
			prefs = getSharedPreferences("Low", MODE_PRIVATE);		
			editor = prefs.edit();
			editor.putInt("SelectedLowAction", -1);
			editor.commit();
			
			
			
		}
		else
		{
			prefs = getSharedPreferences("Medium", MODE_PRIVATE);
			editor = prefs.edit();
			
			editor.putInt("SelectedMediumAction", -1);
			editor.commit();
			
			prefs = getSharedPreferences("Low", MODE_PRIVATE);			
			editor = prefs.edit();
			editor.putInt("SelectedLowAction", 1);
			editor.commit();
			

		}
		// Sets the shared static flag on AppState before the settings screen is started.
		AppState.uploadInProgress = true;
        Intent i  = new Intent(this,Setting_Activity.class); 
		
		startActivity(i);
		
		finish();
	}
	
		
	else if(v.getId() == doneButton.getId())
	{
		// Saving steps are identical to the skip button, and done also leads to the home screen.
		if(phoneSelected)
		{
			editor = prefs.edit();
			editor.putInt("SelectedHighAction", 0);
			editor.commit();
		}
		else
		{
			editor = prefs.edit();
			editor.putInt("SelectedHighAction", -1);
			editor.commit();
		}
		
		if(emailText.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
		{
			prefs = getSharedPreferences("Medium", MODE_PRIVATE);
			editor = prefs.edit();
			
			editor.putInt("SelectedMediumAction", -1);
			editor.commit();
			
			prefs = getSharedPreferences("Low", MODE_PRIVATE);		
			editor = prefs.edit();
			editor.putInt("SelectedLowAction", -1);
			editor.commit();
			
			
			
		}
		else
		{
			prefs = getSharedPreferences("Medium", MODE_PRIVATE);
			editor = prefs.edit();
			
			editor.putInt("SelectedMediumAction", -1);
			editor.commit();
			
			prefs = getSharedPreferences("Low", MODE_PRIVATE);			
			editor = prefs.edit();
			editor.putInt("SelectedLowAction", 1);
			editor.commit();
			

		}
		
        Intent i  = new Intent(this,HomeActivity.class); 
		
		startActivity(i);
		
		finish();
	}
	
		
		
			
	}
	  
	//Called when the screen becomes visible
		@Override
		public void onStart() {
			
			super.onStart();
			
			// Paired with endSession in onStop, so each visible period of the screen forms one
			// analytics session.
			AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
			
		}

		// Called when the screen becomes invisible
		@Override
		public void onStop() {
			
			super.onStop();
			
			AnalyticsHelper.endSession(this);
			
		}

}
