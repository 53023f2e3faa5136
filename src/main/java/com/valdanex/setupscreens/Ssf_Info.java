package com.valdanex.setupscreens;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

/**
 * Info page whose only control is a close button. Closing it returns to the screen that opened it.
 */
public class Ssf_Info extends Activity {
	
	Button closeButton;
	/**
	 * Called when the activity is first created. This is where you should do
	 * all of your normal static set up: create views, bind data to lists, and
	 * so on. This method is passed a Bundle object containing the activity's
	 * previous state, if that state was captured. Otherwise, it is null.
	 * 
	 * Always followed by onStart().
	 * 
	 * @param savedInstanceState If the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle). Note: Otherwise it is null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Request for no title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Must follow requestWindowFeature, because a window feature cannot be requested once
		// content is set.
		setContentView(R.layout.ssf_info);
		
		closeButton = (Button) findViewById(R.id.btn_close_ssf_info);

		closeButton.setOnClickListener(new SsfInfoCloseListener(this)); 
		
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// The session opened here is closed in onStop, so it spans only the time the page is
		// visible.
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}
	@Override
	public void onStop()
	{
		super.onStop();
		AnalyticsHelper.endSession(this);
	}

}
