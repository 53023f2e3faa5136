/*
 * Shows the main settings list and opens a detail screen for each tappable row. loadSettings reads
 * saved values from several preference files, turns them into display text and appends sections
 * and entries in a fixed order. onListItemClick maps row positions to screens by that same order.
 * onResume clears the adapter and reloads, so values changed on another screen show on return, and
 * Back always goes to HomeActivity.
 */
package com.valdanex.settings;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;

import java.util.ArrayList;

public class Setting_Activity extends ListActivity {

	ArrayList settingItems = new ArrayList();
	SettingsAdapter settingsAdapter;

	String sendNotificationText;

	/**
	 * Static, and reassigned to a different preference file at each step of loadSettings; after it
	 * returns it points at "Send Notification State".
	 */
	public static SharedPreferences prefs;
	boolean batteryReminderOn, autoSilentOn, sendNotificationOn;
	boolean isLoaded = false;

	ImageView homeButton;

	int highAction;
	String lullabyFile, parentMessage, highActionName, phoneNumber, emailId;
	Resources resources;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Get rid of the activity title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//Inflate the screen UI layout
		setContentView(R.layout.setting_activity);

		// Home link on the screen
		homeButton = (ImageView) findViewById(R.id.imgvw_settings_home);

		resources = getResources();

		// This assignment is replaced at the first step of loadSettings.
		prefs = getSharedPreferences("SettingsAB", Context.MODE_PRIVATE);

		// onResume also runs after onCreate and clears and reloads, so the list is built twice on
		// first start.
		loadSettings();

