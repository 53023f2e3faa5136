/*
 * Keeps the session object's token and expiry in the private "facebook-session" preferences.
 * saveSession is called after each login, and restoreSession is called when a FacebookSession is
 * built.
 */
package com.valdanex.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore
{
	 public static boolean saveSession(com.facebook.a.b session, Context appContext)
     {
		 //Saves session's access token and time for which such session validates
		 SharedPreferences.Editor editor = appContext.getSharedPreferences("facebook-session",Context.MODE_PRIVATE).edit();
         // The value from c() goes under "access_token" and the value from d() under "expires_in";
         // restoreSession reads the same two keys back.
         editor.putString("access_token", session.c());
         editor.putLong("expires_in", session.d());
         
         // commit writes synchronously and returns whether the write succeeded.
         return editor.commit();
     }

     public static boolean restoreSession(com.facebook.a.b session, Context appContext) 
     {
    	 SharedPreferences savedSession = 
             appContext.getSharedPreferences("facebook-session", Context.MODE_PRIVATE);
    	 //Initiate the session object
    	 session.b(savedSession.getString("access_token", null));
    	 // With nothing saved, the session receives a null token and an expiry of 0.
    	 session.a(savedSession.getLong("expires_in", 0));

         return session.a();
     }
}
