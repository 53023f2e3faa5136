/*
 * Runs the home screen of a noise monitor. It wires its buttons to listener objects built with
 * this activity, reloads alert settings from several preference files on every resume, and, when
 * monitoring starts, launches a recording task and a chronometer. The play, call, alert and save
 * methods share state through fields, many of them static: the triggered, playing and fired flags,
 * the timestamp strings in the "dd-MMM-yy_HH.mm.ss" pattern, and the device token list. onCreate
 * has to run before onResume, because loadSettings fills the token list that onCreate creates.
 */
package com.valdanex.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdanex.net.EmailPoster;
import com.valdanex.net.ParentMessenger;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Monitoring state lives in fields rather than being passed between methods, so call order
 * matters. triggered must be true before playLullaby or playParentMessage will play anything. The
 * save methods need triggeredEvent and their duration string to be non-null, or equalsIgnoreCase
 * throws.
 */
public class HomeActivity extends Activity {	
	
	boolean started = false;
	Button aboutButton, eventsButton, settingsButton;
	/**
	 * Public and static, so other classes can reach the last file opened here. onCreate points it
	 * at "SettingsAdap", and startMonitoring later points it back at "Home Activity".
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	static String emailAddress, phoneNumber, lullabySelection, parentMessageSelection, notificationState; 
    /**
     * Capture format is 8000 samples per second, one channel, 16-bit PCM. At these values one
     * second of audio takes 8000 × 2 = 16000 bytes.
     */
    int sampleRate = 8000;
    int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    int encoding = AudioFormat.ENCODING_PCM_16BIT;
    RelativeLayout screenLayout;
    Button stopButton,startButton;
    ProgressBar noiseProgress;
    TextView progressTimeText;
	Chronometer recordingChronometer;
	TextView monitorStartText;
	CharSequence monitoringTime;
	AudioManager audioManager;
	
	/**
	 * startMonitoring sets both paths together with the same BN_<timestamp>.amr name, one under
	 * the noise directory and one under a Temp folder in the app directory.
	 */
	String recordingPath,tempRecordingPath; //name of the file to which recording is saved to	
	AudioRecord recorder;
	PowerManager powerManager;
	PowerManager.WakeLock wakeLock;
	Date emailTriggerDate, lastEmailAlertDate, pushTriggerDate, lastPushAlertDate,startDate,endDate;
	
	/**
	 * Filled by loadSettings. Actions default to -1 when never saved. Levels default to 11360,
	 * 6560 and 1920, all below the progress bar's maximum of 16000.
	 */
	static int highAction, mediumAction, lowAction,highLevel,mediumLevel,lowLevel;
	/**
	 * Public and static so other classes can read them; each defaults to 1 when no value was
	 * saved.
	 */
	public static int highSeconds,mediumSeconds,lowSeconds;
	/**
	 * The three fired flags are set back to false by the matching save method once its events are
	 * logged.
	 */
	boolean lowFired = false;
	boolean mediumFired=false;
	boolean highFired=false;
	/**
	 * Set before a clip is created and cleared again if creation fails or callPhone stops the
	 * clip. While it is true, neither play method starts another clip.
	 */
	boolean playing = false;
	/**
	 * Both play methods refuse to start a clip unless this is true, and each save method sets it
	 * back to false.
	 */
	boolean triggered = false;
	/**
	 * Only ever set to true in this class, by callPhone.
	 */
	boolean callStarted = false;
	//currentPrefs used to retrieve data from the shared preferences
	static SharedPreferences currentPrefs;
	
	//duration of the last played clip
	 public String durationText2=null;
	 String playbackEndTime=null;
	 int audioLevel;
	 boolean wasSilenced = false;
	 boolean autoSilent = false;
	 boolean batteryReminder = false;
	 /**
	  * Holds the clip that is currently playing. callPhone stops it, releases it and sets it to
	  * null.
	  */
	 MediaPlayer player;	  // used to play the file
	 /**
	  * Raw list of token strings. onCreate creates it, loadSettings rebuilds it, and sendPushAlert
	  * reads it.
	  */
	 static List deviceTokenList;
	 static String deviceTokens;
		
	 /**
	  * The timestamp strings follow the "dd-MMM-yy_HH.mm.ss" pattern, because the save methods
	  * parse eventStartTime with that pattern to measure clip durations.
	  */
	 static String triggeredEvent, durationText,  monitorStartTime, sleepEndTime,eventStartTime,lullabyEndTime, eventEndTime, lastTimestamp;
	/**
	 * An empty string means there is no sleep period to log. A null value makes the save method
	 * throw before it logs anything.
	 */
	String lowDuration,highDuration;
	 String mediumDuration;
	
	 int lastFile = 0;
	 int counter;
	 boolean batteryAlert10Sent, batteryAlert7Sent, batteryAlert5Sent;
	 
