package com.valdanex.facebook;

//Link between authorization callbacks and session
class SessionEventsListener implements SessionListener, AuthListener
{
	final FacebookSession session;
	
	SessionEventsListener(FacebookSession session)
	{
		this.session = session;
	}
    
	/**
	 * Saves the session after each successful login so that the next FacebookSession can restore
	 * it.
	 */
	@Override
	public void onLoggedIn() 
	{
        // save the session 
		SessionStore.saveSession(session.session, session.context);
	}

	@Override
	public void onError(String description) 
	{
		 // Nothing to do
	}
}
