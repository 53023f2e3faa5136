/*
 * Shows the medium-level setup step as a single-choice list of five action items. It checks the
 * item stored under SelectedMediumAction in the "Medium" preferences when that item has a value.
 * Phone and email come from stored preferences; the other three values are fixed. Item clicks and
 * the three buttons are handled by separate listener classes, each given this activity.
 */
package com.valdanex.setupscreens;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;
import com.valdanex.settings.ActionItem;
import com.valdanex.settings.ActionItemAdapter;

import java.util.ArrayList;

public class MediumSetupScreen extends Activity{
	
	/**
	 * Raw list whose positions are the action numbers used in the switch and in
	 * SelectedMediumAction: 0 phone, 1 lullaby, 2 parent voice, 3 notification, 4 email.
	 */
	ArrayList items;
	Button skipButton, additionalSettingsButton, doneButton;
	ListView settingsList;
	SharedPreferences splashPrefs, prefs;
	SharedPreferences.Editor splashEditor, prefsEditor;
	
	String savedPhone, savedEmail, savedLullaby, savedParentMsg, notificationState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mediumsetupscreen);
		
		settingsList = (ListView)findViewById(R.id.lstvw_mediumscreen);
		skipButton = (Button)findViewById(R.id.btn_mss_skip);
		additionalSettingsButton = (Button)findViewById(R.id.btn_mss_additionalsettings);
		doneButton = (Button)findViewById(R.id.btn_mss_done);
		
		splashPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);
		
		prefs = getSharedPreferences("Phone Number", MODE_PRIVATE);
		savedPhone = prefs.getString("Phone",getResources().getString(R.string.txtvw_alerts_phonenumber_info));
		prefs = getSharedPreferences("Email Id", MODE_PRIVATE);
		savedEmail = prefs.getString("Email",getResources().getString(R.string.txtvw_alerts_emailid_info));
		
		settingsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		savedLullaby = getResources().getString(R.string.txtvw_sounds_import_lullaby_info);
		savedParentMsg = getResources().getString(R.string.txtvw_sounds_record_parent_msg_info);
		notificationState = "OFF";
		
		// Unset phone and email become the literal "None", the same literal the switch below
		// compares against.
		if (savedPhone.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
			savedPhone = "None";
		if (savedEmail.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
			savedEmail = "None";
		
		// The order of these adds must match the case numbers in the switch.
		items = new ArrayList();
		items.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_phonenumber), savedPhone));
		items.add(new ActionItem(getResources().getString(R.string.txtvw_sounds_import_lullaby), "None"));
		items.add(new ActionItem(getResources().getString(R.string.txtvw_sounds_record_parent_voice), "None"));
		items.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_sendnotification), "OFF"));
		items.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_emailid), savedEmail));
		
		ActionItemAdapter itemAdapter = new ActionItemAdapter(this, items);
		settingsList.setAdapter(itemAdapter);
		prefs = getSharedPreferences("Medium", MODE_PRIVATE);
		// With nothing stored the default 4 selects email. If an email exists, case 4 writes 4
		// back, so later reads find a stored value.
		int selectedAction = prefs.getInt("SelectedMediumAction", 4);
		settingsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The stored position is checked only when its saved string is not "None" ("OFF" for
		// notification); otherwise the list starts with no checked item.
		switch (selectedAction) {
		case 0:
			if (!savedPhone.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction, true);
			break;
		case 1:
			if (!savedLullaby.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction, true);
			break;
		case 2:
			if (!savedParentMsg.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction, true);
			break;
		case 3:
			if (!notificationState.equalsIgnoreCase("OFF"))
				settingsList.setItemChecked(selectedAction, true);
			break;
		case 4:
			if (!savedEmail.equalsIgnoreCase("None")){
				settingsList.setItemChecked(selectedAction, true);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("SelectedMediumAction", selectedAction);
				prefsEditor.commit();
			}
			break;
		default:
			settingsList.setItemChecked(-1, true);
			break;
		}
		
		// Listeners are attached after the list is filled and checked.
		settingsList.setOnItemClickListener(new MediumActionItemClickListener(this));
		skipButton.setOnClickListener(new MediumSetupFinishListener(this));
		additionalSettingsButton.setOnClickListener(new MediumSetupSettingsListener(this));
		doneButton.setOnClickListener(new MediumSetupExitListener(this));
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The analytics session runs from onStart to the matching onStop.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}
	
}