	 HighAlertTimer highTimer;
	 MediumAlertTimer mediumTimer;
	 LowAlertTimer lowTimer;
	 MonitorStartTimer monitorStartTimer;
	 EventsDbHelper eventLogger;
	 
    String lastEmailAlertTime = "14-May-13_15.08.02";
    String lastPushAlertTime = "14-May-13_15.08.02";
	AlertDialog.Builder quitDialogBuilder;
	AlertDialog.Builder alertDialogBuilder;
	AlertDialog.Builder settingsDialogBuilder;
	/**
	 * loadSettings mirrors this flag as the text "ON" or "OFF" in notificationState.
	 */
	static boolean notificationEnabled;
	boolean lowAlertPending = false;
	boolean mediumAlertPending = false;
	boolean highAlertPending = false;
	
	/**
	 * Registered in onCreate only when batteryReminder is set. onBackPressed unregisters it under
	 * the same flag, and the flag is read only once, in onCreate, so the two stay in step.
	 */
	final BroadcastReceiver batteryReceiver = new BatteryReceiver(HomeActivity.this);	
	
	/**
	 * Plays a recorded message from the messages directory and returns a readable form of its
	 * length. Nothing plays if a clip is already playing or no alert has been triggered.
	 */
	public String playParentMessage(String parentMsg)
	{
		String fullFilePath = AppState.messagesDirectory + "/" + parentMsg;
		System.out.println("Parent Msg:" + fullFilePath);
		
		// When this guard fails, the method still returns durationText2, which holds the text from
		// an earlier clip or null if there was none.
		if (!playing && triggered)
		{
			try {
				
				// Set before the player exists so that a second call cannot start an overlapping
				// clip. The catch below clears it again if anything fails.
				playing = true;
					
				// MediaPlayer.create returns null when it cannot prepare the source. The start
				// call then throws a NullPointerException, which the catch below handles.
				player = MediaPlayer.create(this, Uri.parse(fullFilePath));				
				player.start();
	
				// The duration is split into remainders. For 3725000 ms: dursec is 3725 and durmin
				// is 62, so dursec becomes 5. durhr is 1 and durday is 0, so durmin becomes 2,
				// giving "1 hour(s) 2 min(s) 5 sec(s)".
				int dursec = player.getDuration()/1000;
				int durmin = player.getDuration()/60000;
				dursec = dursec - durmin * 60;
				
				int durhr = player.getDuration()/3600000;
				int durday = durhr/24;
				durmin = durmin - durhr * 60;
				durhr = durhr - durday * 24;
				// A clip shorter than one second matches no branch, so durationText2 keeps its
				// previous value.
				if(durday >0)
					
				{
					durationText2=String.format("%d day(s) %d hour(s) %d min(s) %d sec(s)", durday, durhr,durmin,dursec);
					System.out.println("duration:"+durationText2);
				}
				else if(durhr >0)
				{
					durationText2=String.format("%d hour(s) %d min(s) %d sec(s)", durhr,durmin,dursec);
					System.out.println("duration:"+durationText2);
				}
				else if(durmin >0)
				{
					durationText2=String.format("%d min(s) %d sec(s)",durmin,dursec);
					System.out.println("duration:"+durationText2);
					
				}
				else if(dursec > 0)
				{  
					durationText2=String.format("%d sec(s)",dursec);
					System.out.println("duration:"+durationText2);
				}
				// The listener is attached only after start, so it never sees an earlier clip.
				player.setOnCompletionListener(new PlaybackCompletionListener(HomeActivity.this));
			} catch (Exception e) {
				// no player could be made or started, so nothing plays
				playing = false;
			}  
		}
		return durationText2;
	}
	/**
	 * Turns the gap between two dates into the same day/hour/min/sec text the play methods build.
	 * For example, 90500 ms gives 90 s and 1 min, and the seconds drop to 30, so the result is "1
	 * min(s) 30 sec(s)". A gap under one second, or an end before the start, returns "".
	 */
	public String formatDuration(Date start, Date end)
	{
		String dur = "";
		
		long  start_millis = start.getTime();   //will have System Time in Millliseconds
		long  end_millis = end.getTime();
		System.out.println("StartMillis:"+start_millis +  " endMillis:"+end_millis);
		
		long  difference = end_millis - start_millis;

		int durationInSecs = (int) difference/1000;
		int durationInMins = (int) difference/60000;
		// Each unit is reduced to its remainder after the next larger unit is taken out: seconds
		// after minutes, minutes after hours, hours after days.
		durationInSecs = durationInSecs - durationInMins * 60;
		int durationInHours = (int) difference/3600000;
		int durationInDays = durationInHours/24;
		durationInMins = durationInMins - durationInHours * 60;
		durationInHours = durationInHours - durationInDays * 24;
		if(durationInDays >0)
		{
			dur=String.format("%d day(s) %d hour(s) %d min(s) %d sec(s)",durationInDays,durationInHours,durationInMins,durationInSecs);
		}
		else if(durationInHours >0)
		{
			dur=String.format("%d hour(s) %d min(s) %d sec(s)",durationInHours,durationInMins,durationInSecs);
		}
		else if(durationInMins>0)
		{
			dur=String.format("%d min(s) %d sec(s)",durationInMins,durationInSecs);
		}
		else if(durationInSecs>0)
		{
			dur=String.format("%d sec(s)",durationInSecs);
			
		}
		System.out.println(dur);
		return dur;
		
	}
	/**
	 * Shows the monitoring widgets, builds the recording paths from the current time, stores that
	 * time as the session start, starts the chronometer and the recording task, and optionally
	 * silences the ringer.
	 */
	public void startMonitoring()
	{
		noiseProgress.setVisibility(View.VISIBLE);
		progressTimeText.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.VISIBLE);
		AppState.monitoring = true;
		monitorStartText.setVisibility(View.INVISIBLE);
		// Cleared so that a sleep end from an earlier session does not leak into this session's
		// logged events.
		sleepEndTime = null;
		wasSilenced = false;
		
