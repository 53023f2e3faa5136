package com.valdanex.facebook;

import java.util.LinkedList;

/**
 * Provides functionality for tracking Facebook login events
 * and session status.
 */
public class SessionEvents
{

    /**
     * Listeners are called in the order they were registered. The lists are static and nothing
     * removes entries, so every listener added is notified on every event.
     */
    public static void notifyLoggedIn()
    {
        for (SessionListener listener : loginListeners) {
            listener.onLoggedIn();
        }
    }


    private static LinkedList<SessionListener> loginListeners =
        new LinkedList<SessionListener>();


    private static LinkedList<AuthListener> authListeners =
        new LinkedList<AuthListener>();

    public static void addListener(SessionListener listener)
    {
        loginListeners.add(listener);
    }
    
    public static void addAuthListener(AuthListener listener)
    {
        authListeners.add(listener);
    }

    /**
     * Errors go to the same list as login events.
     */
    public static void notifyError(String error)
    {
    	for (SessionListener listener : loginListeners)
    	{
    		listener.onError(error);
        }
    }
}
