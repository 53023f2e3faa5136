/*
 * Lets the user type a message and post it to their Facebook feed, showing whose account is
 * connected. On creation a FacebookSession is built and ProfileLoadTask fetches the profile name
 * in the background. A click on the post button goes through PostClickListener to onPostClicked:
 * if the session object's a() returns true, PostThread posts off the main thread and
 * PostCompleteRunnable is run through the handler. Otherwise loginListener is registered with
 * SessionEvents and login starts, so a later login broadcast calls sendPost. onDestroy removes
 * that listener and releases the session's own listeners.
 */
package com.valdanex.facebook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

/*
 * Sends the post to Facebook-
 * - Login screen pops up, if no active seession
 * - Shows profile of current logged-in user
 */
public class FacebookActivity extends Activity 
{
	ProfileLoadTask profileTask;
	Dialog progressDialog;
	
	ImageView backButton;
	TextView nameLabel;
	Button postButton;
	EditText messageInput;
	FacebookSession session;
	String profileName;
	
	/**
	 * Created while the activity is constructed on the main thread, so runnables that PostThread
	 * posts here run on that thread and can update views.
	 */
	final Handler handler = new Handler();
	final Runnable updateRunnable = new PostCompleteRunnable(this);
	/**
	 * Sends the post once login succeeds; one per screen, removed when the screen is destroyed.
	 */
	final SessionListener loginListener = new LoginSessionListener(this);
	
	final String getMessage()
	{
		return messageInput.getText().toString();
	}
	
	final void sendPost()
	{
		new PostThread(this).start();
	}
	public void refreshProfile() {
		try 
		{
			// fetchProfileName returns null on any failure it catches, and that shows Not
			// Connected. The network call runs on whichever thread calls refreshProfile.
			profileName = session.fetchProfileName();
			if(profileName == null)
				nameLabel.setText("Not Connected");
			else
				nameLabel.setText("Connected as : "+profileName);
		}
		catch(Exception e)
		{
			
		}
	}
	
	public void onPostClicked()
	{
		
		// Only a true result from the session object's a() posts at once; otherwise the post waits
		// for the login broadcast from SessionEvents.
		if (session.getSession().a()) 
		{
			sendPost();
		}
		else 
		{
			// The screen's listener goes into the static list once, however often this branch runs,
			// and it sends the post once login succeeds.
			SessionEvents.addListener(loginListener);
			session.login();
		}
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) 
	{
		// Every result, whatever its request code, is handed to the session object.
		session.getSession().a(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
    { 
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.facebook_activity);
    
        String[] permissions = new String[] {
	        "publish_stream"
        };
        session = new FacebookSession("YOUR_FACEBOOK_APP_ID", this, getApplicationContext(), permissions);
		
		backButton = (ImageView) findViewById(R.id.imgvwback_facebook_aboutspynanny);
		postButton = (Button)findViewById(R.id.btn_fbpost);
		messageInput = (EditText)findViewById(R.id.edttxt_facebookpost);
		nameLabel = (TextView)findViewById(R.id.txtvw_fbloggedinName);
		// Places the cursor after any text the layout fills in.
		messageInput.setSelection(messageInput.getText().length());
		profileTask = new ProfileLoadTask(this);
		profileTask.execute();
		
		backButton.setOnClickListener(new CloseClickListener(this));
		postButton.setOnClickListener(new PostClickListener(this));
}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Removed before release, so a later login broadcast no longer reaches this screen's
		// sendPost.
		SessionEvents.removeListener(loginListener);
		session.release();
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}
	
	
};
