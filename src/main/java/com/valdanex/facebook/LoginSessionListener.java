package com.valdanex.facebook;

// Listener to send message after login
class LoginSessionListener implements SessionListener 
{
	final FacebookActivity activity;
	
	LoginSessionListener(FacebookActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onLoggedIn() 
	{
		// Sends the pending post right after login succeeds; errors are ignored.
		activity.sendPost();
	}
	
	@Override
	public void onError(String description) 
	{
		// Nothing to do
	}
}
