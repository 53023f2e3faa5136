package com.valdanex.facebook;

import java.util.LinkedList;

/**
 * Provides functionality for tracking Facebook login events
 * and session status.
 */
public class SessionEvents
{

    /**
     * Listeners are called in the order they were registered. The lists are static, so a listener
     * is notified of every event until it is removed.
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

    /**
     * A listener already in the list is not added again.
     */
    public static void addListener(SessionListener listener)
    {
        if (!loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }
    
    public static void removeListener(SessionListener listener)
    {
        loginListeners.remove(listener);
    }
    
    public static void addAuthListener(AuthListener listener)
    {
        authListeners.add(listener);
    }
    
    public static void removeAuthListener(AuthListener listener)
    {
        authListeners.remove(listener);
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
