/*
 * Shows and stores the low-level alert settings: a seekbar sets the noise threshold, a spinner
 * sets the delay in seconds, and a list offers five actions. onCreate reads the three thresholds
 * from the "High", "Medium" and "Low" preference files. It then reads the phone, email,
 * parent-message, lullaby and notification settings from their own files to build the list rows
 * and the action labels. Listeners attached at the end of onCreate write straight back to the
 * "Low" file on each change: the spinner position, the checked action position, and the seekbar
 * value when a drag ends. The static preference fields are repointed at whichever file is needed
 * before each read or write.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

import java.util.ArrayList;

/**
 * <p>
 * Controls the low frequency action selection and settings. The noise level is
 * set with a seekbar and the delay in seconds with a spinner.
 * </p>
 */
public class LowFrequencyActivity extends Activity {

	// Declarations
	SeekBar seekBar;
	TextView valueText;
	ListView actionList;
	Spinner secondsSpinner;
	/**
	 * Last percentage shown under the seekbar; both seekbar callbacks overwrite it.
	 */
	static int percentValue;
	/**
	 * Static, so every instance of the activity shares these two; each use first reassigns them,
	 * so nothing depends on the file they pointed at before.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	SharedPreferences currentPrefs;
	/**
	 * Thresholds use the seekbar's 0–16000 scale; after onCreate only lowFreqValue changes, in
	 * onStopTrackingTouch. selectedSeconds is stored 1-based.
	 */
	public static int lowFreqValue, mediumFreqValue, highFreqValue, selectedSeconds;
	boolean flag = false;
	/**
	 * Twice this value is the seekbar maximum of 16000, used below as the divisor for the
	 * percentage.
	 */
	int defaultMaxLevel = 8000;// 8000= 16000/2
	int defaultSeconds = 2, fallbackSeconds = 2;
	String phoneNumber, emailAddress, parentMessage, lullabyFile, notificationState;
	ArrayList actionLabels, settingRows;
	ArrayList pendingItems = new ArrayList();
	String phoneCache = null;
	String emailCache = null;
	String parentCache = null;
	String lullabyCache = null;
	int selectionIndex = 0;
	boolean sendNotification, isLoaded = false;

