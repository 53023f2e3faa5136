package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for Google Cloud Messaging's GCMRegistrar (push registration), which no registry
 * serves. register() makes a new unique id at once and stores it, so a later launch finds it
 * through getRegistrationId(). No network.
 */
public final class GCMRegistrar {

	private static final String PREFS = "gcm-stand-in";
	private static final String KEY = "registration_id";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
	}

	public static void checkManifest(Context context) {
	}

	/** The stored id, or "" when this device never registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY, "");
	}

	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString(KEY, "gcm-" + UUID.randomUUID()).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