		String noiseDirectory = AppState.noiseDirectory;
		String tempDirectory = AppState.appDirectory + "/Temp";	
		File noiselogdir = new File(noiseDirectory);
		File tempDir = new File(tempDirectory);
		// mkdirs also creates any missing parent folders.
		if(!noiselogdir.isDirectory())
		{
			//create directory
			noiselogdir.mkdirs();
		}
		// This is the pattern that every timestamp in this class uses. The alert methods cut the
		// clock part out of it using its underscore and its last dot.
		String ts = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss").format(new Date()); //finds the timestamp
	
		recordingPath = noiselogdir.getAbsolutePath() +  "/" + "BN_" + ts + ".amr";
		tempRecordingPath = tempDir.getAbsolutePath() + "/" + "BN_" + ts + ".amr";
		
		// monitoring was set to true a few lines above, so this branch runs on every call.
		if(AppState.monitoring == true) //checks the state of monitoring variable
		{
			prefs = HomeActivity.this.getSharedPreferences("Home Activity",Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			// clear removes every key in the "Home Activity" file, so MonitorStartTime is the only
			// value left after commit. commit writes synchronously.
			prefsEditor.clear();
			prefsEditor.putString("MonitorStartTime", ts);
			prefsEditor.commit();
			
			monitorStartTime = ts;
			
			//starts the Chronometer while starting the monitoring
			recordingChronometer.setBase(SystemClock.elapsedRealtime());
			recordingChronometer.start();
			recordingChronometer.setOnChronometerTickListener(new ChronometerTickListener(HomeActivity.this));
		
		}
			
			// Started only after the paths and the start time are in place.
			RecordingTask recorderTask = new RecordingTask(HomeActivity.this);
			//starts the recording
			recorderTask.execute();		
			
			try
			{
			System.out.println("Start:"+autoSilent);
			
			// autoSilent is read once in onCreate. Any exception from changing the ringer mode is
			// swallowed, so monitoring continues with the ringer unchanged.
			if (autoSilent == true)
			{
				audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			}
			}
			catch(Exception ex)
			{
				
			}
			
	}
	
	/**
	 * Builds the subject and body from string resources and posts them with the device name and
	 * registration id. The body gets only the clock part of alertTime.
	 */
	public void sendEmailAlert(String emailToSend, String alertTime) 
	{
		
		String EMAIL_API = "http://service.example:8080/MonitorBaby/rest/mail";
		
		Resources res = getResources();
		String subject = res.getString(com.valdanex.app.R.string.mail_subject);
		// Takes the text between the first underscore and the last dot, so a stamp ending
		// "_14.05.09" yields "14.05". Unlike sendPushAlert, this is not wrapped in a try, so a
		// stamp without these characters throws here.
		String clockTime = alertTime.substring(alertTime.indexOf("_")+1,alertTime.lastIndexOf("."));
		String emailMessage = String.format(res.getString(com.valdanex.app.R.string.noisemsg), clockTime);
			
		String status = EmailPoster.sendEmail(EMAIL_API, AppState.deviceName,
				AppState.registrationId, emailToSend, subject, emailMessage);
		// The returned status is only printed and never acted on.
		System.out.println("Email sent status in home activity:"+status);
	}

	 
	/**
	 * Same flow as playParentMessage, except that relPath is parsed as the Uri directly instead of
	 * being joined to the messages directory, and a different completion listener is attached.
	 */
	public String playLullaby(String relPath)
	{
		System.out.println("Lullaby playing:" + relPath);
		
		if (!playing && triggered)
		{
			try {
				
				playing = true;
				
				player = MediaPlayer.create(this, Uri.parse(relPath));				
				player.start();
	
				int dursec = player.getDuration()/1000;
				int durmin = player.getDuration()/60000;
				dursec = dursec - durmin * 60;
				
				int durhr = player.getDuration()/3600000;
				int durday = durhr/24;
				durmin = durmin - durhr * 60;
				durhr = durhr - durday * 24;
				if(durday >0)
					
				{
					durationText2=String.format("%d day(s) %d hour(s) %d min(s) %d sec(s)", durday, durhr,durmin,dursec);
					System.out.println("duration:"+durationText2);
				}
				else if(durhr >0)
				{
					durationText2=String.format("%d hour(s) %d min(s) %d sec(s)", durhr,durmin,dursec);
					System.out.println("duration:"+durationText2);
				}
				else if(durmin >0)
				{
					durationText2=String.format("%d min(s) %d sec(s)",durmin,dursec);
					System.out.println("duration:"+durationText2);
					
				}
				else if(dursec > 0)
				{  
					durationText2=String.format("%d sec(s)",dursec);
					System.out.println("duration:"+durationText2);
				}
				player.setOnCompletionListener(new MediaPlayerCompletionListener(HomeActivity.this));
			} catch (Exception e) {
				// no player could be made or started, so nothing plays
				playing = false;
			} 
		}
		return durationText2;
	}
		
