/*
 * Shows and edits which single alert action the medium sensitivity level triggers. onCreate reads
 * the stored seek value, delay seconds and selected action index from the "Medium" preference
 * file. It then reads the phone, lullaby, parent-message, notification and email settings from
 * their own files and greys any row whose setting is unset. The stored index highlights one row,
 * but only when that row has a value. onClick keeps at most one row selected: tapping an enabled
 * row selects it and stores its index, and tapping the selected row again clears everything and
 * stores -1; the seekbar and spinner listeners built with this activity are attached last.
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
 * Acts as the click listener for all five action rows, so onClick tells them apart by view id.
 */
public class Medium_Freq_Activity_New extends Activity implements View.OnClickListener{
	
	/**
	 * Reused for each preference file in turn, so reads and writes go to whichever file it last
	 * pointed at; this is why every write in onClick reopens "Medium".
	 */
	SharedPreferences sharedPrefs;
	SharedPreferences.Editor editor;
	
	SeekBar noiseSeekBar;
	TextView noiseLevelText;
	
	Spinner secondsSpinner;
	
	/**
	 * Row backgrounds show the selection state. The heading drawable marks the selected row;
	 * unselected rows have no background for call, notification and song, and the list_line
	 * drawable for email and parent message.
	 */
	RelativeLayout callRow;
	RelativeLayout playSongRow;
	RelativeLayout parentMsgRow;
	RelativeLayout notificationRow;
	RelativeLayout emailRow;
	
	TextView callLabel;
	TextView callValue;
	TextView playSongLabel;
	TextView playSongValue;
	TextView parentMsgLabel;
	TextView parentMsgValue;
	TextView notificationLabel;
	TextView notificationValue;
	TextView emailLabel;
	TextView emailValue;
	
	String phoneNumber;
	String emailAddress;
	String lullabyName;
	String parentMessage;
	String notificationText;
	
	boolean notificationOn = false;
	
	/**
	 * One flag per row, kept equal to whether that row is highlighted; after any onClick branch at
	 * most one of them is true.
	 */
	boolean callSelected = false;
	boolean parentMsgSelected = false;
	boolean playSongSelected = false;
	boolean notificationSelected = false;
	boolean emailSelected = false;
	
