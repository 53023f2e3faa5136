package com.facebook.a;

/**
 * Stand-in for the Facebook SDK's service error (not served by any registry).
 */
public class f extends RuntimeException {

	public f(String message) {
		super(message);
	}
}