	/**
	 * Each setting lives in its own preferences file. Values that were never saved fall back to
	 * the defaults given here, several of them taken from string resources. Runs on every resume,
	 * so changes made on other screens take effect when the user returns.
	 */
	public void loadSettings()
	{
		// Each step reassigns the static currentPrefs, so after this method it points at the
		// "Splash Screen" file.
		currentPrefs = getSharedPreferences("High", MODE_PRIVATE);
		highAction  = currentPrefs.getInt("SelectedHighAction", -1);
		System.out.println("HomeActivitySelectedHighAction" + highAction);
		
		
		currentPrefs = getSharedPreferences("Medium", MODE_PRIVATE);
		mediumAction  = currentPrefs.getInt("SelectedMediumAction", -1);
		System.out.println("HomeActivitySelectedMediumAction" + mediumAction);
		
		currentPrefs = getSharedPreferences("Low", MODE_PRIVATE);
		lowAction  = currentPrefs.getInt("SelectedLowAction", -1);
	
		System.out.println("HomeActivitySelectedLowAction" + lowAction);
		
		currentPrefs = getSharedPreferences("Phone Number",MODE_PRIVATE);
		phoneNumber = currentPrefs.getString("Phone", getResources().getString(com.valdanex.app.R.string.txtvw_alerts_phonenumber_info));
		System.out.println("HomeActivitySelectedPhone" + phoneNumber + " & length:" + phoneNumber.length());
		
		currentPrefs = getSharedPreferences("Lullaby", MODE_PRIVATE);
		lullabySelection = currentPrefs.getString("Selected_Music_File_Data", "None");
		System.out.println("HomeActivitySelectedLullaby::" + lullabySelection);
		
		currentPrefs = getSharedPreferences("Parent's Voice", MODE_PRIVATE);
		parentMessageSelection = currentPrefs.getString("SelectedParentMessage", "None");
		System.out.println("HomeActivitySelectedParentMsg" + parentMessageSelection);
	
		currentPrefs = getSharedPreferences("Send Notification State", MODE_PRIVATE);
		notificationEnabled  = currentPrefs.getBoolean("SendNotificationON", false);
		// Keeps a text form of the flag alongside the boolean.
		if (notificationEnabled == true)
			notificationState = "ON";
		else
			notificationState = "OFF";
	
		System.out.println("HomeActivitySelectedNotificationState" + notificationState);
	
		currentPrefs = getSharedPreferences("Email Id", MODE_PRIVATE);
		emailAddress = currentPrefs.getString("Email", getResources().getString(com.valdanex.app.R.string.txtvw_alerts_emailid_info));
		System.out.println("HomeActivitySelectedEmail:" + emailAddress + " & length:" + emailAddress.length());
		
		
		currentPrefs = getSharedPreferences("High", MODE_PRIVATE);
		highLevel = currentPrefs.getInt("HighFreqSeekBarValue",11360);
		System.out.println("HomeActivityHighLevel:::" + highLevel);
		
		currentPrefs = getSharedPreferences("Medium", MODE_PRIVATE);
		mediumLevel = currentPrefs.getInt("MediumFreqSeekBarValue",6560);
		System.out.println("HomeActivityMediumLevel::" + mediumLevel);
		
		currentPrefs = getSharedPreferences("Low", MODE_PRIVATE);
		lowLevel = currentPrefs.getInt("LowFreqSeekBarValue",1920);
		System.out.println("HomeActivityLowLevel::" + lowLevel);
		
		currentPrefs = getSharedPreferences("Send Notification", MODE_PRIVATE);
		
		deviceTokens = currentPrefs.getString("SelectedDeviceTokens", "None");		

		
		// "None" in any letter case empties the list. Otherwise "abc,def" becomes two entries,
		// "abc" and "def".
		if (deviceTokens.equalsIgnoreCase("None"))
		{
			deviceTokenList.clear();
		}
		else
		{
			// the list is rebuilt on every resume
			deviceTokenList.clear();
			// String.split drops trailing empty strings, so "abc," yields just one token.
			String tokens[] = deviceTokens.split(",");
			for(int i=0; i<tokens.length; i++)
			{
				System.out.println("Token at " + i + " is " + tokens[i]);
				deviceTokenList.add(tokens[i]);
				System.out.println("In array:" + (String)deviceTokenList.get(i));
			}
		}
		
		System.out.println(deviceTokens);
		 
		 
		 currentPrefs = getSharedPreferences("High",MODE_PRIVATE);
		 highSeconds = currentPrefs.getInt("SelectedSecondsHigh", 1);
		 System.out.println("HomeActivity high seconds:" + highSeconds);
		 
		 currentPrefs = getSharedPreferences("Medium",MODE_PRIVATE);
		 mediumSeconds = currentPrefs.getInt("SelectedSecondsMedium", 1);
		 System.out.println("HomeActivity medium seconds:" + mediumSeconds);
		 
		 currentPrefs = getSharedPreferences("Low",MODE_PRIVATE);
		 lowSeconds = currentPrefs.getInt("SelectedSecondsLow", 1);
		 System.out.println("HomeActivity low seconds:" + lowSeconds);
		
		currentPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);
		// The device name stored here is the one sendEmailAlert sends along with each email.
		AppState.deviceName = currentPrefs.getString("DEVICENAME", getResources().getString(com.valdanex.app.R.string.txtvw_none));
		System.out.println("Home Activity Device name:" + AppState.deviceName);	
		
	}
	/**
	 * Builds a JSON array of quoted tokens from deviceTokenList, so entries a and b give
	 * ["a","b"]. It then sends either the noise message or the low-battery message. Any alertState
	 * other than the two matched below sends nothing.
	 */
	public void sendPushAlert(String alertTime, String alertState)
	{
		StringBuilder tokenArray = new StringBuilder();
		tokenArray.append('[');
		
		for (int i=0; i<deviceTokenList.size(); i++)
		{
			if(i != deviceTokenList.size() -1)
			{
				tokenArray.append('\"').append((String)deviceTokenList.get(i)).append('\"').append(',');
			}
			else
			{
				tokenArray.append('\"').append((String)deviceTokenList.get(i)).append('\"').append(']');
			}
		}
		String tokenArrayJson = tokenArray.toString();
		System.out.println(tokenArrayJson);

		try
		{
			// Cuts the stamp to its clock part. If the stamp has no dot, substring gets an end of
			// -1 and throws; the exception is caught and the full string is used instead.
			alertTime = alertTime.substring(alertTime.indexOf("_")+1,alertTime.lastIndexOf("."));
		}
		catch(Exception ex)
		{
			
		}
		
		// Both messages are built before the state is checked, even though at most one of them is
		// sent.
		String noiseMessage = String.format(getResources().getString(com.valdanex.app.R.string.noisemsg), alertTime);
		String batteryLow = getResources().getString(com.valdanex.app.R.string.batterylowmsg);
	
		if (alertState.equalsIgnoreCase("Crying Alert!"))
		{
			ParentMessenger.sendParentMessage("http://service.example:8080/MonitorBaby/rest/push", AppState.registrationId, tokenArrayJson, noiseMessage);
		}
		else if (alertState.equalsIgnoreCase("Low Battery Alert!"))
		{
			ParentMessenger.sendParentMessage("http://service.example:8080/MonitorBaby/rest/push", AppState.registrationId, tokenArrayJson, batteryLow);
		}
	}
		
		/**
		 * Uses the same pattern that the save methods parse. A new formatter is made on each call,
		 * so no SimpleDateFormat instance, which is not thread-safe, is shared between calls.
		 */
		public String currentTimestamp()
	{
		Date d= new Date();
		SimpleDateFormat sdf=new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");
		return sdf.format(d);
	  
	  
	}
		
		//placing a call	
		public void callPhone(String phoneNumber)
	{
		 	
		// Stops and releases any clip before dialing so that audio does not continue into the
		// call. ACTION_CALL dials without asking the user and needs the CALL_PHONE permission. Any
		// failure is printed and ignored.
		try
		{
			if (playing == true)
	        {
	        	playing = false;
				player.stop();
				player.release();
				player = null;
	        }
		// Set before startActivity, so the flag is true even if launching the call throws.
		callStarted = true;
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		
        callIntent.setData(Uri.parse("tel:"+phoneNumber));
        startActivity(callIntent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
	}
		
		
		
		
	//save low event
	public void saveLowEvent()
	{
		  // Logs a low-tier alert cycle. First it logs the sleep period from eventStartTime to
		  // sleepEndTime, if lowDuration is non-empty. It then moves eventStartTime up to
		  // sleepEndTime, stamps eventEndTime with the current time, and logs one record for the
		  // action named in triggeredEvent, using type 2 for email, 3 for phone, 4 for
		  // notification, 5 for lullaby and 6 for parent message.
		  System.out.println("BabySleptStarttime:"+monitorStartTime);
			System.out.println("BabySleptEndtime:"+sleepEndTime);
			System.out.println("duration:"+ lowDuration);
			System.out.println("Triggered event:"+triggeredEvent);
			System.out.println("event start time:"+eventStartTime);
		if(!lowDuration.equalsIgnoreCase(""))
		{
			eventLogger.insertEvent(new EventRecord(0,getResources().getString(com.valdanex.app.R.string.db_sleep),eventStartTime,sleepEndTime,lowDuration,eventEndTime,monitorStartTime));
		}
		// The sleep record has to be written first, because it still needs the old eventStartTime.
		eventStartTime=sleepEndTime;
		eventEndTime=currentTimestamp();
		// triggeredEvent is compared with localized resource strings, so it must hold one of those
		// exact texts, ignoring case. Any other value logs no action record.
		if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_emailsent)))
		{
			eventLogger.insertEvent(new EventRecord(2,getResources().getString(com.valdanex.app.R.string.db_email),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));
	
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_phonecallmade)))
		{
			eventLogger.insertEvent(new EventRecord(3,getResources().getString(com.valdanex.app.R.string.db_phone),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));
	
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_notificationsent)))
		{
			eventLogger.insertEvent(new EventRecord(4,getResources().getString(com.valdanex.app.R.string.db_notification),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_lullabyplayed)))
		{
			// For a played clip, the duration is measured from the end of sleep to the current
			// time. For example, a gap of 90 s is recorded as "1 min(s) 30 sec(s)".
			lullabyEndTime=eventEndTime;
			String format="dd-MMM-yy_HH.mm.ss";
			SimpleDateFormat sdf=new SimpleDateFormat(format);
			Date d1=null,d2=null;
			try
			{
				d1=sdf.parse(eventStartTime);	
				d2=sdf.parse(lullabyEndTime);
				durationText=formatDuration(d1,d2);
			} 
			catch (ParseException e)
			{
			e.printStackTrace();
			}
	
			eventLogger.insertEvent(new EventRecord(5,getResources().getString(com.valdanex.app.R.string.db_lullaby),eventStartTime,lullabyEndTime,durationText,eventEndTime,monitorStartTime));
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_parentmsgplayed)))
		{
			lullabyEndTime=eventEndTime;
			String format="dd-MMM-yy_HH.mm.ss";
			SimpleDateFormat sdf=new SimpleDateFormat(format);
			Date d1=null,d2=null;
			try
			{
				d1=sdf.parse(eventStartTime);	
				d2=sdf.parse(lullabyEndTime);
				durationText=formatDuration(d1,d2);
			} 
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			eventLogger.insertEvent(new EventRecord(6,getResources().getString(com.valdanex.app.R.string.db_parentmsgplayed),eventStartTime,lullabyEndTime,durationText,eventEndTime,monitorStartTime));
	
		}
		
		eventStartTime=sleepEndTime;
	
		lowFired = false;
	
		// Clearing triggered allows the next alert to play a clip again.
		triggered = false;
	
		System.out.println("isLowFired:" + lowFired + " & isTriggered:" + triggered);
		
	}

	
	//high events will be stored

	public void saveHighEvent() 
	{
		// Identical to saveLowEvent except that it reads highDuration and resets highFired. It
		// resets the flags before moving eventStartTime, which leaves the same final state.
		System.out.println("BabySleptStarttime:"+monitorStartTime);
		System.out.println("BabySleptEndtime:"+sleepEndTime);
		System.out.println("duration:"+ highDuration);
		System.out.println("Triggered event:"+triggeredEvent);

		if(!highDuration.equalsIgnoreCase(""))
		{
			eventLogger.insertEvent(new EventRecord(0,getResources().getString(com.valdanex.app.R.string.db_sleep),eventStartTime,sleepEndTime,highDuration,eventEndTime,monitorStartTime));
		}
		eventStartTime=sleepEndTime;
		eventEndTime=currentTimestamp();
		if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_emailsent)))
		{
			eventLogger.insertEvent(new EventRecord(2,getResources().getString(com.valdanex.app.R.string.db_email),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));

		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_phonecallmade)))
		{
			eventLogger.insertEvent(new EventRecord(3,getResources().getString(com.valdanex.app.R.string.db_phone),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));

		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_notificationsent)))
		{
			eventLogger.insertEvent(new EventRecord(4,getResources().getString(com.valdanex.app.R.string.db_notification),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_lullabyplayed)))
		{
			lullabyEndTime=eventEndTime;
			String format="dd-MMM-yy_HH.mm.ss";
			SimpleDateFormat sdf=new SimpleDateFormat(format);
			Date d1=null,d2=null;
			try
			{
				d1=sdf.parse(eventStartTime);	
				d2=sdf.parse(lullabyEndTime);
				durationText=formatDuration(d1,d2);
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}

			eventLogger.insertEvent(new EventRecord(5,getResources().getString(com.valdanex.app.R.string.db_lullaby),eventStartTime,lullabyEndTime,durationText,eventEndTime,monitorStartTime));
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_parentmsgplayed)))
		{
			lullabyEndTime=eventEndTime;
			String format="dd-MMM-yy_HH.mm.ss";
			SimpleDateFormat sdf=new SimpleDateFormat(format);
			Date d1=null,d2=null;
			try
			{
				d1=sdf.parse(eventStartTime);	
				d2=sdf.parse(lullabyEndTime);
				durationText=formatDuration(d1,d2);
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}

			eventLogger.insertEvent(new EventRecord(6,getResources().getString(com.valdanex.app.R.string.db_parentmsgplayed),eventStartTime,lullabyEndTime,durationText,eventEndTime,monitorStartTime));

		}
		highFired = false;
		triggered = false;
		System.out.println("isHighFired:" + highFired + " & isTriggered:" + triggered);
		eventStartTime=sleepEndTime;
	}

	/**
	 * Identical to saveLowEvent except that it reads mediumDuration and resets mediumFired.
	 */
	public void saveMediumEvent()
	{
		System.out.println("BabySleptStarttime:"+monitorStartTime);
		System.out.println("BabySleptEndtime:"+sleepEndTime);
		System.out.println("duration:"+ mediumDuration);
		System.out.println("Triggered event:"+triggeredEvent);
		if(!mediumDuration.equalsIgnoreCase(""))
		{
			eventLogger.insertEvent(new EventRecord(0,getResources().getString(com.valdanex.app.R.string.db_sleep),eventStartTime,sleepEndTime,mediumDuration,eventEndTime,monitorStartTime));
		}
		eventStartTime=sleepEndTime;
		eventEndTime=currentTimestamp();
		if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_emailsent)))
		{
			eventLogger.insertEvent(new EventRecord(2,getResources().getString(com.valdanex.app.R.string.db_email),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));
	
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_phonecallmade)))
		{
			eventLogger.insertEvent(new EventRecord(3,getResources().getString(com.valdanex.app.R.string.db_phone),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));
	
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_notificationsent)))
		{
			eventLogger.insertEvent(new EventRecord(4,getResources().getString(com.valdanex.app.R.string.db_notification),eventStartTime,eventStartTime,durationText,eventEndTime,monitorStartTime));
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_lullabyplayed)))
		{
			lullabyEndTime=eventEndTime;
			String format="dd-MMM-yy_HH.mm.ss";
			SimpleDateFormat sdf=new SimpleDateFormat(format);
			Date d1=null,d2=null;
			try 
			{
				d1=sdf.parse(eventStartTime);	
				d2=sdf.parse(lullabyEndTime);
				durationText=formatDuration(d1,d2);
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}
	
			eventLogger.insertEvent(new EventRecord(5,getResources().getString(com.valdanex.app.R.string.db_lullaby),eventStartTime,lullabyEndTime,durationText,eventEndTime,monitorStartTime));
		}
		else if(triggeredEvent.equalsIgnoreCase(getResources().getString(com.valdanex.app.R.string.db_parentmsgplayed)))
		{
			lullabyEndTime=eventEndTime;
			String format="dd-MMM-yy_HH.mm.ss";
			SimpleDateFormat sdf=new SimpleDateFormat(format);
			Date d1=null,d2=null;
			try 
			{
				d1=sdf.parse(eventStartTime);	
				d2=sdf.parse(lullabyEndTime);
				durationText=formatDuration(d1,d2);
			} 
			catch (ParseException e) 
			{
				e.printStackTrace();
			}
	
			eventLogger.insertEvent(new EventRecord(6,getResources().getString(com.valdanex.app.R.string.db_parentmsgplayed),eventStartTime,lullabyEndTime,durationText,eventEndTime,monitorStartTime));
	
		}
	
	eventStartTime=sleepEndTime;
	
	triggered = false;
	
	mediumFired = false;
	
	System.out.println("isMediumFired:" + mediumFired + " & isTriggered:" + triggered);
	
	}
	