	/**
	 * Raw stored seek value in 0 to 16000; the next field holds it scaled to 0 to 100.
	 */
	int mediumFrequency;
	int noiseLevel;
	int secondsSelected;
	/**
	 * Highlighted action index: -1 none, 0 call, 1 email, 2 notification, 3 parent message, 4
	 * song, matching the values onClick writes.
	 */
	int actionSelected;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mediumfreqactivitynew);
		
		noiseSeekBar = (SeekBar)findViewById(R.id.seekbar_medium_noiselevel);
        noiseLevelText = (TextView)findViewById(R.id.txtvw_medium_seeknoiselevel);
        
        secondsSpinner = (Spinner)findViewById(R.id.spinner_medium_seconds);
        
        callLabel = (TextView)findViewById(R.id.txtvw_medium_action_callme);
        callValue = (TextView)findViewById(R.id.txtvw_medium_action_callme_value);
        
        playSongLabel = (TextView)findViewById(R.id.txtvw_medium_action_playsong);
        playSongValue = (TextView)findViewById(R.id.txtvw_medium_action_playsong_value);
        
        parentMsgLabel = (TextView)findViewById(R.id.txtvw_medium_action_parentmsg);
        parentMsgValue = (TextView)findViewById(R.id.txtvw_medium_action_parentmsg_value);
        
        notificationLabel = (TextView)findViewById(R.id.txtvw_medium_action_notification);        
        notificationValue = (TextView)findViewById(R.id.txtvw_medium_action_notification_value);
        
        emailLabel = (TextView)findViewById(R.id.txtvw_medium_action_email);        
        emailValue = (TextView)findViewById(R.id.txtvw_medium_action_email_value);
        
        callRow = (RelativeLayout)findViewById(R.id.rltvw_medium_action_call);
        playSongRow = (RelativeLayout)findViewById(R.id.rltvw_medium_action_playsong);
        parentMsgRow = (RelativeLayout)findViewById(R.id.rltvw_medium_action_parentmsg);
        notificationRow = (RelativeLayout)findViewById(R.id.rltvw_medium_action_notification);
        emailRow = (RelativeLayout)findViewById(R.id.rltvw_medium_action_email);
        
		callRow.setOnClickListener(this);
		playSongRow.setOnClickListener(this);
		parentMsgRow.setOnClickListener(this);
		notificationRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		
		sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
     	
    	// When nothing is stored, 9600 is used.
    	mediumFrequency = sharedPrefs.getInt("MediumFreqSeekBarValue", 9600);	
    
		// Scales the stored value to a 0 to 100 level: 9600/160 = 60 and 16000/160 = 100, with
		// integer division dropping remainders.
		noiseLevel = mediumFrequency / 160;
		
		System.out.println("Medium seekbar value:" + mediumFrequency);
		
		// The default 2 selects spinner position 1 below.
		secondsSelected = sharedPrefs.getInt("SelectedSecondsMedium", 2);
		
		System.out.println("Medium spinner time:" + secondsSelected);
				
		secondsSpinner.setSelection(secondsSelected - 1);		
		
		// The seekbar here works in the 0 to 100 level, not the raw stored value.
		noiseSeekBar.setProgress(noiseLevel);    	   	
    	noiseLevelText.setText("" + noiseLevel);
		actionSelected = sharedPrefs.getInt("SelectedMediumAction", -1);
		
		System.out.println("action selected:" + actionSelected);
    	
    	sharedPrefs = this.getSharedPreferences("Phone Number", Context.MODE_PRIVATE);		        
     	// The default is the placeholder text, so a missing key and a stored placeholder are
     	// treated the same.
     	phoneNumber = sharedPrefs.getString("Phone", getResources().getString(R.string.txtvw_alerts_phonenumber_info));
		
     	System.out.println("Phone number:" + phoneNumber);
     	
		if (phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
		{
			// An unset value is replaced by the "none" text, which the selection switch and
			// onClick later compare against instead of the placeholder.
			phoneNumber = getResources().getString(R.string.txtvw_none);
			
			callValue.setText(phoneNumber);
			callValue.setTextColor(Color.GRAY);
			callLabel.setTextColor(Color.GRAY);
		}
		else		
			callValue.setText(phoneNumber);		
		
		sharedPrefs = this.getSharedPreferences("Lullaby", Context.MODE_PRIVATE);
		// Same pattern as the phone number: a missing key falls back to the placeholder, which is
		// then shown as "none" in grey.
		lullabyName = sharedPrefs.getString("Selected_Music_File_Data", getResources().getString(R.string.txtvw_sounds_import_lullaby_info));
		
		System.out.println("Selected Lullaby:" + lullabyName);
		
		if (lullabyName.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_import_lullaby_info)))
		{
			lullabyName = getResources().getString(R.string.txtvw_none);
			
			playSongValue.setText(lullabyName);
			playSongValue.setTextColor(Color.GRAY);
			playSongLabel.setTextColor(Color.GRAY);
		}
		else
		{
		
			// Keeps the file name without its directory or extension, e.g. "/music/song.mp3"
			// becomes "song"; this expects a dot after the last slash in the stored path.
			lullabyName = lullabyName.substring(lullabyName.lastIndexOf("/") + 1,
					lullabyName.lastIndexOf("."));
				
			playSongValue.setText(lullabyName);
		}
		
		sharedPrefs = this.getSharedPreferences("Parent's Voice", Context.MODE_PRIVATE);
		parentMessage = sharedPrefs.getString("SelectedParentMessage", getResources().getString(R.string.txtvw_sounds_record_parent_msg_info));
		
		System.out.println("Parent's Message:" + parentMessage);
		
		if (parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_record_parent_msg_info)))
		{
			parentMessage = getResources().getString(R.string.txtvw_none);
			
			parentMsgValue.setText(parentMessage);
			parentMsgLabel.setTextColor(Color.GRAY);
			parentMsgValue.setTextColor(Color.GRAY);
		}
		else
		{
			// Keeps the text before the first underscore, so "Mom_1" shows as "Mom".
			parentMessage = parentMessage.substring(0, parentMessage.indexOf("_"));
			
			parentMsgValue.setText(parentMessage);
		}
		
		sharedPrefs = this.getSharedPreferences("Send Notification State", Context.MODE_PRIVATE);
		// A missing flag reads as false, which shows the off text and greys the row.
		notificationOn = sharedPrefs.getBoolean("SendNotificationON", false);
		
		if (notificationOn)
		{
			notificationText = getResources().getString(R.string.txtvw_notion);
			notificationValue.setText(notificationText);
		}
		else
		{
			notificationText = getResources().getString(R.string.txtvw_notioff);
			notificationValue.setText(notificationText);
			
			notificationLabel.setTextColor(Color.GRAY);
			notificationValue.setTextColor(Color.GRAY);
		}
		
		System.out.println("Send notification is:" + notificationText);
		
		sharedPrefs = this.getSharedPreferences("Email Id", Context.MODE_PRIVATE);
		// Same pattern as the phone number: a missing key falls back to the placeholder, which is
		// then shown as "none" in grey.
		emailAddress = sharedPrefs.getString("Email", getResources().getString(R.string.txtvw_alerts_emailid_info));
		
		System.out.println("Email id" + emailAddress);
		
		if (emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
		{
			emailAddress = getResources().getString(R.string.txtvw_none);
			
			emailValue.setText(emailAddress);
			emailLabel.setTextColor(Color.GRAY);
			emailValue.setTextColor(Color.GRAY);
		}
		else		
			emailValue.setText(emailAddress);
		
		
		// Highlights the stored action's row only when that row has a value. Every other row is
		// reset to its unselected background, and its flag stays false.
		switch (actionSelected)
		{
			case 0: 
				if (!phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) 
				{	
					callSelected = true;
					callRow.setBackgroundResource(R.drawable.heading);							
				}
				else
				{
					callSelected = false;
					// When the stored action no longer has a value, its row is shown as
					// unselected, but the stored index is left as it is.
					callRow.setBackgroundDrawable(null);	
				}
				
				emailRow.setBackgroundResource(R.drawable.list_line);  	    		
				notificationRow.setBackgroundDrawable(null);
				parentMsgRow.setBackgroundResource(R.drawable.list_line);
				playSongRow.setBackgroundDrawable(null);
				
  	    		break;
  	    	case 1:
  	    		System.out.println("email will be selected");
  	    		
  	    		callRow.setBackgroundDrawable(null);
  	    		
  	    		if (!emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) 
  	    		{		
  	    			emailSelected = true;
  	    			emailRow.setBackgroundResource(R.drawable.heading);  	    							
  	    		}
  	    		else
  	    		{
  	    			emailSelected = false;
  	    			emailRow.setBackgroundResource(R.drawable.list_line);  	    		
  	    		}
  	    		
  	    		notificationRow.setBackgroundDrawable(null);
  	    		parentMsgRow.setBackgroundResource(R.drawable.list_line);
  	    		playSongRow.setBackgroundDrawable(null);
  	    		
	    		break;	
  	    	
  	    	
  	    	case 2:
  	    		callRow.setBackgroundDrawable(null);
  	    		
  	    		emailRow.setBackgroundResource(R.drawable.list_line); 
  	    		
  	    		if (!notificationText.equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff))) 
  	    		{		
  	    			notificationSelected = true;
  	    			notificationRow.setBackgroundResource(R.drawable.heading);  	    							
  	    		}
  	    		else
  	    		{
  	    			notificationSelected = false;
  	    			notificationRow.setBackgroundDrawable(null);
  	    		} 	    			  	    	
  	    		parentMsgRow.setBackgroundResource(R.drawable.list_line);
  	    		playSongRow.setBackgroundDrawable(null);
  	    		  	    		
  	    		break;
  	    	case 3: 
  	    		callRow.setBackgroundDrawable(null);
  	    		
  	    		emailRow.setBackgroundResource(R.drawable.list_line);  	    		
  	    		notificationRow.setBackgroundDrawable(null);
  	    		
  	    		if (!parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) 
  	    		{	    			  	    								
  	    			parentMsgSelected = true;  	    			
  	    			parentMsgRow.setBackgroundResource(R.drawable.heading);  	    						
  	    		}
  	    		else
  	    		{
  	    			parentMsgSelected = false;
  	    			parentMsgRow.setBackgroundResource(R.drawable.list_line);  	    		
  	    		}  	    		  	    		
  	    		playSongRow.setBackgroundDrawable(null);  	    		
  	    		  	    		
  	    		break;
  	    	case 4: 
  	    		callRow.setBackgroundDrawable(null);
  	    		emailRow.setBackgroundResource(R.drawable.list_line);  	    		
  	    		notificationRow.setBackgroundDrawable(null);
  	    		parentMsgRow.setBackgroundResource(R.drawable.list_line);
  	    		
  	    		if (!lullabyName.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) 
				{
					playSongRow.setBackgroundResource(R.drawable.heading);
					playSongSelected = true;
				}	    		
  	    		else  	    		
  	    		{
  	    			playSongSelected = false;
  	    			playSongRow.setBackgroundDrawable(null);   	    			
  	    		}  	    		
				
  	    		break;
  	    		
  	    	// Covers -1 and any index outside 0 to 4, leaving all rows unselected.
  	    	default: 
  	    		callRow.setBackgroundDrawable(null);
  	    		emailRow.setBackgroundResource(R.drawable.list_line);  	    		
  	    		notificationRow.setBackgroundDrawable(null);
  	    		parentMsgRow.setBackgroundResource(R.drawable.list_line);
  	    		playSongRow.setBackgroundDrawable(null);
  	    		break;
  	    }
  	    
  	    // Attached after the setProgress call above, so that initial progress reaches no seek
  	    // listener.
  	    noiseSeekBar.setOnSeekBarChangeListener(new NewMediumFrequencySeekListener(this));
  	    secondsSpinner.setOnItemSelectedListener(new NewMediumTimeSelectedListener(this));
  	    
 	}

	@Override
	public void onClick(View v) {
		if (v.getId() == callRow.getId())
		{
			// This compares the text set in onCreate, so the row stays inert until onCreate runs
			// again with a stored number.
			if (!callValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
			{
				// A second tap on the already selected row turns the selection off.
				if (callSelected)			
				{
					callSelected = false;
					
					callRow.setBackgroundDrawable(null);	
					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);
					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongRow.setBackgroundDrawable(null);
					
					System.out.println("phone is not empty: selection will be -1");
					
					// Reopened because onCreate left sharedPrefs on the "Email Id" file; without
					// this the index would be written there.
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				editor.putInt("SelectedMediumAction", -1);
	 				// commit writes before returning, so the next onCreate reads the new index.
	 				editor.commit();
				}
				else
				{
					callSelected = true;			
					
					callRow.setBackgroundResource(R.drawable.heading);
					emailSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);  	    		
					notificationSelected = false;
					notificationRow.setBackgroundDrawable(null);
					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongRow.setBackgroundDrawable(null);
					
					System.out.println("phone is not empty: selection will be 0");
					
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				// 0 is the index that case 0 in onCreate restores as the call row.
	 				editor.putInt("SelectedMediumAction", 0);
	 				editor.commit();
				}						
		    				
			}
		}
		else if (v.getId() == playSongRow.getId())
		{
			if (!playSongValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
			{
				// As with the call row, a second tap on the selected song row clears all
				// selection.
				if (playSongSelected)
				{
					callSelected = false;
					        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = false;
	        		emailRow.setBackgroundResource(R.drawable.list_line);
	        		notificationSelected = false;
	        		notificationRow.setBackgroundDrawable(null);
	        		parentMsgSelected = false;
	        		parentMsgRow.setBackgroundResource(R.drawable.list_line);
	        		playSongSelected = false;
	        		playSongRow.setBackgroundDrawable(null);
					
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				editor.putInt("SelectedMediumAction", -1);
	 				editor.commit();
				}
				else
				{
					callSelected = false;				
	        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = false;
	        		emailRow.setBackgroundResource(R.drawable.list_line);
	        		notificationSelected = false;
	        		notificationRow.setBackgroundDrawable(null);
	        		parentMsgSelected = false;
	        		parentMsgRow.setBackgroundResource(R.drawable.list_line);
	        		
	        		playSongSelected = true;
	        		
	        		playSongRow.setBackgroundResource(R.drawable.heading);
					
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				// The song row stores 4, which case 4 in onCreate maps back to this row.
	 				editor.putInt("SelectedMediumAction", 4);
	 				editor.commit();
				}							    				
			}
		}
		else if (v.getId() == parentMsgRow.getId())
		{
			if (!parentMsgValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
			{
				if (parentMsgSelected)
				{
					callSelected = false;				
	        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = false;
	        		emailRow.setBackgroundResource(R.drawable.list_line);
	        		notificationSelected = false;
	        		notificationRow.setBackgroundDrawable(null);
	        		parentMsgSelected = false;
	        		parentMsgRow.setBackgroundResource(R.drawable.list_line);
	        		playSongSelected = false;
	        		playSongRow.setBackgroundDrawable(null);
	        		
	        		sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				editor.putInt("SelectedMediumAction", -1);
	 				editor.commit();
				}
				else
				{
					callSelected = false;				
	        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = false;
	        		emailRow.setBackgroundResource(R.drawable.list_line);
	        		notificationSelected = false;
	        		notificationRow.setBackgroundDrawable(null);				
	        		playSongSelected = false;
	        		playSongRow.setBackgroundDrawable(null);
	        		parentMsgRow.setBackgroundResource(R.drawable.heading);
					parentMsgSelected = true;
					
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				// 3 is the index that case 3 in onCreate restores as the parent-message row.
	 				editor.putInt("SelectedMediumAction", 3);
	 				editor.commit();
					
				}					    				
			}
		}
		
		else if (v.getId() == notificationRow.getId())
		{
			// Enabled only when notifications were on at onCreate; this row shows the on or off
			// text rather than "none".
			if (!notificationValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff)))
			{
				if (notificationSelected)
				{
					callSelected = false;				
	        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = false;
	        		emailRow.setBackgroundResource(R.drawable.list_line);
	        		
	        		notificationSelected = false;
	        		notificationRow.setBackgroundDrawable(null);
	        		        		
					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongRow.setBackgroundDrawable(null);
					
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				editor.putInt("SelectedMediumAction", -1);
	 				editor.commit();
				}
				else
				{
					callSelected = false;				
	        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = false;
	        		emailRow.setBackgroundResource(R.drawable.list_line);
					notificationSelected = true;					
	        		notificationRow.setBackgroundResource(R.drawable.heading);				
					parentMsgSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					playSongSelected = false;
					playSongRow.setBackgroundDrawable(null);
					
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				// 2 is the index that case 2 in onCreate restores as the notification row.
	 				editor.putInt("SelectedMediumAction", 2);
	 				editor.commit();
				}							    				
			}
		}
		
		
		
		else if (v.getId() == emailRow.getId())
		{
			if (!emailValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none)))
			{	
				if (emailSelected)
				{
					callSelected = false;				
	        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = false;
	        		        		
					emailRow.setBackgroundResource(R.drawable.list_line);
	        		notificationSelected = false;
	        		notificationRow.setBackgroundDrawable(null);
	        		parentMsgSelected = false;
	        		parentMsgRow.setBackgroundResource(R.drawable.list_line);
	        		playSongSelected = false;
	        		playSongRow.setBackgroundDrawable(null);
	        		
	        		sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				editor.putInt("SelectedMediumAction", -1);
	 				editor.commit();
				}
				else
				{
					callSelected = false;				
	        		
	        		callRow.setBackgroundDrawable(null);
	        		emailSelected = true;
					emailRow.setBackgroundResource(R.drawable.heading);
	        		notificationSelected = false;
	        		notificationRow.setBackgroundDrawable(null);
	        		parentMsgSelected = false;
	        		parentMsgRow.setBackgroundResource(R.drawable.list_line);
	        		playSongSelected = false;
	        		playSongRow.setBackgroundDrawable(null);
					
					sharedPrefs = this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
					
					editor = sharedPrefs.edit();
	 				// 1 is the index that case 1 in onCreate restores as the email row.
	 				editor.putInt("SelectedMediumAction", 1);
	 				editor.commit();
				}		
			}
		}
		
		
	}

	@Override
	public void onStart() {
		super.onStart();
		// The session opened here is closed in onStop, so it covers the time the screen is
		// visible.
		AnalyticsHelper.startSession(this, "YOUR_API_KEY"); // Please enter your API-KEY here
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}	

}
