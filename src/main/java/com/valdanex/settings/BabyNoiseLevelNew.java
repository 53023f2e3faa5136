package com.valdanex.settings;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Intent;
import android.media.AudioFormat;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

/**
 * Hosts three tabs, Low, Medium and High, and each runs its own activity inside the TabHost.
 */
public class BabyNoiseLevelNew extends TabActivity  
{
	ImageView backButton;
	ImageView testNoiseButton;
	ProgressBar noiseProgressBar;
	TextView levelText;
	Dialog progressDialog;
	
	NoiseRecordTask noiseMonitor;
	boolean isTesting = false;
	int level;
	int sampleRate = 8000; //8KHz
	int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	Button doneButton;
	int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.babynoiselevel);
        
        backButton = (ImageView)findViewById(R.id.imgvwback_babynoiselevel_settings);
        testNoiseButton = (ImageView)findViewById(R.id.imgvw_babynoiselevel_testnoise);
        /* TabHost will have Tabs */
        TabHost tabHost = this.getTabHost();
        
		/* TabSpec used to create a new tab. 
		 * By using TabSpec only we can able to setContent to the tab.
		 * By using TabSpec setIndicator() we can set name to tab. */
        TabSpec lowTab = tabHost.newTabSpec("Low");        
        
        // setting Title and Icon for the Tab
        lowTab.setIndicator("Low", getResources().getDrawable(R.drawable.low_tab));
        // The TabHost starts this activity as the tab's content, so each level has a separate
        // screen.
        Intent lfreqIntent = new Intent(this, Low_Freq_Activity_New.class);
        lowTab.setContent(lfreqIntent);
        
        TabSpec mediumTab = tabHost.newTabSpec("Medium");        
        
		// setting Title and Icon for the Tab
        mediumTab.setIndicator("Medium", getResources().getDrawable(R.drawable.med_tab));
        Intent mfreqIntent = new Intent(this, Medium_Freq_Activity_New.class);
        mediumTab.setContent(mfreqIntent);

        
        TabSpec highTab = tabHost.newTabSpec("High");        
        
		// setting Title and Icon for the Tab
        highTab.setIndicator("High", getResources().getDrawable(R.drawable.high_tab));
        Intent hfreqIntent = new Intent(this, High_Freq_Activity_New.class);
        highTab.setContent(hfreqIntent);
        
		/* Add tabSpec to the TabHost to display. */
        tabHost.addTab(lowTab);
        // Tabs appear in the order they are added. Low is added first and becomes the tab shown on
        // open.
        tabHost.addTab(mediumTab);
        tabHost.addTab(highTab);
        
        // Back closes this screen, and the test button starts the noise test through its listener.
        backButton.setOnClickListener(new BabyNoiseBackListener(this));
        testNoiseButton.setOnClickListener(new StartNoiseTestListener(this));
	}
	@Override
	public void onStart() {
		super.onStart();
	    // Opened in onStart and closed in onStop to match the visible period.
	    AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}

	@Override
	public void onStop() {
	    super.onStop();
	    AnalyticsHelper.endSession(this);
	}
}