/**
 * While monitoring, asks for confirmation instead of leaving the screen. Otherwise it unregisters
 * the battery receiver, if one was registered, and closes the activity.
 */
@Override
public void onBackPressed() {
		
		System.out.println("back pressed");
		
		if(AppState.monitoring == true)
		{
			//Instantiate the AlertDialog.Builder with the provided context
			 quitDialogBuilder = new AlertDialog.Builder(this);
			
			// Set the dialog title
			quitDialogBuilder.setTitle(com.valdanex.app.R.string.dialog_quit_title);
			   
			// Set the dialog message
			quitDialogBuilder.setMessage(com.valdanex.app.R.string.dialog_quit_message);
        
			//Set Yes Button
			quitDialogBuilder.setPositiveButton(com.valdanex.app.R.string.dialog_quit_yes, new StopMonitorListener(HomeActivity.this));
		       
			//Set Cancel Button
			quitDialogBuilder.setNegativeButton(com.valdanex.app.R.string.button_cancel, new CancelDialogListener(HomeActivity.this));
			
			// Not cancelable, so the back key cannot dismiss the dialog; the user has to choose
			// one of its two buttons.
			quitDialogBuilder.setCancelable(false);
		
			quitDialogBuilder.show();
			
		}
		else
		{
			if (batteryReminder == true)
			{
				// This must match the registration in onCreate, because unregisterReceiver throws
				// IllegalArgumentException for a receiver that was never registered.
				unregisterReceiver(batteryReceiver);
			}
			finish();
		}
		
		}
		
	     
	
		/**
		 * Looks up every view, sets the progress bar scale, reads the battery-reminder and
		 * auto-silent settings once, registers the battery receiver if needed, and attaches a
		 * listener object to each button.
		 */
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			
			setContentView(com.valdanex.app.R.layout.home_activity);
			
			// Makes the hardware volume keys control the media stream, which is the stream the
			// clips play on.
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			DisplayMetrics metrics;
			float density;
			metrics = getResources().getDisplayMetrics();
			density = metrics.density;		
			
			powerManager = (PowerManager) getSystemService(POWER_SERVICE);
			
			  // The screen size class is only printed, and it has no effect on the layout.
			  int screenSize=getResources().getConfiguration().screenLayout;  
              if ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
                      System.out.println("small");
              } else if ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                      System.out.println("large");
              } else if ((screenSize & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                      System.out.println("normal");
              }
			
			  aboutButton = (Button) findViewById(com.valdanex.app.R.id.btn_AddTask);
			  eventsButton = (Button) findViewById(com.valdanex.app.R.id.btn_Event);
			  settingsButton = (Button) findViewById(com.valdanex.app.R.id.btn_Settings);
			  startButton = (Button) findViewById(com.valdanex.app.R.id.btn_mon_start);   
			  screenLayout = (RelativeLayout) findViewById(com.valdanex.app.R.id.lnr_start_screen);
			  stopButton= (Button) findViewById(com.valdanex.app.R.id.btn_mon_stop);
			  noiseProgress = (ProgressBar) findViewById(com.valdanex.app.R.id.prgrsbar_noise);
			  progressTimeText = (TextView) findViewById(com.valdanex.app.R.id.txtvw_progress_time);
			  recordingChronometer = (Chronometer) findViewById(com.valdanex.app.R.id.chronoRecTime);
			  monitorStartText= (TextView) findViewById(com.valdanex.app.R.id.txtvw_monitorstarttimer);
			  monitorStartText.setVisibility(View.INVISIBLE);
			  // Sets the bar's scale to 16000, above every default noise level that loadSettings
			  // uses.
			  noiseProgress.setMax(16000);
				
			  eventLogger = new EventsDbHelper(HomeActivity.this);
			  
			  prefs = this.getSharedPreferences("Home Activity",Context.MODE_PRIVATE);
			  
			  // Must be created here, because onResume calls loadSettings, which clears and fills
			  // this list.
			  deviceTokenList = new ArrayList<String>();
			  
			  prefs = this.getSharedPreferences("SettingsAdap",Context.MODE_PRIVATE);							
			  batteryReminder = prefs.getBoolean("SetBatteryReminder", false);		
			  
			  prefs = this.getSharedPreferences("SettingsAdap",Context.MODE_PRIVATE);							
			  autoSilent = prefs.getBoolean("SetAutoSilent", false);		
			  
			  // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current
			  // battery state as soon as it is registered.
			  if(batteryReminder)
				registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			  
				 audioManager =
				         (AudioManager) getSystemService(this.AUDIO_SERVICE);
			  
			  aboutButton.setOnClickListener(new AboutClickListener(HomeActivity.this));	
			  eventsButton.setOnClickListener(new EventsClickListener(HomeActivity.this));
			  settingsButton.setOnClickListener(new SettingsClickListener(HomeActivity.this));
			
			  startButton.setOnClickListener(new MonitorStartListener(HomeActivity.this));	
			
			  stopButton.setOnClickListener(new StopMonitorClickListener(HomeActivity.this));	
			  
			  
		}
		
		
		@Override
		public void onDestroy()
		{
			super.onDestroy();
		}
		
		
		

		@Override
		public void onResume() 
		{
			
			
			super.onResume();
			
			System.out.println("onResume");
			// Reloading on every resume applies any settings changed on other screens before the
			// next alert.
			loadSettings();
					
		}
		
		@Override
		public void onStart()
		{
			super.onStart();
			// Starts an analytics session, which onStop ends.
			AnalyticsHelper.startSession(HomeActivity.this, "YOUR_FLURRY_API_KEY");
		}
		
		@Override
		public void onStop()
		{
			super.onStop();
			AnalyticsHelper.endSession(HomeActivity.this);
		}
		
}
