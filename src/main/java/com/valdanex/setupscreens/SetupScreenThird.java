package com.valdanex.setupscreens;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;
import com.valdanex.settings.ActionItem;
import com.valdanex.settings.ActionListAdapter;
import com.valdanex.settings.ActionItemAdapter;
import com.valdanex.settings.KeyValueAdapter;
import com.valdanex.settings.KeyValue;
import com.valdanex.settings.LabelValueItem;

import java.util.ArrayList;

/**
 * Shows the same five actions in three lists. Each list uses its own item type and adapter:
 * KeyValue with KeyValueAdapter for high, ActionItem with ActionItemAdapter for medium, and
 * LabelValueItem with ActionListAdapter for low.
 */
public class SetupScreenThird extends Activity {
	
	ListView lowListView;
	ListView mediumListView;
	ListView highListView;
	
	Button infoButton;
	
	ArrayList lowItems;
	ArrayList mediumItems;
	ArrayList highItems;
	
	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Otherwise, it is null.
	 * 
	 * Always followed by onStart().
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). Note: Otherwise it is
	 *            null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// Request for no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Must follow requestWindowFeature, because a window feature cannot be requested once
		// content is set.
		setContentView(R.layout.setupscreenthirdactivity);
		
		lowListView = (ListView) findViewById(R.id.lstvw_sst_low);
		mediumListView = (ListView) findViewById(R.id.lstvw_sst_medium);
		highListView = (ListView) findViewById(R.id.lstvw_sst_high);
		
		infoButton = (Button) findViewById(R.id.btn_sst_info);

		lowItems = new ArrayList();
		mediumItems = new ArrayList();
		highItems = new ArrayList();
		
		// On this screen the info button leaves setup for HomeActivity and finishes the activity.
		// It does not open an info page.
		infoButton.setOnClickListener(new ThirdScreenHomeListener(this));

		//HIGH LIST VIEW
		highItems = new ArrayList();
		{
		// Rows go in the order phone number, lullaby, parent voice, notification, e-mail. This
		// matches positions 0 to 4 in the High and Low action click listeners. Every value starts
		// as an empty string.
		highItems.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_phonenumber),""));
		highItems.add(new KeyValue(getResources().getString(R.string.txtvw_sounds_import_lullaby),""));
		highItems.add(new KeyValue(getResources().getString(R.string.txtvw_sounds_record_parent_voice),""));
		highItems.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_sendnotification),""));
		highItems.add(new KeyValue(getResources().getString(R.string.txtvw_alerts_emailid),""));
		}
			
		KeyValueAdapter kvAdapterhigh = new KeyValueAdapter(this, highItems);
		highListView.setAdapter(kvAdapterhigh);
		
		//MEDIUM LIST VIEW
		mediumItems = new ArrayList();
		{
		// Same five rows in the same order as the high list, built as ActionItem.
		mediumItems.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_phonenumber),""));
		mediumItems.add(new ActionItem(getResources().getString(R.string.txtvw_sounds_import_lullaby),""));
		mediumItems.add(new ActionItem(getResources().getString(R.string.txtvw_sounds_record_parent_voice),""));
		mediumItems.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_sendnotification),""));
		mediumItems.add(new ActionItem(getResources().getString(R.string.txtvw_alerts_emailid),""));
		}

		ActionItemAdapter kvAdaptermedium = new ActionItemAdapter(this, mediumItems);
		mediumListView.setAdapter(kvAdaptermedium);
		
		///LOW LIST VIEW
		lowItems = new ArrayList();
		{
		// Same five rows again, built as LabelValueItem for ActionListAdapter.
		lowItems.add(new LabelValueItem(getResources().getString(R.string.txtvw_alerts_phonenumber),""));
		lowItems.add(new LabelValueItem(getResources().getString(R.string.txtvw_sounds_import_lullaby),""));
		lowItems.add(new LabelValueItem(getResources().getString(R.string.txtvw_sounds_record_parent_voice),""));
		lowItems.add(new LabelValueItem(getResources().getString(R.string.txtvw_alerts_sendnotification),""));
		lowItems.add(new LabelValueItem(getResources().getString(R.string.txtvw_alerts_emailid),""));
		}

		ActionListAdapter kvAdapterlow = new ActionListAdapter(this, lowItems);
		lowListView.setAdapter(kvAdapterlow);

	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		// The session opened here is closed in onStop.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}
	@Override
	public void onStop()
	{
		super.onStop();
		
		AnalyticsHelper.endSession(this);
	}

}
