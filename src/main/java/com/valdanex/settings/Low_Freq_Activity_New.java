/*
 * Shows the same low-level alert settings as five fixed clickable rows instead of a list. onCreate
 * loads the threshold, delay and saved action from the "Low" preference file, then loads each
 * action's setting from its own file. A setting that is not set is shown as the none string in
 * gray, and that same text is what makes onClick ignore the row. onClick keeps at most one row
 * highlighted through five boolean flags and writes that row's action code, or -1, to
 * "SelectedLowAction". The seekbar is given a separate listener built with this activity, and the
 * spinner writes its 1-based choice back to "Low".
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

/**
 * <p>
 * Controls the low frequency action selection and settings. The noise level is
 * set with a seekbar, the delay in seconds with a spinner and the action by
 * tapping one of the action rows.
 * </p>
 */
public class Low_Freq_Activity_New extends Activity implements OnClickListener {
	
	// Declarations
	SeekBar noiseSeekBar;
	TextView noiseLevelText;
	Spinner secondsSpinner;
	/**
	 * seekLevel is lowFreqValue divided by 160. selectedAction uses the codes call 0, email 1,
	 * notification 2, parent voice 3, lullaby 4, or -1 for none.
	 */
	int lowFreqValue, seekLevel, selectedSeconds, selectedAction;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * A selected row gets the heading background. When not selected, the email and parent rows get
	 * list_line and the other three get no background.
	 */
	RelativeLayout callRow, playSongRow, parentMsgRow, notificationRow, emailRow;
	TextView callLabel, callValue;
	TextView playSongLabel, playSongValue;
	TextView parentMsgLabel, parentMsgValue;
	TextView notificationLabel, notificationValue;
	TextView emailLabel, emailValue;
	/**
	 * Hold the shown text after any placeholder has been replaced by the none string, which the
	 * switch in onCreate compares against.
	 */
	String phoneNumber, lullabyName, parentMessage, emailAddress, notificationText;
	boolean notificationOn = false;
	/**
	 * These mirror which row is highlighted; every onClick branch sets all five, so at most one is
	 * true.
	 */
	boolean callSelected = false,parentSelected = false,playSongSelected = false, notificationSelected = false, emailSelected = false;
	
	
	/**
	 * Handles the click events on the action rows. Tapping a selected row
	 * clears the selection, tapping another row selects it.
	 */
	@Override
	public void onClick(View v) {
		// Call me row
		if (v.getId() == callRow.getId()) {
			// A row whose value shows the none string ignores taps, so an unset action can never
			// be chosen.
			if (!callValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				// Tapping the highlighted row again clears every row and flag and saves -1.
				if (callSelected) {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					// Unselected email and parent rows go back to list_line, while the other three
					// get no background; every branch repeats this pattern.
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					System.out.println("phone is not empty: selection will be -1");
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedLowAction", -1);
					prefsEditor.commit();
				} else {
					// Otherwise this row is highlighted, the other four are reset, and code 0 is
					// saved.
					callRow.setBackgroundResource(R.drawable.heading);
					callSelected = true;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					System.out.println("phone is not empty: selection will be 0");
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedLowAction", 0);
					prefsEditor.commit();
				}
			}
		} else if (v.getId() == playSongRow.getId()) {
			// Same toggle for the lullaby row.
			if (!playSongValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				if (playSongSelected) {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedLowAction", -1);
					prefsEditor.commit();
				} else {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundResource(R.drawable.heading);
					playSongSelected = true;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					// 4 is the lullaby code, which case 4 in onCreate reads back.
					prefsEditor.putInt("SelectedLowAction", 4);
					prefsEditor.commit();
				}
			}
		} else if (v.getId() == parentMsgRow.getId()) {
			// Same toggle for the parent-voice row.
			if (!parentMsgValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				if (parentSelected) {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedLowAction", -1);
					prefsEditor.commit();
				} else {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.heading);
					parentSelected = true;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					// 3 is the parent-voice code.
					prefsEditor.putInt("SelectedLowAction", 3);
					prefsEditor.commit();
				}
			}
		} else if (v.getId() == notificationRow.getId()) {
			// This row is compared with the "off" text rather than the none string, because its
			// value shows the on/off state.
			if (!notificationValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff))) {
				if (notificationSelected) {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedLowAction", -1);
					prefsEditor.commit();
				} else {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundResource(R.drawable.heading);
					notificationSelected = true;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					// 2 is the notification code.
					prefsEditor.putInt("SelectedLowAction", 2);
					prefsEditor.commit();
				}
			}
		} else if (v.getId() == emailRow.getId()) {
			// Same toggle for the email row.
			if (!emailValue.getText().toString().equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				if (emailSelected) {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.list_line);
					emailSelected = false;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					prefsEditor.putInt("SelectedLowAction", -1);
					prefsEditor.commit();
				} else {
					callRow.setBackgroundDrawable(null);
					callSelected = false;
					emailRow.setBackgroundResource(R.drawable.heading);
					emailSelected = true;
					notificationRow.setBackgroundDrawable(null);
					notificationSelected = false;
					parentMsgRow.setBackgroundResource(R.drawable.list_line);
					parentSelected = false;
					playSongRow.setBackgroundDrawable(null);
					playSongSelected = false;
					prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
					prefsEditor = prefs.edit();
					// 1 is the email code.
					prefsEditor.putInt("SelectedLowAction", 1);
					prefsEditor.commit();
				}
			}
		}
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lowfreqactivitynew);
		noiseSeekBar = (SeekBar) findViewById(R.id.seekbar_low_noiselevel);
		noiseLevelText= (TextView) findViewById(R.id.txtvw_low_seeknoiselevel);
		secondsSpinner=(Spinner) findViewById(R.id.spinner_low_seconds);
		callLabel = (TextView) findViewById(R.id.txtvw_low_action_callme);
		callValue = (TextView) findViewById(R.id.txtvw_low_action_callme_value);
		playSongLabel = (TextView) findViewById(R.id.txtvw_low_action_playsong);
		playSongValue = (TextView) findViewById(R.id.txtvw_low_action_playsong_value);
		parentMsgLabel = (TextView) findViewById(R.id.txtvw_low_action_parentmsg);
		parentMsgValue = (TextView) findViewById(R.id.txtvw_low_action_parentmsg_value);
		notificationLabel = (TextView) findViewById(R.id.txtvw_low_action_notification);
		notificationValue = (TextView) findViewById(R.id.txtvw_low_action_notification_value);
		emailLabel = (TextView) findViewById(R.id.txtvw_low_action_email);
		emailValue = (TextView) findViewById(R.id.txtvw_low_action_email_value);
		callRow = (RelativeLayout) findViewById(R.id.rltvw_low_action_call);
		playSongRow = (RelativeLayout) findViewById(R.id.rltvw_low_action_playsong);
		parentMsgRow = (RelativeLayout) findViewById(R.id.rltvw_low_action_parentmsg);
		notificationRow = (RelativeLayout) findViewById(R.id.rltvw_low_action_notification);
		emailRow = (RelativeLayout) findViewById(R.id.rltvw_low_action_email);
		// All five rows share onClick, which tells them apart by view id.
		callRow.setOnClickListener(this);
		playSongRow.setOnClickListener(this);
		parentMsgRow.setOnClickListener(this);
		notificationRow.setOnClickListener(this);
		emailRow.setOnClickListener(this);
		// Retrieve the saved values
		prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
		// A missing value defaults to 6400, giving seekLevel 6400 / 160 = 40. The integer division
		// truncates, so 6500 also gives 40.
		lowFreqValue = prefs.getInt("LowFreqSeekBarValue", 6400);
		seekLevel=lowFreqValue/160;
		System.out.println("Low seekbar value:"+lowFreqValue);
		// Stored 1-based; the default of 1 selects spinner position 0.
		selectedSeconds = prefs.getInt("SelectedSecondsLow", 1);
		System.out.println("Low spinner time:"+selectedSeconds);
		secondsSpinner.setSelection(selectedSeconds-1);
		noiseSeekBar.setProgress(seekLevel);
		noiseLevelText.setText(""+seekLevel);
		// Read while prefs still points at "Low", before it is repointed below.
		selectedAction=prefs.getInt("SelectedLowAction", -1);
		System.out.println("action selected:"+selectedAction);
		prefs=getSharedPreferences("Phone Number", Context.MODE_PRIVATE);
		// The default is the placeholder string, so a missing key and a stored placeholder both
		// take the none branch.
		phoneNumber=prefs.getString("Phone", getResources().getString(R.string.txtvw_alerts_phonenumber_info));
		System.out.println("Phone number:"+phoneNumber);
		// A placeholder becomes the none string shown in gray, which makes onClick ignore the row
		// and keeps it unhighlighted in the switch.
		if (phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info))) {
			phoneNumber=getResources().getString(R.string.txtvw_none);
			callValue.setText(phoneNumber);
			callValue.setTextColor(Color.GRAY);
			callLabel.setTextColor(Color.GRAY);
		} else {
			callValue.setText(phoneNumber);
		}
		prefs=getSharedPreferences("Lullaby", Context.MODE_PRIVATE);
		lullabyName=prefs.getString("Selected_Music_File_Data", getResources().getString(R.string.txtvw_sounds_import_lullaby_info));
		System.out.println("Selected Lullaby:"+lullabyName);
		if (lullabyName.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_import_lullaby_info))) {
			lullabyName=getResources().getString(R.string.txtvw_none);
			playSongValue.setText(lullabyName);
			playSongValue.setTextColor(Color.GRAY);
			playSongLabel.setTextColor(Color.GRAY);
		} else {
			// Strips the path and extension: "/a/b/song.mp3" becomes "song". A name with no dot
			// makes lastIndexOf return -1 and substring throws; with no slash, the start is 0.
			lullabyName=lullabyName.substring(lullabyName.lastIndexOf("/")+1,lullabyName.lastIndexOf("."));
			playSongValue.setText(lullabyName);
		}
		prefs=getSharedPreferences("Parent's Voice", Context.MODE_PRIVATE);
		parentMessage=prefs.getString("SelectedParentMessage", getResources().getString(R.string.txtvw_sounds_record_parent_msg_info));
		System.out.println("Parent's Message:"+parentMessage);
		if (parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_sounds_record_parent_msg_info))) {
			parentMessage=getResources().getString(R.string.txtvw_none);
			parentMsgValue.setText(parentMessage);
			parentMsgLabel.setTextColor(Color.GRAY);
			parentMsgValue.setTextColor(Color.GRAY);
		} else {
			// Keeps the text before the first underscore, so "voice_01" becomes "voice". A value
			// with no underscore makes substring(0, -1) throw.
			parentMessage=parentMessage.substring(0, parentMessage.indexOf("_"));
			parentMsgValue.setText(parentMessage);
		}
		// Read from the "Send Notification State" file; a missing flag counts as off, shows the
		// off text and grays the row.
		prefs=getSharedPreferences("Send Notification State", Context.MODE_PRIVATE);
		notificationOn=prefs.getBoolean("SendNotificationON", false);
		if(notificationOn){
			notificationText=getResources().getString(R.string.txtvw_notion);
			notificationValue.setText(notificationText);
		} else {
			notificationText=getResources().getString(R.string.txtvw_notioff);
			notificationValue.setText(notificationText);
			notificationLabel.setTextColor(Color.GRAY);
			notificationValue.setTextColor(Color.GRAY);
		}
		System.out.println("Send notification is:"+notificationText);
		prefs=getSharedPreferences("Email Id", Context.MODE_PRIVATE);
		emailAddress=prefs.getString("Email", getResources().getString(R.string.txtvw_alerts_emailid_info));
		System.out.println("Email id"+emailAddress);
		if (emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info))) {
			emailAddress=getResources().getString(R.string.txtvw_none);
			emailValue.setText(emailAddress);
			emailLabel.setTextColor(Color.GRAY);
			emailValue.setTextColor(Color.GRAY);
		} else {
			emailValue.setText(emailAddress);
		}
		// Restores the saved highlight. Each case highlights its row and sets its flag only if the
		// value is not the none or off text, so the next tap on that row clears it; every other
		// row is reset.
		switch (selectedAction) {
		case 0:
			if (!phoneNumber.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				callRow.setBackgroundResource(R.drawable.heading);
				callSelected = true;
			} else {
				callRow.setBackgroundDrawable(null);
				callSelected = false;
			}
			emailRow.setBackgroundResource(R.drawable.list_line);
			notificationRow.setBackgroundDrawable(null);
			parentMsgRow.setBackgroundResource(R.drawable.list_line);
			playSongRow.setBackgroundDrawable(null);
			break;
		case 1:
			System.out.println("email will be selected");
			callRow.setBackgroundDrawable(null);
			if(!emailAddress.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				emailRow.setBackgroundResource(R.drawable.heading);
				emailSelected = true;
			} else {
				emailRow.setBackgroundResource(R.drawable.list_line);
				emailSelected = false;
			}
			notificationRow.setBackgroundDrawable(null);
			parentMsgRow.setBackgroundResource(R.drawable.list_line);
			playSongRow.setBackgroundDrawable(null);
			break;
		case 2:
			callRow.setBackgroundDrawable(null);
			emailRow.setBackgroundResource(R.drawable.list_line);
			if (!notificationText.equalsIgnoreCase(getResources().getString(R.string.txtvw_notioff))) {
				notificationRow.setBackgroundResource(R.drawable.heading);
				notificationSelected = true;
			} else {
				notificationRow.setBackgroundDrawable(null);
				notificationSelected = false;
			}
			parentMsgRow.setBackgroundResource(R.drawable.list_line);
			playSongRow.setBackgroundDrawable(null);
			break;
		case 3:
			callRow.setBackgroundDrawable(null);
			emailRow.setBackgroundResource(R.drawable.list_line);
			notificationRow.setBackgroundDrawable(null);
			if (!parentMessage.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				parentMsgRow.setBackgroundResource(R.drawable.heading);
				parentSelected = true;
			} else {
				parentMsgRow.setBackgroundResource(R.drawable.list_line);
				parentSelected = false;
			}
			playSongRow.setBackgroundDrawable(null);
			break;
		case 4:
			callRow.setBackgroundDrawable(null);
			emailRow.setBackgroundResource(R.drawable.list_line);
			notificationRow.setBackgroundDrawable(null);
			if (!lullabyName.equalsIgnoreCase(getResources().getString(R.string.txtvw_none))) {
				playSongRow.setBackgroundResource(R.drawable.heading);
				playSongSelected = true;
			} else {
				playSongRow.setBackgroundDrawable(null);
				playSongSelected = false;
			}
			parentMsgRow.setBackgroundResource(R.drawable.list_line);
			break;
		// -1 or any unknown code leaves all rows unhighlighted and all flags false.
		default:
			callRow.setBackgroundDrawable(null);
			emailRow.setBackgroundResource(R.drawable.list_line);
			notificationRow.setBackgroundDrawable(null);
			parentMsgRow.setBackgroundResource(R.drawable.list_line);
			playSongRow.setBackgroundDrawable(null);
			break;
		}
		// The seekbar's listener is a separate class that is given this activity.
		noiseSeekBar.setOnSeekBarChangeListener(new NewLowFrequencySeekListener(this));
		secondsSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				System.out.println("Selected Position:"+position);
				prefs = getSharedPreferences("Low", Context.MODE_PRIVATE);
				prefsEditor = prefs.edit();
				// Stores the position plus one (position 0 is saved as 1), matching the minus one
				// applied in onCreate.
				prefsEditor.putInt("SelectedSecondsLow", position+1);
				prefsEditor.commit();
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	public void onStart() {
		super.onStart();
		
		// The analytics session opened here is closed in onStop.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		
		AnalyticsHelper.endSession(this);
	}
	
}
