package com.valdanex.setupscreens;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

/**
 * Second setup step. It shows the low, medium and high levels stored in the "Low", "Medium" and
 * "High" preference files. Skip and Next both save them back and open the tabbed third step.
 */
public class SetupScreenSecond extends Activity {

	/**
	 * These static preferences are set in onCreate and used by SkipClickListener and
	 * NextClickListener. They are null until onCreate has run.
	 */
	public static SharedPreferences highPrefs;
	public static SharedPreferences.Editor highEditor;
	public static SharedPreferences mediumPrefs;
	public static SharedPreferences.Editor mediumEditor;
	public static SharedPreferences lowPrefs;
	public static SharedPreferences.Editor lowEditor;

	Button skipButton;
	Button nextButton;

	SeekBar lowSeekBar;
	SeekBar mediumSeekBar;
	SeekBar highSeekBar;
	
	TextView lowLevelText;
	TextView mediumLevelText;
	TextView highLevelText;

	Button infoButton;

	public SharedPreferences splashPrefs;
	
	int lowValue = 0;
	int mediumValue = 0;
	int highValue = 0;
	
	@Override
	public void onBackPressed() {
		// Back goes to the first setup screen and finishes this one, so this screen is not kept on
		// the back stack.
		startActivity(new Intent(this, SetupScreenFirst.class));
		overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		this.finish();
	}

	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Otherwise, it is null.
	 * 
	 * Always followed by onStart().
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously
	 *            being shut down then this Bundle contains the data it most
	 *            recently supplied in onSaveInstanceState(Bundle). Note: Otherwise
	 *            it is null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Request for no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// This must come after requestWindowFeature, because a window feature cannot be requested
		// once content is set.
		setContentView(R.layout.setupscreensecondactivity);

		skipButton = (Button) findViewById(R.id.btn_sss_skip);
		nextButton = (Button) findViewById(R.id.btn_sss_next);

		lowSeekBar = (SeekBar) findViewById(R.id.seekbar_sss_low);
		mediumSeekBar = (SeekBar) findViewById(R.id.seekbar_sss_medium);
		highSeekBar = (SeekBar) findViewById(R.id.seekbar_sss_high);

		lowLevelText = (TextView) findViewById(R.id.txtvw_sss_lowseekbarlevel);
		mediumLevelText = (TextView) findViewById(R.id.txtvw_sss_mediumseekbarlevel);
		highLevelText = (TextView) findViewById(R.id.txtvw_sss_highseekbarlevel);

		infoButton = (Button) findViewById(R.id.btn_sss_info);

		splashPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);

		// High Frequency Seek Bar
		highPrefs = getSharedPreferences("High", MODE_PRIVATE);		
		
		// Defaults apply only while the key has never been written: 12800 for high, 9600 for
		// medium and 6400 for low.
		highValue = 12800;
		highValue = highPrefs.getInt("HighFreqSeekBarValue",highValue);

		// Medium Frequency Seek Bar
		mediumPrefs = getSharedPreferences("Medium", MODE_PRIVATE);

		mediumValue = 9600;
		mediumValue = mediumPrefs.getInt("MediumFreqSeekBarValue", mediumValue);
		
		// Low Frequency Seek Bar
		lowPrefs = getSharedPreferences("Low", MODE_PRIVATE);

		lowValue = 6400;
		lowValue = lowPrefs.getInt("LowFreqSeekBarValue", lowValue);
		
		
		System.out.println("Low seek value:"+lowValue);
		System.out.println("Medium seek value:"+mediumValue);
		System.out.println("High seek value:"+highValue);
		
		
		// Level = Value/160
		//High = 80, Medium = 60, Low = 40
		
			
		highValue = highValue/160;
		// Integer division drops any remainder. A stored 6500 shows as 40, the same as 6400, and
		// Skip or Next then saves it back as 6400.
		mediumValue = mediumValue/160;
		lowValue = lowValue/160;
		
		System.out.println("Low seek value:"+lowValue);
		System.out.println("Medium seek value:"+mediumValue);
		System.out.println("High seek value:"+highValue);

		
		highLevelText.setText(String.valueOf(highValue));
		mediumLevelText.setText(String.valueOf(mediumValue));
		lowLevelText.setText(String.valueOf(lowValue));

		infoButton.setOnClickListener(new SetupScreenSecondInfoListener(this));

		// Attach a listener to the SeekBar
		lowSeekBar.setOnSeekBarChangeListener(new LowSeekBarListener(this));
		mediumSeekBar.setOnSeekBarChangeListener(new MediumSeekBarListener(this));
		highSeekBar.setOnSeekBarChangeListener(new HighSeekBarListener(this));

		skipButton.setOnClickListener(new SkipClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The transition is applied on every resume, not only on the first show.
		overridePendingTransition(R.anim.splash_in,R.anim.splash_out);
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// An analytics session is opened here and closed in onStop, so each visible period counts
		// as one session.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}
	@Override
	public void onStop()
	{
		super.onStop();
		AnalyticsHelper.endSession(this);
	}

}