		// Click handling for the home button
		homeButton.setOnClickListener(new BackToHomeListener(this));
	}

	@Override
	public void onBackPressed() {
		// Back starts HomeActivity and finishes this screen instead of just returning to the
		// previous one.
		startActivity(new Intent(Setting_Activity.this, HomeActivity.class));
		finish();
	}

	// list click event
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		System.out.println("id:" + id);
		// Row positions follow loadSettings: 0, 3, 7, 9 and 11 are sections, 1 is the parent
		// message, 2 the lullaby, 4 the phone, 5 the email, 6 send notification and 8 the baby
		// noise level. Rows 10 and 12, the auto-silent and battery reminder entries, open nothing
		// here.
		if (!((SettingsItem) settingItems.get(position)).isSection()) {

			System.out.println("click" + position);
			switch (position) {
			case 1:
				startActivity(new Intent(Setting_Activity.this,
						RecordParentMessageActivity.class));

				break;

			case 2:
				startActivity(new Intent(Setting_Activity.this,
						ImportLullabyActivity.class));

				break;
			case 4:
				startActivity(new Intent(Setting_Activity.this,
						PhoneNumberActivity.class));

				break;
			case 5:
				startActivity(new Intent(Setting_Activity.this,
						EmailActivity.class));

				break;
			case 6:
				startActivity(new Intent(Setting_Activity.this,
						SendNotificationActivity.class));

				break;
			case 8:
				startActivity(new Intent(Setting_Activity.this,
						BabyNoiseLevelNew.class));

			}

		}
		super.onListItemClick(l, v, position, id);

	}

	@Override
	public void onResume() {
		super.onResume();
		// loadSettings only appends to settingItems, so the old rows are cleared before it runs
		// again.
		settingsAdapter.clear();
		loadSettings();
	}

	public void loadSettings() {

		// Retrieve action with highest priority
		prefs = getSharedPreferences("High", Context.MODE_PRIVATE);
		// The value is -1 when nothing is saved; only 0 to 4 set a name, and otherwise
		// highActionName keeps its earlier value.
		highAction = prefs.getInt("SelectedHighAction", -1);

		System.out.println("HomeActivitySelectedHighAction" + highAction);

		switch (highAction) {
		case 0:
			highActionName = "Call";
			break;
		case 1:
			highActionName = "Lullaby";
			break;
		case 2:
			highActionName = "Parent's Message";
			break;
		case 3:
			highActionName = "Notification";
			break;
		case 4:
			highActionName = "Email";
			break;
		}
		
		// Check for stored values of action settings
		// Auto-silent checkbox on or off
		prefs = getSharedPreferences("SettingsAdap",
				Context.MODE_PRIVATE);
		autoSilentOn = prefs.getBoolean("SetAutoSilent", false);

		System.out.println("Auto-silent setting oncreate" + autoSilentOn);
		
		// Battery reminder checkbox on or off
		prefs = getSharedPreferences("SettingsAdap",
				Context.MODE_PRIVATE);
		batteryReminderOn = prefs.getBoolean("SetBatteryReminder", false);

		System.out.println("BatteryReminder setting oncreate" + batteryReminderOn);

		// Get entered parent music saved in preferences (if any)
		prefs = getSharedPreferences("Parent's Voice",
				Context.MODE_PRIVATE);

		parentMessage = prefs.getString("SelectedParentMessage",
				resources.getString(R.string.txtvw_sounds_record_parent_msg_info));

		System.out.println("in AddItem of Settings, Selected Parent Message:" + parentMessage);

		// Get entered lullaby saved in preferences (if any)
		prefs = getSharedPreferences("Lullaby", Context.MODE_PRIVATE);

		lullabyFile = prefs.getString("Selected_Music_File_Data",
				resources.getString(R.string.txtvw_sounds_import_lullaby_info));

		System.out.println("in AddItem of Settings, Selected Lullaby:" + lullabyFile);

		// Get entered phone number saved in preferences (if any)
		prefs = getSharedPreferences("Phone Number",
				Context.MODE_PRIVATE);

		phoneNumber = prefs.getString("Phone",
				resources.getString(R.string.txtvw_alerts_phonenumber_info));

		System.out.println("in AddItem of Settings, Seleccted Phone Number:" + phoneNumber);

		// Get entered email id saved in preferences (if any)
		prefs = getSharedPreferences("Email Id", Context.MODE_PRIVATE);

		emailId = prefs.getString("Email",
				resources.getString(R.string.txtvw_alerts_emailid_info));

		System.out.println("in AddItem of Settings, Seleccted Email:" + emailId);

		// Get entered send notification on or off in preferences (if any)
		prefs = getSharedPreferences("Send Notification State", Context.MODE_PRIVATE);
		sendNotificationOn = prefs.getBoolean("SendNotificationON", false);

		System.out.println("in AddItem of Settings, send notification Seleccted :" + sendNotificationOn);

		// When sending is off, the row shows the explanatory info text rather than a plain off
		// label.
		if (sendNotificationOn == true)
			sendNotificationText = "ON";
		else
			sendNotificationText = resources.getString(R.string.txtvw_alerts_sendnotification_info);

		settingItems.add(new SettingsSection(resources.getString(R.string.txtvw_section_sounds)));

		// A stored message name is cut at its first underscore, so "Hello_1" shows as "Hello"; the
		// default info text is shown as is.
		String parentMessageName = !parentMessage.equalsIgnoreCase(resources.getString(R.string.txtvw_sounds_record_parent_msg_info)) ? 
				parentMessage.substring(0, parentMessage.indexOf("_")) : parentMessage;
				settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_sounds_record_parent_voice), "" + parentMessageName));

				// A stored lullaby path is reduced to the file name without its extension, so
				// "/music/sleep.mp3" becomes "sleep".
				String lullFile = !lullabyFile.equalsIgnoreCase(resources.getString(R.string.txtvw_sounds_import_lullaby_info)) ? 
						lullabyFile.substring(lullabyFile.lastIndexOf("/") + 1, lullabyFile.lastIndexOf(".")) : lullabyFile;
						settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_sounds_import_lullaby), "" + lullFile));

						settingItems.add(new SettingsSection(resources.getString(R.string.txtvw_section_alerts)));
						settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_alerts_phonenumber), "" + phoneNumber));
						settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_alerts_emailid), "" + emailId));

						settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_alerts_sendnotification), "" + sendNotificationText));

						settingItems.add(new SettingsSection(resources.getString(R.string.txtvw_section_babynoiselevel)));
						settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_section_babynoiselevel), ""));

						settingItems.add(new SettingsSection(resources.getString(R.string.txtvw_section_setautosilent)));

						// The auto-silent and battery reminder entries carry their saved on/off
						// state as a third argument.
						settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_setautosilent_autosilent),
								resources.getString(R.string.txtvw_setautosilent_info), autoSilentOn));

						settingItems.add(new SettingsSection(resources.getString(R.string.txtvw_section_lowbatteryreminder)));
						settingItems.add(new SettingsEntry(resources.getString(R.string.txtvw_lowbatteryreminder_batteryreminder),
								resources.getString(R.string.txtvw_lowbatteryreminder_info), batteryReminderOn));

						// Initialise and populate adapter
						settingsAdapter = new SettingsAdapter(this, settingItems);
						setListAdapter(settingsAdapter);
	}

	/**
	 * Starts the analytics session here; onStop ends it.
	 */
	@Override
	public void onStart() {
		super.onStart();

		// Start the session count
		AnalyticsHelper.startSession(Setting_Activity.this,
				"YOUR_ANALYTICS_APP_ID");
	}

	@Override
	public void onStop() {
		super.onStop();

		// End the session count
		AnalyticsHelper.endSession(Setting_Activity.this);
	}
}
