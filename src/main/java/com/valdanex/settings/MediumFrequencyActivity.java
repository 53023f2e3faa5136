/*
 * Loads the medium-level sensitivity setting and the alert-action choices, and shows them on
 * screen. onCreate reads three stored seek values from separate preference files into static
 * fields and shows the medium one as a percentage. It then reads the phone, email, parent-voice,
 * lullaby and notification settings from their own files to build the rows of an action list. The
 * action index stored in the "Medium" file decides which row starts checked, and only when that
 * action has a value set. Listener objects built with this activity are attached to the back
 * button, spinner, list, seekbar and test image, and an analytics session runs from onStart to
 * onStop.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

import java.util.ArrayList;

public class MediumFrequencyActivity extends Activity {
	
	ImageView backButton;
	SeekBar noiseSeekBar;
	ImageView testNoiseImage;
	TextView noiseValueText;
	static int savedLevel;
	ListView actionList;
	Spinner secondsSpinner;
	/**
	 * Static, so the file last assigned here stays visible to other classes; onCreate repoints it
	 * several times and leaves it on the "Medium" file.
	 */
	public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;
    int sample;
    
    ArrayList actionLabels;
    ArrayList settingItems;
    
    boolean notificationOn;
    String notificationState;
    SharedPreferences preferences;
    String phoneNumber;
    String emailAddress;
    String parentMessage;
    String lullabyFile;
    
    boolean isRecording = false;
    
    /**
     * Public static copies of the three stored seek values, refreshed from the "Low", "Medium" and
     * "High" files each time onCreate runs.
     */
    public static int lowFreqValue;
    public static int mediumFreqValue;
    public static int highFreqValue;
    
    /**
     * These three describe 8000 Hz, mono, 16-bit PCM audio.
     */
    int sampleRate = 8000;
    int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    ArrayList pendingItems = new ArrayList();
    
    String selectedTrackName = null;
   String parentVoiceName = null;
   String callNumberBackup = null;
   String sendStatus = null;
   boolean testRunning = false;
   
   RecordingTask recordingTask;
   
   /**
    * Stored spinner position for the medium level; public static so other classes can read it
    * without an instance.
    */
   public static int selectedSeconds;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mediumfrequency_activity);
        
        noiseSeekBar = (SeekBar)findViewById(R.id.seekbar_testMedium);
        testNoiseImage = (ImageView) findViewById(R.id.imgvw_mediumfreqactivity_testnoise);
        noiseValueText = (TextView)findViewById(R.id.txtvw_mediumvalue);
        actionList = (ListView)findViewById(R.id.list_mediumfrequencyactions);
        secondsSpinner = (Spinner)findViewById(R.id.spinner_mediumfreafterseconds);
        backButton = (ImageView)findViewById(R.id.imgvwback_mediumfreqactivity_settings);
       
        
        // Each level keeps its seek value in its own preference file. When nothing is stored the
        // defaults are 6400 for low, 9600 for high and 12800 for medium.
        prefs= this.getSharedPreferences("Low", Context.MODE_PRIVATE);		        
     	lowFreqValue = prefs.getInt("LowFreqSeekBarValue", 6400);
    	
     	prefs= this.getSharedPreferences("High", Context.MODE_PRIVATE);		        
     	highFreqValue = prefs.getInt("HighFreqSeekBarValue", 9600);
     	
     	prefs= this.getSharedPreferences("Medium", Context.MODE_PRIVATE);		        
     	mediumFreqValue = prefs.getInt("MediumFreqSeekBarValue", 12800);
     	 
     	
     	System.out.println("lowSensilevel:" + lowFreqValue);
     	System.out.println("MediumSensilevel:" + mediumFreqValue);
     	System.out.println("highSensilevel:" + highFreqValue);
     	
     
     	
     	// Progress is the raw stored value in the range 0 to 16000, not a percentage.
     	noiseSeekBar.setMax(16000);
    	

    	noiseSeekBar.setProgress(mediumFreqValue);
    	
    	
         // The shown value is a whole percentage of the 16000 maximum: the default 12800 gives
         // 12800*100/16000 = 80, and integer division drops any fraction.
         int sensivalue =  (mediumFreqValue * 100)/16000;
         noiseValueText.setText(sensivalue+"");
		 
         
  	    // This reads from the "Medium" file only because the last reassignment of prefs above
  	    // pointed it there; reordering those reads would change the source file. A stored 2
  	    // selects spinner position 1.
  	    selectedSeconds = prefs.getInt("SelectedSecondsMedium", 0);
  	    secondsSpinner.setSelection(selectedSeconds -1);
        
		backButton.setOnClickListener(new MediumCloseClickListener(this));
		secondsSpinner.setOnItemSelectedListener(new MediumTimeSelectedListener(this));
		
        preferences = getSharedPreferences("Send Notification",Context.MODE_PRIVATE);        
    	notificationOn = preferences.getBoolean("SendNotificationON",false);
    	
    	System.out.println("Send Notification:"+notificationOn);
    	
    	// This text form of the flag feeds both the list row and the case 3 check below.
    	if (notificationOn)
    		notificationState = "ON";
    	else
    		notificationState = "OFF";
    	
    	//fetch Phone Number
		preferences = getSharedPreferences("Phone Number", Context.MODE_PRIVATE);
		phoneNumber = preferences.getString("Phone", "None");
		
		System.out.println("in high" + phoneNumber);
		System.out.println(phoneNumber.length());
	
		preferences = getSharedPreferences("Email Id", Context.MODE_PRIVATE);
		emailAddress = preferences.getString("Email", "None");
		System.out.println("in high" + emailAddress);
		
		preferences = this.getSharedPreferences("Parent's Voice", Context.MODE_PRIVATE);
        parentMessage = preferences.getString("SelectedParentMessage", "None");
       
        System.out.println("in medium" + parentMessage);
        String parentName;
        // A stored message is cut to the text before its first underscore, so "Mom_1" shows as
        // "Mom"; "None" passes through unchanged.
        if (!parentMessage.equalsIgnoreCase("None"))
        	parentName = parentMessage.substring(0, parentMessage.indexOf("_"));
        else
        	parentName = parentMessage;
        
		preferences = getSharedPreferences("Lullaby", Context.MODE_PRIVATE);
		lullabyFile = preferences.getString("Selected_Music_File_Data", "None");
		
		String lullabyName;
		
		
		// Only the last path segment is shown, e.g. "/music/song.mp3" becomes "song.mp3".
		if (!lullabyFile.equalsIgnoreCase("None"))
		{
			lullabyName = lullabyFile.substring(lullabyFile.lastIndexOf("/") + 1, lullabyFile.length());
		}
		else
			lullabyName = lullabyFile;
		
		System.out.println(lullabyFile);
		
		
		System.out.println("in medium phone" + phoneNumber);
		System.out.println("in medium email" + emailAddress);
		System.out.println("in medium parentmsg" + parentMessage);
		System.out.println("in medium music" + lullabyFile);
		
    	System.out.println("in medium Send Notification:"+notificationOn);
    	System.out.println("in medium Send Notification:"+notificationState);
        
        settingItems = new ArrayList();
      
		// Row order fixes the list positions: 0 call, 1 lullaby, 2 parent voice, 3 notification, 4
		// email. The stored action index in the switch below relies on this order.
		settingItems.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_phonenumber), phoneNumber));
		settingItems.add(new ActionItem(getResources().getString(R.string.txtvw_sounds_import_lullaby), lullabyName));	
		settingItems.add(new ActionItem(getResources().getString(R.string.txtvw_sounds_record_parent_voice), parentName));
		settingItems.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_sendnotification), notificationState));
		settingItems.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_emailid),emailAddress));
      	
      	ActionItemAdapter settingsAdapter = new ActionItemAdapter(this, settingItems);
      	actionList.setAdapter(settingsAdapter);
		
      	actionLabels = new ArrayList();
      	
      	// Labels follow the same five positions and embed the current value, e.g. "Call(None)"
      	// when no phone number is stored.
      	actionLabels.add(0, "Call(" + phoneNumber + ")");
		actionLabels.add(1, "Play Lullaby(" + lullabyName + ")");
		actionLabels.add(2, "Play Parent's Voice(" + parentName + ")");
		actionLabels.add(3, "Push Notification(" + notificationState + ")");
		actionLabels.add(4, "Send Email(" + emailAddress + ")");
		
		prefs= this.getSharedPreferences("Medium", Context.MODE_PRIVATE);
  	     
  	    // -1 means no action has been stored.
  	    int selectedAction = prefs.getInt("SelectedMediumAction", -1);
  	    
  	    System.out.println("in low, selected medium action position:" + selectedAction);    	    
      	
  	    // A stored row is checked only when its setting differs from the matching placeholder
  	    // text, or, for notifications, when the state is not OFF. Otherwise no row is checked.
  	    switch (selectedAction)
  	    {
  	    	
  	    	case 0:
  	    		if (!phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
  	    			actionList.setItemChecked(selectedAction, true);
  	    		break;
  	    	case 1:
  	    		if (!lullabyFile.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_import_lullaby_info)))  	    		
  	    			actionList.setItemChecked(selectedAction, true);
  	    		break;
  	    	case 2:
  	    		if (!parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_record_parent_msg_info)))  	    			
  	    			actionList.setItemChecked(selectedAction, true);
  	    		break;
  	    	case 3:
  	    		if (!notificationState.equalsIgnoreCase("OFF"))  	    			
  	    			actionList.setItemChecked(selectedAction, true);
  	    		break;
  	    	case 4: if (!emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))  	    		
	    				actionList.setItemChecked(selectedAction, true);
  	    			break;	
  	    		
  	    	
  	    	// Reached for -1 and for any index outside 0 to 4.
  	    	default: actionList.setItemChecked(-1, true);
  	    			break;
  	    }
		
  	    
  	  // These listeners are attached only after the initial check state and progress have been set
  	  // above.
  	  actionList.setOnItemClickListener(new MediumActionClickListener(this));
		noiseSeekBar.setOnSeekBarChangeListener(new MediumFrequencySeekListener(this));
        testNoiseImage.setOnClickListener(new MediumRecordToggleListener(this));
		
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
