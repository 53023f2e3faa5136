/*
 * Lets the user pick one of five actions (call, email, notification, parent message, song) as the
 * stored high-level action, and shows the saved noise level and seconds. onCreate reads the "High"
 * preferences for the seek bar value, seconds and action code. It then reads four other preference
 * files to fill each action row, graying out rows whose action is not set up. The saved action's
 * row is highlighted only if that action is available. onClick toggles the rows as a single-choice
 * group and commits the new code to "High"; seek bar and spinner changes go to separate listener
 * classes given this activity.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

/**
 * Acts as its own click listener for the five action rows, and onClick tells the rows apart by
 * view id.
 */
public class High_Freq_Activity_New extends Activity implements View.OnClickListener {

	
	/**
	 * seekBarValue is the raw stored value and noiseLevel the shown one, seekBarValue / 160.
	 * secondsSelected counts from 1 while the spinner index counts from 0. selectedAction holds
	 * the saved code: -1 for none, and 0 to 4 for call, email, notification, parent message and
	 * song.
	 */
	int seekBarValue, noiseLevel, secondsSelected, selectedAction;
	SeekBar noiseSeekBar;
	TextView noiseLevelText;
	Spinner secondsSpinner;
	RelativeLayout callLayout, playSongLayout, parentMsgLayout, notificationLayout, emailLayout;
	TextView callLabel, callValue, playSongLabel, playSongValue, parentMsgLabel, parentMsgValue, notificationLabel, notificationValue, emailLabel, emailValue;
	/**
	 * Reused for several preference files during onCreate, so after onCreate it points at the
	 * email file rather than "High".
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Display text for each action. When the stored value equals its placeholder, the text is
	 * replaced by the none string, or by the off string for notificationState, and later compared
	 * with that string to tell whether the action is available.
	 */
	String phoneNumber, emailId, lullabyName, parentMessage, notificationState;
	boolean notificationOn = false;
	/**
	 * At most one is true at a time; each mirrors whether its row shows the heading background,
	 * and is set by the switch in onCreate and flipped in onClick.
	 */
	boolean callSelected = false, parentMsgSelected = false, playSongSelected = false, notificationSelected = false, emailSelected = false;
	
	
	/**
	 * Each row acts as a toggle in a single-choice group. A click on an unavailable row (value
	 * text none, or notification off) does nothing. A click on the selected row clears every row
	 * and stores -1, and a click on any other row selects it, clears the rest and stores its code.
	 */
	public void onClick(View view) {
	
		
		
		if(view.getId() == callLayout.getId()) 
		{
			
			// The guard reads the displayed text, so it depends on onCreate having shown the none
			// string for an unset phone number.
			if(!callValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
			if(callSelected)
			{
				callSelected = false;
				callLayout.setBackgroundDrawable(null);
				
				emailSelected = false;
				emailLayout.setBackgroundResource(R.drawable.list_line);
				notificationSelected = false;
				notificationLayout.setBackgroundDrawable(null);
				parentMsgSelected = false;
				parentMsgLayout.setBackgroundResource(R.drawable.list_line);
				playSongSelected = false;
				playSongLayout.setBackgroundDrawable(null);
				
				
				System.out.println("phone is not empty: selection will be -1");				
				// prefs may point at another file after onCreate, so "High" is opened again;
				// commit writes synchronously before onClick returns.
				prefs = getSharedPreferences("High", Context.MODE_PRIVATE);    
				prefsEditor = prefs.edit();
				prefsEditor.putInt("SelectedHighAction", -1);
				prefsEditor.commit();
				
				
			}
			else
			{
				callSelected = true;
				callLayout.setBackgroundResource(R.drawable.heading);
				
				emailSelected = false;
				emailLayout.setBackgroundResource(R.drawable.list_line);
				notificationSelected = false;
				notificationLayout.setBackgroundDrawable(null);
				parentMsgSelected = false;
				parentMsgLayout.setBackgroundResource(R.drawable.list_line);
				playSongSelected = false;
				playSongLayout.setBackgroundDrawable(null);
				
				System.out.println("phone is not empty: selection will be 0");				
				prefs = getSharedPreferences("High", Context.MODE_PRIVATE);    
				prefsEditor = prefs.edit();
				prefsEditor.putInt("SelectedHighAction", 0);
				prefsEditor.commit();
				
			}
			}
			
		}
		
		
		else if(view.getId() == playSongLayout.getId()) 
		{
			
		
			// Same toggle as the call row, storing code 4 for this row.
			if(!playSongValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				if(playSongSelected)
				{
					callSelected = false;
					callLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					parentMsgSelected = false;
					parentMsgLayout.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongLayout.setBackgroundDrawable(null);
					
					prefs = getSharedPreferences("High", Context.MODE_PRIVATE);   
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedHighAction", -1);
					prefsEditor.commit();
					
				}
				else
				{
					callSelected = false;
					callLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					parentMsgSelected = false;
					parentMsgLayout.setBackgroundResource(R.drawable.list_line);
					playSongSelected = true;
					playSongLayout.setBackgroundResource(R.drawable.heading);
					
					prefs = getSharedPreferences("High", Context.MODE_PRIVATE);  
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedHighAction", 4);
					prefsEditor.commit();
					
				}
			}
			
			
		}
		
		
		else if(view.getId() == parentMsgLayout.getId())
		{
		
			// Same toggle, storing code 3 for the parent message row.
			if(!parentMsgValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				if(parentMsgSelected)
				{
					callSelected = false;
					callLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					parentMsgSelected = false;
					parentMsgLayout.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongLayout.setBackgroundDrawable(null);
					
					prefs = getSharedPreferences("High", Context.MODE_PRIVATE);  
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedHighAction", -1);
					prefsEditor.commit();
					
				}
				else
				{
					callSelected = false;
					callLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					playSongSelected = false;
					playSongLayout.setBackgroundDrawable(null);
					parentMsgSelected = true;
					parentMsgLayout.setBackgroundResource(R.drawable.heading);
					
					prefs = getSharedPreferences("High", Context.MODE_PRIVATE);     
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedHighAction", 3);
					prefsEditor.commit();
				}
			}
			
		}
		
		
		else if(view.getId() == notificationLayout.getId())
		{
		
			// Availability here is judged against the notification-off text instead of the none
			// string; this row stores code 2.
			if(!notificationValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff))) {
				if(notificationSelected)
				{
					callSelected = false;
					callLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					notificationSelected = false;
					notificationLayout.setBackgroundDrawable(null);
					parentMsgSelected = false;
					parentMsgLayout.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongLayout.setBackgroundDrawable(null);
					
					prefs = getSharedPreferences("High", Context.MODE_PRIVATE);    
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedHighAction", -1);
					prefsEditor.commit();
				}
				else
				{
					callSelected = false;
					callLayout.setBackgroundDrawable(null);
					
					emailSelected = false;
					emailLayout.setBackgroundResource(R.drawable.list_line);
					notificationSelected = true;
					notificationLayout.setBackgroundResource(R.drawable.heading);
					parentMsgSelected = false;
					parentMsgLayout.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongLayout.setBackgroundDrawable(null);
					
					prefs = getSharedPreferences("High", Context.MODE_PRIVATE);   
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedHighAction", 2);
					prefsEditor.commit();
				}
			}
			
		}
		
		
		else if(view.getId() == emailLayout.getId())
		{
			
			
		
			// Same toggle, storing code 1 for the email row.
			if(!emailValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
			if(emailSelected)
			{
				callSelected = false;
				callLayout.setBackgroundDrawable(null);
				
				emailSelected = false;
				emailLayout.setBackgroundResource(R.drawable.list_line);
				notificationSelected = false;
				notificationLayout.setBackgroundDrawable(null);
				parentMsgSelected = false;
				parentMsgLayout.setBackgroundResource(R.drawable.list_line);
				playSongSelected = false;
				playSongLayout.setBackgroundDrawable(null);
				
				prefs = getSharedPreferences("High", Context.MODE_PRIVATE);   
				prefsEditor = prefs.edit();
				prefsEditor.putInt("SelectedHighAction", -1);
				prefsEditor.commit();
				
				
			}
			else
			{
				callSelected = false;
				callLayout.setBackgroundDrawable(null);
				
				emailSelected = true;
				emailLayout.setBackgroundResource(R.drawable.heading);
				notificationSelected = false;
				notificationLayout.setBackgroundDrawable(null);
				parentMsgSelected = false;
				parentMsgLayout.setBackgroundResource(R.drawable.list_line);
				playSongSelected = false;
				playSongLayout.setBackgroundDrawable(null);
				
				prefs = getSharedPreferences("High", Context.MODE_PRIVATE);    
				prefsEditor = prefs.edit();
				prefsEditor.putInt("SelectedHighAction", 1);
				prefsEditor.commit();
				
			}
			}
	
		}
		
		
	}

	
	/**
	 * Views are looked up before any text is set, each action's display text is resolved before
	 * the switch that tests it, and the seek bar and spinner listeners are attached last.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.highfreqactivitynew);

		
		noiseSeekBar = (SeekBar) findViewById(R.id.seekbar_high_noiselevel);
		noiseLevelText = (TextView) findViewById(R.id.txtvw_high_seeknoiselevel);
		secondsSpinner = (Spinner) findViewById(R.id.spinner_high_seconds);
		callLabel = (TextView) findViewById(R.id.txtvw_high_action_callme);
		callValue = (TextView) findViewById(R.id.txtvw_high_action_callme_value);
		playSongLabel = (TextView) findViewById(R.id.txtvw_high_action_playsong);
		playSongValue = (TextView) findViewById(R.id.txtvw_high_action_playsong_value);
		parentMsgLabel = (TextView) findViewById(R.id.txtvw_high_action_parentmsg);
		parentMsgValue = (TextView) findViewById(R.id.txtvw_high_action_parentmsg_value);
		notificationLabel = (TextView) findViewById(R.id.txtvw_high_action_notification);
		notificationValue = (TextView) findViewById(R.id.txtvw_high_action_notification_value);
		emailLabel = (TextView) findViewById(R.id.txtvw_high_action_email);
		emailValue = (TextView) findViewById(R.id.txtvw_high_action_email_value);
		
		
		callLayout = (RelativeLayout) findViewById(R.id.rltvw_high_action_call);
		playSongLayout = (RelativeLayout) findViewById(R.id.rltvw_high_action_playsong);
		parentMsgLayout = (RelativeLayout) findViewById(R.id.rltvw_high_action_parentmsg);
		notificationLayout = (RelativeLayout) findViewById(R.id.rltvw_high_action_notification);
		emailLayout = (RelativeLayout) findViewById(R.id.rltvw_high_action_email);
		
		callLayout.setOnClickListener(this);
		playSongLayout.setOnClickListener(this);
		parentMsgLayout.setOnClickListener(this);
		notificationLayout.setOnClickListener(this);
		emailLayout.setOnClickListener(this);
		
		
		prefs = getSharedPreferences("High", Context.MODE_PRIVATE);
		
		
		
		seekBarValue = prefs.getInt("HighFreqSeekBarValue", 12800);
		// Integer division: the default 12800 gives 80, and 12799 would give 79.
		noiseLevel = seekBarValue / 160;
		
		System.out.println("High seekbar value:"+seekBarValue);
		
		
		secondsSelected = prefs.getInt("SelectedSecondsHigh",3);
		System.out.println("High spinner time:"+secondsSelected);	
	
		// Stored seconds count from 1, so the default 3 selects spinner index 2.
		secondsSpinner.setSelection(secondsSelected - 1);
		// Set before the seek bar listener is attached below, so restoring the value reaches no
		// listener.
		noiseSeekBar.setProgress(noiseLevel);
		noiseLevelText.setText(""+noiseLevel);		
		
		// Defaults to -1, which falls to the switch's default case and highlights no row.
		selectedAction = prefs.getInt("SelectedHighAction", -1);
		
		System.out.println("action selected:"+selectedAction);
		
		prefs = getSharedPreferences("Phone Number", Context.MODE_PRIVATE);
		phoneNumber = prefs.getString("Phone",getResources().getString(R.string.txtvw_alerts_phonenumber_info));
		System.out.println("Phone number:"+phoneNumber);
		// The placeholder text is the default for a missing key, so a match means no phone number
		// was saved and the row shows the none string in gray.
		if(phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
		{
			phoneNumber = getResources().getString(R.string.txtvw_none);
			callValue.setText(phoneNumber);
			callValue.setTextColor(Color.GRAY);
			callLabel.setTextColor(Color.GRAY);
		}
		else
			callValue.setText(phoneNumber);
		
		
		prefs = getSharedPreferences("Lullaby", Context.MODE_PRIVATE);
		lullabyName = prefs.getString("Selected_Music_File_Data",getResources().getString(R.string.txtvw_sounds_import_lullaby_info));
		System.out.println("Selected Lullaby:"+lullabyName);
		if(lullabyName.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_import_lullaby_info)))
		{
			lullabyName = getResources().getString(R.string.txtvw_none);
			playSongValue.setText(lullabyName);
			playSongValue.setTextColor(Color.GRAY);
			playSongLabel.setTextColor(Color.GRAY);
		}
		else
		{
			
			// Keeps only the file name without folder or extension, e.g. /sdcard/Music/Sleep.mp3
			// becomes Sleep.
			lullabyName = lullabyName.substring(lullabyName.lastIndexOf("/") + 1,lullabyName.lastIndexOf("."));
			playSongValue.setText(lullabyName);
		}
		
		
		prefs = getSharedPreferences("Parent's Voice", Context.MODE_PRIVATE);
		parentMessage = prefs.getString("SelectedParentMessage",getResources().getString(R.string.txtvw_sounds_record_parent_msg_info));
		System.out.println("Parent's Message:"+parentMessage);
		if(parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_record_parent_msg_info)))
		{
			parentMessage = getResources().getString(R.string.txtvw_none);
			parentMsgValue.setText(parentMessage);
			parentMsgLabel.setTextColor(Color.GRAY);
			parentMsgValue.setTextColor(Color.GRAY);
		}
		else
		{
			
			// Keeps the text before the first underscore, e.g. Mom_01.3gp becomes Mom.
			parentMessage = parentMessage.substring(0,parentMessage.indexOf("_"));
			parentMsgValue.setText(parentMessage);
		}
		
		prefs = getSharedPreferences("Send Notification State", Context.MODE_PRIVATE);
		notificationOn = prefs.getBoolean("SendNotificationON", false);
		
		// Notification has no placeholder string; the stored flag alone picks the on or off text,
		// and off grays the row.
		if(notificationOn)
		{
			notificationState = getResources().getString(R.string.txtvw_notion);
			notificationValue.setText(notificationState);
		}
		else
		{
			notificationState = getResources().getString(R.string.txtvw_notioff);
			notificationValue.setText(notificationState);
			notificationLabel.setTextColor(Color.GRAY);
			notificationValue.setTextColor(Color.GRAY);
		}
		
		System.out.println("Send notification is:"+notificationState);
		
		prefs = getSharedPreferences("Email Id", Context.MODE_PRIVATE);
		emailId = prefs.getString("Email",getResources().getString(R.string.txtvw_alerts_emailid_info));
		System.out.println("Email id" + emailId);
		// Same placeholder test as the phone number, using the email placeholder string.
		if(emailId.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
		{
			emailId = getResources().getString(R.string.txtvw_none);
			emailValue.setText(emailId);
			emailLabel.setTextColor(Color.GRAY);
			emailValue.setTextColor(Color.GRAY);
		}
		else
			emailValue.setText(emailId);
		
	
		
		
		
	
		
		// Highlights the saved action's row only when that action still has a value. A saved code
		// whose action now shows none leaves every row unhighlighted with its flag false, while
		// the code itself stays stored.
		switch(selectedAction)
		{
		
		case 0:
			if(!phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
			{
				callLayout.setBackgroundResource(R.drawable.heading);
				callSelected = true;
			}
			else
			{
				callSelected = false;
				callLayout.setBackgroundDrawable(null);
			}
			// Unselected rows keep alternating backgrounds: list_line for the email and parent
			// message rows, none for the other three.
			emailLayout.setBackgroundResource(R.drawable.list_line);
			notificationLayout.setBackgroundDrawable(null);
			parentMsgLayout.setBackgroundResource(R.drawable.list_line);
			playSongLayout.setBackgroundDrawable(null);
	
			
		break;
		
		
		case 1:
			System.out.println("email will be selected");
			callLayout.setBackgroundDrawable(null);
			if(!emailId.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				emailSelected = true;
				emailLayout.setBackgroundResource(R.drawable.heading);
			}
			else
			{
				emailSelected = false;
				emailLayout.setBackgroundResource(R.drawable.list_line);
			}
			notificationLayout.setBackgroundDrawable(null);
			parentMsgLayout.setBackgroundResource(R.drawable.list_line);
			playSongLayout.setBackgroundDrawable(null);
			
			
		break;
		
		
		case 2:
			callLayout.setBackgroundDrawable(null);
			emailLayout.setBackgroundResource(R.drawable.list_line);
			if(!notificationState.equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff)))
			{
				notificationSelected = true;
				notificationLayout.setBackgroundResource(R.drawable.heading);
			}
			else
			{
				notificationSelected = false;
				notificationLayout.setBackgroundDrawable(null);
			}
			parentMsgLayout.setBackgroundResource(R.drawable.list_line);
			playSongLayout.setBackgroundDrawable(null);
		
		break;
		
		
		case 3:
			callLayout.setBackgroundDrawable(null);
			emailLayout.setBackgroundResource(R.drawable.list_line);
			notificationLayout.setBackgroundDrawable(null);
			if(!parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				parentMsgSelected = true;
				parentMsgLayout.setBackgroundResource(R.drawable.heading);
			}
			else
			{
				parentMsgSelected = false;
				parentMsgLayout.setBackgroundResource(R.drawable.list_line);
			}
			playSongLayout.setBackgroundDrawable(null);
			
		break;
		
		
		case 4:
			callLayout.setBackgroundDrawable(null);
			emailLayout.setBackgroundResource(R.drawable.list_line);
			notificationLayout.setBackgroundDrawable(null);
			parentMsgLayout.setBackgroundResource(R.drawable.list_line);
			if(!lullabyName.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				playSongSelected = true;
				playSongLayout.setBackgroundResource(R.drawable.heading);
			}
			else
			{
				playSongSelected = false;
				playSongLayout.setBackgroundDrawable(null);
			}
		
		break;
		
		
		// Covers -1 and any code outside 0 to 4.
		default:
			callLayout.setBackgroundDrawable(null);
			emailLayout.setBackgroundResource(R.drawable.list_line);
			notificationLayout.setBackgroundDrawable(null);
			parentMsgLayout.setBackgroundResource(R.drawable.list_line);
			playSongLayout.setBackgroundDrawable(null);
		
		break;
		}
		
		
		// Attached only after the restored progress and spinner selection are in place.
		noiseSeekBar.setOnSeekBarChangeListener(new HighFreqSeekListener(this));
		
		secondsSpinner.setOnItemSelectedListener(new HighFreqTimeSelectListener(this));
		
	}
	
	
	/**
	 * Opens an analytics session each time the screen becomes visible, and onStop closes it, so
	 * the two calls stay paired.
	 */
	public void onStart() {
		super.onStart();
		
		//start session
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
		
	}
	
	public void onStop() {
		super.onStop();
		// stop session
		AnalyticsHelper.endSession(this);
	}

	
}
