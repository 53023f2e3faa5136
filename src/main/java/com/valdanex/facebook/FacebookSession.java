package com.valdanex.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.facebook.a.o;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the Facebook session object. It loads saved values through SessionStore, starts login,
 * posts to the user's feed and reads the profile.
 */
public class FacebookSession
{
    com.facebook.a.b session = null;
    Context context;
    private Activity activity;
    private Handler handler;
    private String[] permissions;
    
    private SessionEventsListener callbacks = new SessionEventsListener(this);
    
    public FacebookSession(String appId, Activity activity, Context context, String[] permissions)
    {
    	//Facebook object to save session
    		session = new com.facebook.a.b(appId);
            
            // Saved values are loaded into the new session object before any listener is
            // registered.
            SessionStore.restoreSession(session, context);
            // These go into static lists, one entry per instance, until release() takes them out.
            // SessionEventsListener saves the session after each login.
            SessionEvents.addListener(callbacks);
            SessionEvents.addAuthListener(callbacks);
            this.context = context;
            this.permissions = permissions;
            // Bound to the thread that constructs this object.
            handler = new Handler();
            this.activity = activity;
    }
    
    //Removes this session's callbacks from the static lists
    public void release()
    {
            SessionEvents.removeListener(callbacks);
            SessionEvents.removeAuthListener(callbacks);
    }
    
    //Login to Facebook
    public void login() {
        if (!session.a()) {
        	// Login dialog results are reported to LoginListener.
        	session.a(activity, new String[] { "email", "publish_stream","read_stream" }, -1, new LoginListener(this));
        }
        else
        {
        	fetchProfileName();
        }
    }
    //Sends the message to Facebook account; a failed post throws
    public void postMessage(String message) throws IOException
    {
            // When this check fails, login starts and this message is not sent.
            if (session.a()) 
            {
            	Bundle parameters = new Bundle();
            	parameters.putString("message", message);
                try {
                        String response = session.a("me/feed", parameters, "POST");
                        System.out.println(response);
                } catch (IOException e) {
                        // Rethrown, so PostThread posts no completion runnable for a failed post.
                        e.printStackTrace();
                        throw e;
                }
            }
            else
            {
                    login();
            }        
     }
     public com.facebook.a.b getSession()
     {
    	 return session;
     }
    //Fetches profile of logged-in user, null on failure
    public  String fetchProfileName ()
    {
        	String name = null;
        	try
            {
        		JSONObject profile = o.c(this.session.a("me"));
        		Log.e("Profile",profile+"");
        		// org.json getString throws JSONException when the key is absent.
        		String id = profile.getString("id");
            	name = profile.getString("name");
            	String email = profile.getString("email");
        		Log.e("FaceBook_Profile",id+"\n"+name+"\n"+email);
            }
        	catch (com.facebook.a.f e) {
                e.printStackTrace();
           }
           catch (MalformedURLException e) {
                e.printStackTrace();
           }
           catch (JSONException e) {
                e.printStackTrace();
           }
           catch (IOException e) {
                e.printStackTrace();
           }
        	return name;
    }
}
