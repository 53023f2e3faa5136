/*
 * Shows the low-level setup step as five rows (phone, parent message, lullaby, notification,
 * email) filled from the stored phone and email preferences. At most one row with a value can be
 * highlighted at a time. Skip, Done and Additional Settings each write choices to the Low, High
 * and Medium preference files and then leave the screen. onCreate must run first: it binds every
 * view, fills the saved* strings and leaves prefs on the "Low" file, which the button handlers use
 * for their first write. The selected* flags carry state from row taps to the buttons, and of
 * those flags the buttons read only phoneSelected.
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

public class LowSetupScreenNew extends Activity implements View.OnClickListener{
	
	/**
	 * Highlight state per row. Taps keep at most one of these true, and onCreate can start with
	 * emailSelected true when an email is stored.
	 */
	boolean phoneSelected = false,
			parentMsgSelected = false, lullabySelected = false,
			notificationSelected = false, emailSelected = false;
	
	/**
	 * Each row is a tap target whose background shows whether it is selected.
	 */
	RelativeLayout phoneRow, parentMsgRow, lullabyRow,
			notificationRow, emailRow;
	
	TextView phoneValue, parentMsgValue, lullabyValue,
			notificationValue, emailValue, phoneLabel,parentMsgLabel,
			lullabyLabel,notificationLabel,emailLabel;
	
	Button skipButton, additionalSettingsButton, doneButton;
	
	/**
	 * Display text per row. savedPhone and savedEmail come from preferences and are turned into
	 * the none text when unset; the other three are fixed in onCreate.
	 */
	String savedPhone, savedEmail, savedLullaby,
			savedParentMsg, savedNotification;
	
	/**
	 * prefs is reassigned to different preference files by onCreate and the button handlers, so
	 * the file an edit lands in depends on the last assignment before it.
	 */
	SharedPreferences splashPrefs, prefs;
	SharedPreferences.Editor editor;
	
	@Override
	public void onBackPressed() {
		System.out.println("Low setup");
		// Back returns to SetupScreenSecond, and finish() removes this screen so Back from there
		// does not come here again.
		Intent prevScreen = new Intent(this, SetupScreenSecond.class);
		startActivity(prevScreen);
		finish();
	}

	@Override
	public void onClick(View v) {
		// A row tap does nothing while the row shows the none text (the off text for
		// notification). Otherwise, tapping the selected row clears every selection, and tapping
		// any other row selects it alone. Cleared rows return to their resting backgrounds:
		// list_line for email and parent message, no drawable for the others.
		if (v.getId() == phoneRow.getId()) {
			if(!phoneValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))){
				// Example: with phone selected, a second phone tap sets all five flags false; a
				// later email tap then leaves only emailSelected true, with the heading background
				// on the email row.
				if (phoneSelected) {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);
	
					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
	
					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);
	
					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
	
					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				} else {
					phoneSelected = true;
					phoneRow.setBackgroundResource(R.drawable.heading);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				}
			}
		} else if (v.getId() == parentMsgRow.getId()) {
			// With the texts onCreate puts in, this guard and the matching ones for lullaby and
			// notification fail, so only phone and email taps change the selection.
			if(!parentMsgValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))){
				if (parentMsgSelected) {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				} else {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = true;
					parentMsgRow.setBackgroundResource(R.drawable.heading);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				}
			}
		} else if (v.getId() == lullabyRow.getId()) {
			if(!lullabyValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))){
				if (lullabySelected) {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				} else {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = false;
					parentMsgRow.setBackgroundDrawable(null);

					lullabySelected = true;
					lullabyRow.setBackgroundResource(R.drawable.heading);
				}
			}
		} else if (v.getId() == notificationRow.getId()) {
			// The notification row is checked against the off text rather than the none text.
			if(!notificationValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff))){
				if (notificationSelected) {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				} else {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = true;
					notificationRow.setBackgroundResource(R.drawable.heading);

					parentMsgSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				}
			}
		} else if (v.getId() == emailRow.getId()) {
			if(!emailValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))){
				if (emailSelected) {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				} else {
					phoneSelected = false;
					phoneRow.setBackgroundDrawable(null);

					emailSelected = true;
					emailRow.setBackgroundResource(R.drawable.heading);

					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);

					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);

					lullabySelected = false;
					lullabyRow.setBackgroundDrawable(null);
				}
			}
		} else if (v.getId() == skipButton.getId()) {
			
			// prefs still points at the Low file opened last in onCreate, so SelectedLowAction is
			// stored there. It is 0 when the phone row is selected and 1 otherwise, including when
			// no row is selected.
			if (phoneSelected) {
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", 0);
				editor.commit();
			}else{
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", 1);
				editor.commit();
			}
			
			// prefs is re-pointed to the High file before this write. SelectedHighAction becomes
			// -1 when no phone number is stored and 0 when one is.
			if (savedPhone.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", -1);
				editor.commit();
			} else {
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", 0);
				editor.commit();
			}
			
			// SelectedMediumAction is written as -1 in both branches, whatever the stored email.
			if (savedEmail.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				prefs = getSharedPreferences("Medium", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedMediumAction", -1);
				editor.commit();
			} else {
				prefs = getSharedPreferences("Medium", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedMediumAction", -1);
				editor.commit();
			}
			
			// The home screen replaces this one, and finish() keeps Back from returning here.
			Intent homeScreen = new Intent(this, HomeActivity.class);
			startActivity(homeScreen);
			finish();
		} else if (v.getId() == additionalSettingsButton.getId()) {
			
			// Same three writes as Skip, in the same order. The Low write has to come first,
			// before prefs is moved to the High and Medium files.
			if (phoneSelected) {
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", 0);
				editor.commit();
			}else{
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", 1);
				editor.commit();
			}
			
			if (savedPhone.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", -1);
				editor.commit();
			} else {
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", 0);
				editor.commit();
			}
			
			if (savedEmail.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				prefs = getSharedPreferences("Medium", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedMediumAction", -1);
				editor.commit();
			} else {
				prefs = getSharedPreferences("Medium", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedMediumAction", -1);
				editor.commit();
			}
			
			// Only this path sets AppState.uploadInProgress, just before the settings screen
			// opens.
			AppState.uploadInProgress = true;
			
			Intent additionalSettings = new Intent(this, Setting_Activity.class);
			startActivity(additionalSettings);
			finish();
		} else if (v.getId() == doneButton.getId()) {
			
			// Done stores exactly what Skip stores and also goes to the home screen.
			if (phoneSelected) {
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", 0);
				editor.commit();
			}else{
				editor = prefs.edit();
				editor.putInt("SelectedLowAction", 1);
				editor.commit();
			}
			
			if (savedPhone.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", -1);
				editor.commit();
			} else {
				prefs = getSharedPreferences("High", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedHighAction", 0);
				editor.commit();
			}
			
			if (savedEmail.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				prefs = getSharedPreferences("Medium", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedMediumAction", -1);
				editor.commit();
			} else {
				prefs = getSharedPreferences("Medium", MODE_PRIVATE);
				editor = prefs.edit();
				editor.putInt("SelectedMediumAction", -1);
				editor.commit();
			}
			
			Intent home = new Intent(this, HomeActivity.class);
			startActivity(home);
			finish();
		}
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Must be called before setContentView to take effect.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.low_setup_new);
	    
	    // The value views hold the text that onClick compares against the none and off strings, so
	    // they must be bound before any tap.
	    phoneValue = (TextView)findViewById(R.id.txtvw_lsnphonevalue);
	    parentMsgValue = (TextView)findViewById(R.id.txtvw_lsnparentmsgvalue);
	    lullabyValue = (TextView)findViewById(R.id.txtvw_lsnlullabyvalue);
	    notificationValue = (TextView)findViewById(R.id.txtvw_lsnnotificationvalue);
	    emailValue = (TextView)findViewById(R.id.txtvw_lsnemailvalue);
	    phoneLabel = (TextView)findViewById(R.id.txtvw_lsnphone);
	    parentMsgLabel = (TextView)findViewById(R.id.txtvw_lsnparentmsg);
	    lullabyLabel = (TextView)findViewById(R.id.txtvw_lsnlullaby);
	    notificationLabel = (TextView)findViewById(R.id.txtvw_lsnnotification);
	    emailLabel = (TextView)findViewById(R.id.txtvw_lsnemail);
	    
	    phoneRow = (RelativeLayout)findViewById(R.id.rltv_lsnlistphone);
	    parentMsgRow = (RelativeLayout)findViewById(R.id.rltv_lsnlistparentmsg);
	    lullabyRow = (RelativeLayout)findViewById(R.id.rltv_lsnlistlullaby);
	    notificationRow = (RelativeLayout)findViewById(R.id.rltv_lsnlistnotification);
	    emailRow = (RelativeLayout)findViewById(R.id.rltv_lsnlistemail);
	    
	    skipButton = (Button)findViewById(R.id.btn_lss_skip_new);
	    additionalSettingsButton = (Button)findViewById(R.id.btn_lss_additionalsettings_new);
	    doneButton = (Button)findViewById(R.id.btn_lss_done_new);
	    
	    splashPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);
	    
	    // Every row and button shares this activity as its listener, and onClick tells them apart
	    // by view id.
	    phoneRow.setOnClickListener(this);
	    parentMsgRow.setOnClickListener(this);
	    lullabyRow.setOnClickListener(this);
	    notificationRow.setOnClickListener(this);
	    emailRow.setOnClickListener(this);
	    
	    skipButton.setOnClickListener(this);
	    additionalSettingsButton.setOnClickListener(this);
	    doneButton.setOnClickListener(this);
	    
	    // phoneRow asks for focus last, so it keeps focus when it can take it.
	    skipButton.requestFocus();
	    phoneRow.requestFocus();

		// A missing phone or email falls back to the placeholder info text, which the checks below
		// turn into the none text.
		prefs = getSharedPreferences("Phone Number",
				MODE_PRIVATE);
		savedPhone = prefs.getString("Phone",
				getResources().getString(R.string.txtvw_alerts_phonenumber_info));
		prefs = getSharedPreferences("Email Id",
				MODE_PRIVATE);
		savedEmail = prefs.getString("Email",
				getResources().getString(R.string.txtvw_alerts_emailid_info));

		// Leaves prefs on the Low file, where the button handlers write SelectedLowAction.
		prefs = getSharedPreferences("Low",
				MODE_PRIVATE);
		// These three rows always start with the none or off text.
		savedLullaby = getResources()
				.getString(R.string.txtvw_none);
		savedParentMsg = getResources()
				.getString(R.string.txtvw_none);
		savedNotification = getResources()
				.getString(R.string.txtvw_notioff);
	    
		// Example: with no Phone key stored, getString returns the placeholder, so savedPhone
		// becomes the none text. The phone row is then grayed and its taps are ignored.
		if (savedPhone.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info))){
			savedPhone = getResources().getString(R.string.txtvw_none);
		}

		// A stored email starts the screen with the email row already selected.
		if (savedEmail.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info))) {
			savedEmail = getResources().getString(R.string.txtvw_none);
			emailSelected = false;
		} else {
			emailSelected = true;
			emailRow.setBackgroundResource(R.drawable.heading);
		}
		
		phoneValue.setText(savedPhone);
		parentMsgValue.setText(savedParentMsg);
		lullabyValue.setText(savedLullaby);
		notificationValue.setText(savedNotification);
		emailValue.setText(savedEmail);
	    
	 // Setting list labels and values color
		if (savedPhone.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
			phoneLabel.setTextColor(Color.GRAY);
			phoneValue.setTextColor(Color.GRAY);
		}
		// Given the fixed texts set above, the parent message, lullaby and notification rows are
		// always grayed.
		if (savedParentMsg.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
			parentMsgLabel.setTextColor(Color.GRAY);
			parentMsgValue.setTextColor(Color.GRAY);
		}
		if (savedLullaby.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
			lullabyLabel.setTextColor(Color.GRAY);
			lullabyValue.setTextColor(Color.GRAY);
		}
		if (savedNotification.equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff))) {
			notificationLabel.setTextColor(Color.GRAY);
			notificationValue.setTextColor(Color.GRAY);
		}
		if (savedEmail.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
			emailLabel.setTextColor(Color.GRAY);
			emailValue.setTextColor(Color.GRAY);
		}
    }

	@Override
	public void onStart() {
		super.onStart();
		// Each onStart opens an analytics session, and the matching onStop closes it.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}
}
