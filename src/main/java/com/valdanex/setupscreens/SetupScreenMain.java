/*
 * Shows a help screen of three text lines and an OK button whose click goes to
 * SetupScreenMainNextListener, which receives this activity. onStart and onStop open and close an
 * analytics session.
 */
package com.valdanex.setupscreens;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

public class SetupScreenMain extends Activity
{
	TextView line1;
    TextView line2;
    TextView line3;
    
    Button okButton;
	
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		setContentView (R.layout.setupscreenmain);
		line1 = (TextView) findViewById (R.id.txtvw_ssm_line1);
	    line2 = (TextView) findViewById (R.id.txtvw_ssm_line2);
        line3 = (TextView) findViewById (R.id.txtvw_ssm_line3);
        okButton = (Button) findViewById (R.id.btn_ssm_ok);
        // The length of the first help string is computed only to be printed to standard output.
        int length = getResources().getString(R.string.txtvw_ssm_help_line1).length();
        System.out.println("String length:" +length);
        okButton.setOnClickListener(new SetupScreenMainNextListener(this));
	}
	
	public void onStart() {
		super.onStart();
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}
	
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}
	
	
}