	/**
	 * The onCreate method sets layout, and initiates widgets, assigns adapter
	 * to the list view, stored previous settings and sets the seekbar and
	 * spinner
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Local variables declaration
		String str = "";

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lowfrequency_activity);
		seekBar = (SeekBar) findViewById(R.id.seekbar_testlow);
		valueText = (TextView) findViewById(R.id.txtvw_Lowhighestvalue);
		actionList = (ListView) findViewById(R.id.list_lowfrequencyactions);
		secondsSpinner = (Spinner) findViewById(R.id.spinner_lowfreafterseconds);
		prefs = getSharedPreferences("High", Context.MODE_PRIVATE);
		highFreqValue = prefs.getInt("HighFreqSeekBarValue", 12800);
		prefs = getSharedPreferences("Medium", Context.MODE_PRIVATE);
		mediumFreqValue = prefs.getInt("MediumFreqSeekBarValue", 9600);
		// These reads leave prefs on the "Low" file, which the SelectedSecondsLow read further
		// down relies on.
		prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
		lowFreqValue = prefs.getInt("LowFreqSeekBarValue", 6400);
		System.out.println("LowSensilevel:" + lowFreqValue);
		System.out.println("mediumSensilevel:" + mediumFreqValue);
		System.out.println("highSensilevel:" + highFreqValue);
		// The progress is the raw stored threshold, not a percentage.
		seekBar.setMax(16000);
		seekBar.setProgress(lowFreqValue);
		// Integer percentage that truncates: 6400 * 100 / 16000 = 40, and 6500 also gives 40.
		int percentLevel = lowFreqValue * 100 / 16000;
		valueText.setText("" + percentLevel);
		System.out.println("Selected item position:" + actionList.getSelectedItemPosition());
		selectedSeconds = prefs.getInt("SelectedSecondsLow", 0);
		// The stored value is 1-based, so a saved 3 selects spinner position 2.
		secondsSpinner.setSelection(selectedSeconds - 1);
		secondsSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("Selected Position:" + position);
				prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
				prefsEditor = prefs.edit();
				// Stores the position plus one, so position 0 is saved as 1; onCreate subtracts it
				// again.
				prefsEditor.putInt("SelectedSecondsLow", position + 1);
				prefsEditor.commit();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// Retrieve the settings
		currentPrefs = getSharedPreferences("Send Notification", Context.MODE_PRIVATE);
		sendNotification = currentPrefs.getBoolean("SendNotificationON", false);
		System.out.println("Send Notification:" + sendNotification);
		// The "ON"/"OFF" text is shown in the row and also decides case 3 of the switch below.
		if (sendNotification)
			notificationState = "ON";
		else
			notificationState = "OFF";
		currentPrefs = getSharedPreferences("Phone Number", Context.MODE_PRIVATE);
		phoneNumber = currentPrefs.getString("Phone", "None");
		System.out.println("in high" + phoneNumber);
		System.out.println(phoneNumber.length());
		currentPrefs = getSharedPreferences("Email Id", Context.MODE_PRIVATE);
		emailAddress = currentPrefs.getString("Email", "None");
		System.out.println("in high" + emailAddress);
		currentPrefs = getSharedPreferences("Parent's Voice", Context.MODE_PRIVATE);
		parentMessage = currentPrefs.getString(("SelectedParentMessage"), "None");
		System.out.println("in high" + parentMessage);
		// Display name of the parent message: the part before "_"
		String parentName;
		// Keeps the text before the first underscore, so "voice_01.3gp" shows as "voice". A value
		// with no underscore makes indexOf return -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		if (!parentMessage.equalsIgnoreCase("None"))
			parentName = parentMessage.substring(0, parentMessage.indexOf("_"));
		else
			parentName = parentMessage;
		System.out.println("in high" + parentName);
		currentPrefs = getSharedPreferences("Lullaby", Context.MODE_PRIVATE);
		lullabyFile = currentPrefs.getString("Selected_Music_File_Data", "None");
		System.out.println(lullabyFile);
		// Display name of the lullaby: the file name without its path
		String lullabyName;
		if (!lullabyFile.equalsIgnoreCase("None")) {
			// Keeps the text after the last slash: "/a/b/song.mp3" becomes "song.mp3". With no
			// slash, lastIndexOf gives -1 + 1 = 0, so the whole string is kept.
			lullabyName = lullabyFile.substring(lullabyFile.lastIndexOf("/") + 1,
					lullabyFile.length());
		} else {
			lullabyName = lullabyFile;
		}
		System.out.println("in low phone" + phoneNumber);
		System.out.println("in low email" + emailAddress);
		System.out.println("in low parentmsg" + parentMessage);
		System.out.println("in low music" + lullabyFile);
		System.out.println("in low Send Notification:" + sendNotification);
		System.out.println("in low Send Notification:" + notificationState);
		// Row order is phone, lullaby, parent voice, notification, email; positions 0 to 4 match
		// actionLabels and the cases of the switch below.
		settingRows = new ArrayList();
		settingRows.add(new LabelValueItem(
				getResources().getString(R.string.txtvw_alerts_phonenumber),
				phoneNumber));
		settingRows.add(new LabelValueItem(
				getResources().getString(R.string.txtvw_sounds_import_lullaby),
				lullabyName));
		settingRows.add(new LabelValueItem(
				getResources().getString(R.string.txtvw_sounds_record_parent_voice),
				parentName));
		settingRows.add(new LabelValueItem(
				getResources().getString(R.string.txtvw_alerts_sendnotification),
				notificationState));
		settingRows.add(new LabelValueItem(
				getResources().getString(R.string.txtvw_alerts_emailid), emailAddress));
		ActionListAdapter adapter = new ActionListAdapter(this,
				settingRows);
		actionList.setAdapter(adapter);
		// Labels for the actions
		actionLabels = new ArrayList();
		str = "Call(" + phoneNumber + ")";
		actionLabels.add(0, str);
		str = "Play Lullaby(" + lullabyName + ")";
		actionLabels.add(1, str);
		str = "Play Parent's Voice(" + parentName + ")";
		actionLabels.add(2, str);
		str = "Push Notification(" + notificationState + ")";
		actionLabels.add(3, str);
		str = "Send Email(" + emailAddress + ")";
		actionLabels.add(4, str);
		// Select the previously saved action
		prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
		// -1 means no action was saved and falls through to the default case.
		int selectedPosition = prefs.getInt("SelectedLowAction", -1);
		System.out.println("in low, selected low action position:" + selectedPosition);
		// The saved row is checked again only if its setting differs from that action's
		// placeholder resource string (for case 3, only if the state is not "OFF"); otherwise
		// nothing is checked.
		switch (selectedPosition) {
		case 0:
			if (!phoneNumber.equalsIgnoreCase(getResources().getString(
					R.string.txtvw_alerts_phonenumber_info)))
				actionList.setItemChecked(selectedPosition, true);
			break;
		case 1:
			if (!lullabyFile.equalsIgnoreCase(getResources().getString(
					R.string.txtvw_sounds_import_lullaby_info)))
				actionList.setItemChecked(selectedPosition, true);
			break;
		case 2:
			if (!parentMessage.equalsIgnoreCase(getResources().getString(
					R.string.txtvw_sounds_record_parent_msg_info)))
				actionList.setItemChecked(selectedPosition, true);
			break;
		case 3:
			if (!notificationState.equalsIgnoreCase("OFF"))
				actionList.setItemChecked(selectedPosition, true);
			break;
		case 4:
			if (!emailAddress.equalsIgnoreCase(getResources().getString(
					R.string.txtvw_alerts_emailid_info)))
				actionList.setItemChecked(selectedPosition, true);
			break;
		default:
			actionList.setItemChecked(-1, true);
			break;
		}

		actionList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				System.out.println("Clicked on item: " + position);
				prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
				prefsEditor = prefs.edit();
				// Saves the list's checked position rather than the clicked one; ListView returns
				// INVALID_POSITION (-1) when no item is checked.
				prefsEditor.putInt("SelectedLowAction", actionList.getCheckedItemPosition());
				prefsEditor.commit();
			}
		});
		seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The threshold is saved only when a drag ends; onProgressChanged just updates the
				// text.
				lowFreqValue = seekBar.getProgress();
				prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("LowFreqSeekBarValue", lowFreqValue);
				prefsEditor.commit();
				// 100 * value / 16000; the largest product, 1,600,000, fits easily in an int.
				percentValue = 100 * lowFreqValue / (defaultMaxLevel * 2);
				valueText.setText("" + percentValue);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Live display while dragging; nothing is saved here.
				percentValue = (100 * progress) / (defaultMaxLevel * 2);
				valueText.setText("" + percentValue);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// The analytics session opens here and closes in onStop, so the two stay paired across
		// visibility changes.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}
}
