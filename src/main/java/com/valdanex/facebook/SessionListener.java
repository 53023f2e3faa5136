package com.valdanex.facebook;

/**
 * You can use this interface to implement a class to listen
 * to login events and errors.
 */
public interface SessionListener
{
    /**
     * Called by SessionEvents.notifyLoggedIn after a successful login.
     */
    public void onLoggedIn();

    public void onError(String error);
}
