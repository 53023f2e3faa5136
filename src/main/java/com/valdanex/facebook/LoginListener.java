/*
 * Receives the callbacks of the login started by FacebookSession.login and turns each one into a
 * SessionEvents broadcast. The Bundle overload notifies logged-in listeners, and the three others
 * notify error listeners with a message.
 */
package com.valdanex.facebook;

import android.os.Bundle;
import android.util.Log;

final class LoginListener implements com.facebook.a.d 
{
    final FacebookSession session;
    
    LoginListener(FacebookSession session)
    {
            this.session = session;
    }
    
    @Override 
    public void a(Bundle values) 
    {
            // Broadcast first, so the session is saved and any waiting post is started before the
            // profile request; the returned name is discarded.
            SessionEvents.notifyLoggedIn();
            session.fetchProfileName();
    }
    
    @Override
    public void a() 
    {
            SessionEvents.notifyError("Action Canceled");
    }
    
    @Override
    public void a(com.facebook.a.a e) 
    {
            SessionEvents.notifyError(e.getMessage());
    }
    
    @Override
    public void a(com.facebook.a.f e)
    {
            //Login failed
            SessionEvents.notifyError(e.getMessage());  
            Log.i( "Login dialog erroe",e.getMessage() );
    }
};
