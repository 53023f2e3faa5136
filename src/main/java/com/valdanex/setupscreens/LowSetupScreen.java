/*
 * Low-alert counterpart of the high setup list. It loads the saved phone number and e-mail and
 * shows five label/value rows through an ActionListAdapter in single-choice mode. It then restores
 * the row stored as SelectedLowAction in the "Low" preferences. A row is checked only when its
 * action has a value. Row taps and the skip, settings and done buttons go to listener objects
 * built with this activity, and onStart and onStop bracket an analytics session.
 */
package com.valdanex.setupscreens;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.valdanex.app.R;
import com.valdanex.app.AnalyticsHelper;
import com.valdanex.settings.ActionListAdapter;
import com.valdanex.settings.LabelValueItem;

import java.util.ArrayList;

public class LowSetupScreen extends Activity{
	
	ListView settingsList;
	ArrayList items;
	
	Button skipButton;
	Button additionalSettingsButton;
	Button doneButton;
	
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	SharedPreferences splashPrefs;
	SharedPreferences.Editor splashEditor;
	
	String phone;
	String email;
	String lullabyName;
	String parentMessage;
	String notificationState;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.lowsetupscreen);
	    
	    settingsList = (ListView)findViewById(R.id.lstvw_lowscreen);
	    
	    skipButton = (Button)findViewById(R.id.btn_lss_skip);
	    additionalSettingsButton = (Button)findViewById(R.id.btn_lss_additionalsettings);
	    doneButton = (Button)findViewById(R.id.btn_lss_done);
	    
	    splashPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);
	    
	    prefs = getSharedPreferences("Phone Number", MODE_PRIVATE);
	    // The default is the hint text, so an unsaved number is recognised below and replaced with
	    // "None".
	    phone = prefs.getString("Phone", getResources().getString(R.string.txtvw_alerts_phonenumber_info));
	    
	    prefs = getSharedPreferences("Email Id", MODE_PRIVATE);
	    email = prefs.getString("Email", getResources().getString(R.string.txtvw_alerts_emailid_info));
	    
	    lullabyName = getResources().getString(R.string.txtvw_sounds_import_lullaby_info);
	    parentMessage = getResources().getString(R.string.txtvw_sounds_record_parent_msg_info);
	    
	    notificationState = "OFF";
	    
	    if(phone.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
	    {
	    	phone = "None";
	    }
	    // The case-insensitive match against the hint means a stored value equal to the hint in
	    // any letter case also shows as "None".
	    if(email.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
	    {
	    	email = "None";
	    }
	    
	    // The index order here must match the switch cases: 0 phone, 1 lullaby, 2 parent voice, 3
	    // notification, 4 e-mail.
	    items = new ArrayList();
	    
	    items.add(new LabelValueItem(getResources().getString(R.string.txtvw_alerts_phonenumber), phone));
		items.add(new LabelValueItem(getResources().getString(R.string.txtvw_sounds_import_lullaby), "None"));
		items.add(new LabelValueItem(getResources().getString(R.string.txtvw_sounds_record_parent_voice), "None"));
		items.add(new LabelValueItem(getResources().getString(R.string.txtvw_alerts_sendnotification), "OFF"));
		items.add(new LabelValueItem(getResources().getString(R.string.txtvw_alerts_emailid), email));
		
		ActionListAdapter adapter = new ActionListAdapter(this, items);	
		settingsList.setAdapter(adapter);
		
		settingsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

	    prefs = getSharedPreferences("Low", MODE_PRIVATE);	
		
		// A missing key defaults to 4, the e-mail row. The newer high setup screen writes 1 here
		// when an e-mail exists and -1 when it does not, so those runs reach case 1 or the default
		// branch.
		int selectedAction = prefs.getInt("SelectedLowAction", 4);
		
		switch (selectedAction) {
		case 0:
			if(!phone.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction,true);
			break;

		case 1:
			if(!lullabyName.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction,true);
			break;
			
		case 2:
			if(!parentMessage.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction,true);
			break;
			
		case 3:
			// notificationState is fixed to "OFF" above, so this case leaves every row unchecked.
			if(!notificationState.equalsIgnoreCase("OFF"))
				settingsList.setItemChecked(selectedAction,true);
			break;
			
		case 4:
			// Only the e-mail case writes its index back, so a first run with a saved address
			// stores 4 explicitly.
			if(!email.equalsIgnoreCase("None")){
				
				settingsList.setItemChecked(selectedAction,true);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("SelectedLowAction", selectedAction);
				prefsEditor.commit();
				
			}
			break;
			
		// Reached for -1 and for any value outside 0 to 4.
		default:
			settingsList.setItemChecked(-1,true);
			break;
		}
		
		settingsList.setOnItemClickListener(new LowActionItemClickListener(this));
		
		skipButton.setOnClickListener(new LowScreenHomeListener(this));
		
		additionalSettingsButton.setOnClickListener(new LowScreenSettingsListener(this));
		
		doneButton.setOnClickListener(new LowSetupFinishListener(this));
		
	}
	
	//Called when the screen becomes visible
	@Override
	public void onStart() {
		
		super.onStart();
		
		// Paired with endSession in onStop, so each visible period of the screen forms one
		// session.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
		
	}
	
	// Called when the screen becomes invisible
	@Override
	public void onStop() {
		
		super.onStop();
		
		AnalyticsHelper.endSession(this);
		
	}
	
}
