/*
 * Shows three tabs, Low, Medium and High, each running its own activity as tab content:
 * LowSetupScreenNew, MediumSetupScreenNew and HighSetupScreenNew. The info button opens Sst_Info
 * on top through ThirdScreenInfoListener and leaves the tabs in place. An analytics session opens
 * in onStart and closes in onStop.
 */
package com.valdanex.setupscreens;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TabHost;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

public class SetupScreenThird_New extends TabActivity {
	
	Button infoButton;
	
	boolean tabSelected = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Request for no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// This comes after requestWindowFeature because window features must be requested before
		// content is set.
		setContentView(R.layout.setupscreenthirdactivityo);
		infoButton = (Button) findViewById(R.id.btn_sst_infonew);
		
		// getTabHost needs the layout to hold a TabHost with the id android:id/tabhost.
		TabHost lTabHost = getTabHost();
		
		TabHost.TabSpec lowSpec;

		// Initialize a TabSpec for each tab and add it to the TabHost
		
		lowSpec = lTabHost.newTabSpec("Low");
		lowSpec.setIndicator("Low", getResources().getDrawable(R.drawable.low_tab));
		lowSpec.setContent(new Intent(this,LowSetupScreenNew.class));
		
		
		TabHost.TabSpec mediumSpec = lTabHost.newTabSpec("Medium");
		mediumSpec.setIndicator("Medium", getResources().getDrawable(R.drawable.med_tab));
		mediumSpec.setContent(new Intent(this,MediumSetupScreenNew.class));
		
		
		TabHost.TabSpec highSpec = lTabHost.newTabSpec("High");
		highSpec.setIndicator("High", getResources().getDrawable(R.drawable.high_tab));
		highSpec.setContent(new Intent(this,HighSetupScreenNew.class));
		
		
		/** Add tabs to the TabHost to display. */
		lTabHost.addTab(lowSpec);
		// Tabs take indices in the order they are added (Low 0, Medium 1, High 2), and Low is
		// shown first.
		lTabHost.addTab(mediumSpec);
		lTabHost.addTab(highSpec);
		
		infoButton.setOnClickListener(new ThirdScreenInfoListener(this));
		
	}	
	
	@Override
	public void onStart()
	{
		super.onStart();
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}
	@Override
	public void onStop()
	{
		super.onStop();
		AnalyticsHelper.endSession(this);
	}

}
