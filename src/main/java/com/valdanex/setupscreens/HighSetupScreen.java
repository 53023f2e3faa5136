/*
 * Shows the high-alert actions as a single-choice list and restores the action that was picked
 * earlier. onCreate loads the saved phone number and e-mail and shows "None" for any that were
 * never set. It builds five label/value rows in a fixed order for a KeyValueAdapter, then reads
 * SelectedHighAction from the "High" preferences. The matching row is checked only when that
 * action has a value. Row taps and the three buttons go to separate listener objects built with
 * this activity, and onStart and onStop open and close an analytics session.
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
import com.valdanex.settings.KeyValueAdapter;
import com.valdanex.settings.KeyValue;

import java.util.ArrayList;

public class HighSetupScreen extends Activity{
	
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
	    setContentView(R.layout.highsetupscreen);
	    
	    settingsList = (ListView)findViewById(R.id.lstvw_highscreen);
	    
	    skipButton = (Button)findViewById(R.id.btn_hss_skip);
	    additionalSettingsButton = (Button)findViewById(R.id.btn_hss_additionalsettings);
	    doneButton = (Button)findViewById(R.id.btn_hss_done);
	    
	    splashPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);
	    
	    prefs = getSharedPreferences("Phone Number", MODE_PRIVATE);
	    // When no number was saved, the default is the hint text itself, so the comparison below
	    // can tell an unset number from a real one.
	    phone = prefs.getString("Phone", getResources().getString(R.string.txtvw_alerts_phonenumber_info));
	    
	    prefs = getSharedPreferences("Email Id", MODE_PRIVATE);
	    email = prefs.getString("Email", getResources().getString(R.string.txtvw_alerts_emailid_info));
	    
	    lullabyName = getResources().getString(R.string.txtvw_sounds_import_lullaby_info);
	    parentMessage = getResources().getString(R.string.txtvw_sounds_record_parent_msg_info);
	    notificationState = "OFF";
	    
	    // The check ignores case, so a stored value equal to the hint in any letter case also
	    // counts as unset and is shown as "None".
	    if(phone.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_phonenumber_info)))
	    {
	    	phone = "None";
	    }
	    if(email.equalsIgnoreCase(getResources().getString(R.string.txtvw_alerts_emailid_info)))
	    {
	    	email = "None";
	    }
	    
	    // The order of these rows is what the switch below relies on: 0 phone, 1 lullaby, 2 parent
	    // voice, 3 notification, 4 e-mail. Reordering these adds would restore the wrong row.
	    items = new ArrayList();
	    
	    items.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_phonenumber), phone));
		items.add(new KeyValue(getResources().getString(R.string.txtvw_sounds_import_lullaby), "None"));
		items.add(new KeyValue(getResources().getString(R.string.txtvw_sounds_record_parent_voice), "None"));
		items.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_sendnotification), "OFF"));
		items.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_emailid), email));
		
		KeyValueAdapter adapter = new KeyValueAdapter(this, items);	
		settingsList.setAdapter(adapter);
		
		settingsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		
		prefs = getSharedPreferences("High", MODE_PRIVATE);
		
		// A missing key falls back to 0, the phone row. A stored -1, or any value outside 0 to 4,
		// reaches the default branch.
		int selectedAction = prefs.getInt("SelectedHighAction", 0);
		
		switch (selectedAction) {
		case 0:
			// Row 0 is checked, and 0 is written back, only when a phone number exists. A first
			// run with a saved number therefore records phone as the chosen action explicitly.
			if(!phone.equalsIgnoreCase("None"))
			{
				settingsList.setItemChecked(selectedAction,true);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("SelectedHighAction", selectedAction);
				prefsEditor.commit();
			}
			break;

		case 1:
			if(!lullabyName.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction,true);
			break;
			
		case 2:
			if(!parentMessage.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction,true);
			break;
			
		// notificationState is set to "OFF" above, so with the values built here this case checks
		// no row.
		case 3:
			if(!notificationState.equalsIgnoreCase("OFF"))
				settingsList.setItemChecked(selectedAction,true);
			break;
			
		case 4:
			if(!email.equalsIgnoreCase("None"))
				settingsList.setItemChecked(selectedAction,true);
			break;
			
		// Handles -1, which the newer high setup screen stores when the phone row is not selected,
		// and any out-of-range value.
		default:
			settingsList.setItemChecked(-1,true);
			break;
		}
		
		settingsList.setOnItemClickListener(new HighActionItemClickListener(this));
		
		skipButton.setOnClickListener(new HighScreenHomeListener(this));
		
		additionalSettingsButton.setOnClickListener(new HighScreenSettingsListener(this));
		
		doneButton.setOnClickListener(new HighScreenFinishListener(this));
	}
	
	//Called when the screen becomes visible
	@Override
	public void onStart() {
		
		super.onStart();
		
		// Paired with endSession in onStop, so each period in which the screen is visible forms
		// one session.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
		
	}

	// Called when the screen becomes invisible
	@Override
	public void onStop() {
		
		super.onStop();
		
		AnalyticsHelper.endSession(this);
		
	}

}
