/*
 * Runs on the main thread after a post returns without throwing; it refreshes the name label and
 * shows a confirmation toast.
 */
package com.valdanex.facebook;

import android.widget.Toast;

//Runnable on completion of message upload
class PostCompleteRunnable implements Runnable
{
	final FacebookActivity activity;
	
	PostCompleteRunnable(FacebookActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
    public void run() 
    {
		activity.refreshProfile();
		Toast.makeText(activity.getBaseContext(), "Posted on Facebook!", Toast.LENGTH_LONG).show();
    }
}
