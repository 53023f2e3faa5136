/*
 * Sends the typed message on its own thread, because postMessage makes a network call. The
 * completion runnable is posted only when postMessage returns without throwing; exceptions are
 * logged.
 */
package com.valdanex.facebook;

import android.util.Log;

class PostThread extends Thread 
{
	final FacebookActivity activity;
	
	PostThread(FacebookActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		try 
		{
			activity.session.postMessage(activity.getMessage());
			activity.handler.post(activity.updateRunnable);
		}
		catch (Exception e) 
		{
			Log.e("com.valdanex.facebook.FacebookActivity", "Error sending msg", e);
		}
	}
};
