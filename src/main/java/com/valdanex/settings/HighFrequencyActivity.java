/*
 * Settings screen for the high noise level: a seek bar for its threshold, a spinner of seconds,
 * and a single-choice list of the alert action to run. onCreate reads the three thresholds from
 * the "Low", "Medium" and "High" preference files into static fields. It then reads the phone,
 * lullaby, parent voice, notification and email settings from their own files to build the
 * displayed list and the action labels, and restores the checked action. Listeners attached at the
 * end handle later changes. The static prefs field is left pointing at the "High" file.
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

public class HighFrequencyActivity extends Activity
{
	SeekBar sensitivitySeekBar;
	TextView valueText;
	ImageView backButton;
	ImageView testNoiseButton;
	HighFrequencyRecordTask noiseSource;
	int sampleRate = 8000;
	int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	ListView actionList;
	int highPercent,sample;
	boolean isRecording = false;
	static int savedLevel;
	Spinner secondsSpinner;
	int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Static, so the value read in onCreate is visible without an instance of this screen.
	 */
	public static int selectedSeconds;
	
	/**
	 * Thresholds on the same 0 to 16000 scale as the seek bar.
	 */
	public static int lowSensilevel;
	public static int mediumSensilevel;
	public static int highSensilevel;
    	
	/**
	 * Reassigned for each preference file onCreate reads.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	
	ArrayList pendingItems = new ArrayList();
	
	String cachedPhone = null;
	String cachedLullaby = null;
	String cachedParentMessage = null;
	String cachedEmail = null;
	boolean isRunning = false;
	
	String phoneNumber,lullabyPath,parentMessage, notificationState,emailAddress;
	ArrayList settingItems;
	ArrayList actionLabels;
	boolean notificationOn;
	SharedPreferences sharedPrefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.highfrequency_activity);
		
		sensitivitySeekBar = (SeekBar)findViewById(R.id.seekbar_testHigh);
		testNoiseButton = (ImageView)findViewById(R.id.imgvw_highfreqactivity_testnoise);
		valueText = (TextView)findViewById(R.id.txtvw_highestvalue);
		actionList = (ListView)findViewById(R.id.list_highfrequencyactions);
		secondsSpinner = (Spinner)findViewById(R.id.spinner_highfreafterseconds);
	    backButton = (ImageView) findViewById(R.id.imgvwback_highfreqactivity_settings);
		
	    // Each level lives in its own preference file. The defaults 6400, 9600 and 12800 are 40,
	    // 60 and 80 percent of the 16000 maximum.
	    prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
		lowSensilevel = prefs.getInt("LowFreqSeekBarValue", 6400);
		prefs = getSharedPreferences("Medium", Context.MODE_PRIVATE);
		mediumSensilevel = prefs.getInt("MediumFreqSeekBarValue",9600);
		prefs = getSharedPreferences("High", Context.MODE_PRIVATE);
		highSensilevel = prefs.getInt("HighFreqSeekBarValue", 12800);
		System.out.println("lowSensilevel:"+lowSensilevel);
		System.out.println("mediumSensilevel:"+mediumSensilevel);
		System.out.println("highSensilevel:"+highSensilevel);
		// setMax comes before setProgress so that a stored level above the default maximum of 100
		// is not clamped.
		sensitivitySeekBar.setMax(16000);
		sensitivitySeekBar.setProgress(highSensilevel);
		// Multiplies before dividing so the percent is not truncated to zero: 12800 gives
		// 12800*100/16000 = 80, while a level of 100 gives 0.
		highPercent = (highSensilevel*100)/16000;
		valueText.setText(""+highPercent);
		
		/*seconds spinner*/
		prefs = getSharedPreferences("High", Context.MODE_PRIVATE);
		// The stored value is one-based: a stored 3 selects spinner index 2.
		selectedSeconds = prefs.getInt("SelectedSecondsHigh", 0);
		secondsSpinner.setSelection(selectedSeconds-1);
		
		backButton.setOnClickListener(new HighFrequencyCloseListener(this));
		secondsSpinner.setOnItemSelectedListener(new HighFrequencyTimeSelectListener(this));
		sharedPrefs = getSharedPreferences("Send Notification", Context.MODE_PRIVATE);
		// Defaults to false, which shows OFF; case 3 below never checks the notification row while
		// it is OFF.
		notificationOn=sharedPrefs.getBoolean("SendNotificationON",false);
		System.out.println("Send Notification:"+notificationOn);
		if(notificationOn)
			notificationState="ON";
		else
			notificationState="OFF";
		sharedPrefs = getSharedPreferences("Phone Number", Context.MODE_PRIVATE);
		// Each text setting below defaults to "None" when unset.
		phoneNumber = sharedPrefs.getString("Phone", "None");
		System.out.println("in high"+phoneNumber);
		System.out.println(phoneNumber.length());
		
		 sharedPrefs = getSharedPreferences("Email Id", Context.MODE_PRIVATE);
	    emailAddress = sharedPrefs.getString("Email", "None");
	    System.out.println("in high"+emailAddress);
		 
		 sharedPrefs = getSharedPreferences("Parent's Voice", Context.MODE_PRIVATE);
		 parentMessage = sharedPrefs.getString("SelectedParentMessage","None");
		 System.out.println("in high"+parentMessage);
		 String parentName = parentMessage;
		 // A stored parent message is shown up to its first underscore: "Mom_1" shows "Mom". Any
		 // value other than "None" must contain an underscore; otherwise indexOf returns -1 and
		 // substring throws.
		 if(!parentMessage.equalsIgnoreCase("None"))
			 	parentName = parentMessage.substring(0,parentMessage.indexOf("_"));
   
		 sharedPrefs = getSharedPreferences("Lullaby", Context.MODE_PRIVATE);
		 lullabyPath = sharedPrefs.getString("Selected_Music_File_Data", "None");
		 System.out.println(lullabyPath);
		 String lullabyName = lullabyPath;
		 // Shows only the file name: "/sdcard/a/b.mp3" gives "b.mp3". A path without "/" is kept
		 // whole, because lastIndexOf returns -1 and adding 1 gives 0.
		 if(!lullabyPath.equalsIgnoreCase("None"))
		    lullabyName=lullabyPath.substring(lullabyPath.lastIndexOf("/")+1, lullabyPath.length());
		 System.out.println("in high phone"+phoneNumber);
		 System.out.println("in high email"+emailAddress);
		 System.out.println("in high parentmsg"+parentMessage);
		 System.out.println("in high music"+lullabyPath);
		 System.out.println("in high Send Notification:"+notificationOn);
		 System.out.println("in high Send Notification:"+notificationState);

			 // The order phone, lullaby, parent voice, notification, email fixes positions 0 to 4,
			 // which actionLabels and the switch below also use.
			 settingItems = new ArrayList();
				settingItems.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_phonenumber),phoneNumber));
				settingItems.add(new KeyValue(getResources().getString(R.string.txtvw_sounds_import_lullaby),lullabyName));
				settingItems.add(new KeyValue(getResources().getString(R.string.txtvw_sounds_record_parent_voice),parentName));
				settingItems.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_sendnotification),notificationState));
				settingItems.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_emailid),emailAddress));
				
			
				KeyValueAdapter adapter = new KeyValueAdapter(this, settingItems);
				actionList.setAdapter(adapter);
			actionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			
			  // The labels use the full stored lullaby path and parent message, not the shortened
			  // names shown in the list.
			  actionLabels = new ArrayList();
			  actionLabels.add(0, "Call(" + phoneNumber+ ")");
		      actionLabels.add(1,"Play Lullaby(" +lullabyPath+ ")");
		      actionLabels.add(2,"Play Parent's Voice(" +parentMessage+ ")");
		       actionLabels.add(3,"Push Notification(" +notificationState+ ")");
		       actionLabels.add(4,"Send Email(" +emailAddress+ ")");
		 
		 
		//Initialize high frequency selection
		 HighFrequencyActivity.prefs = getSharedPreferences("High", Context.MODE_PRIVATE);
		 // Returns -1 when no action was ever saved.
		 int selectedHighAction = HighFrequencyActivity.prefs.getInt("SelectedHighAction",-1);
		 
		
			System.out.println("in high, selected high action position:"+selectedHighAction);
			if(selectedHighAction != -1)
			{
				// A saved row is checked only when its setting differs, ignoring case, from the
				// info text in the resources for that row; the notification row needs a state
				// other than OFF. Positions outside 0 to 4 go to the default branch.
				switch(selectedHighAction)
				{
				case 0:
					
					if(!phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
					 actionList.setItemChecked(selectedHighAction,true);
					break;
				case 1:
					
					if(!lullabyPath.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_import_lullaby_info)))
					 actionList.setItemChecked(selectedHighAction,true);
					
					break;
				case 2:
					
					if(!parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_record_parent_msg_info)))
					 actionList.setItemChecked(selectedHighAction,true);
					break;
				case 3:
					
					if(!notificationState.equalsIgnoreCase("OFF"))
					 actionList.setItemChecked(selectedHighAction,true);
					break;
					
				case 4:
					
					if(!emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
					 actionList.setItemChecked(selectedHighAction,true);
					break;
					
				default:
					actionList.setItemChecked(-1, true);
					break;
				}
			}
			else
			{
				actionList.setItemChecked(-1, true);
			}
		
		 actionList.setOnItemClickListener(new HighFrequencyItemClickListener(this));
		
		// Attached after setProgress above, so restoring the saved level does not call the
		// listener.
		sensitivitySeekBar.setOnSeekBarChangeListener(new HighFrequencySeekListener(this));
		testNoiseButton.setOnClickListener(new HighFrequencyRecordToggleListener(this));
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
};
