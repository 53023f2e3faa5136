package com.valdanex.facebook;

/**
 * Marker interface for listeners of authorization events.
 */
public interface AuthListener
{
}
