package com.facebook.a;

/**
 * Stand-in for the Facebook SDK's dialog error (the SDK is not served by any registry; the app
 * calls its classes by these letters).
 */
public class a extends Exception {
}
