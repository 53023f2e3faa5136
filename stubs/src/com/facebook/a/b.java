package com.facebook.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's session (sign-in and Graph calls), which no registry serves.
 * Login grants a token at once; "me" answers the signed-in profile; a POST to "me/feed" keeps the
 * message in {@link #posts} and answers its id. No network.
 */
public class b {

	/** Messages posted to the feed through any session, oldest first. */
	public static final List<String> posts = new ArrayList<String>();

	private static final String PROFILE_ID = "100001";
	private static final String PROFILE_NAME = "Baby Monitor Parent";
	private static final String PROFILE_EMAIL = "parent@example.com";

	private final String appId;
	private String token;
	private long expires;

	public b(String appId) {
		this.appId = appId;
	}

	/** True while the session holds a token that has not expired (0 never expires). */
	public boolean a() {
		return token != null && (expires == 0 || System.currentTimeMillis() < expires);
	}

	/** Signs in: grants a token and reports the completed login to the listener. */
	public void a(Activity activity, String[] permissions, int activityCode, d listener) {
		token = appId + "-" + UUID.randomUUID();
		expires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", token);
		listener.a(values);
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}

	public String a(String path) throws IOException {
		return a(path, new Bundle(), "GET");
	}

	public String a(String path, Bundle parameters, String method) throws IOException {
		try {
			if (!a()) {
				return new JSONObject().put("error", new JSONObject().put("message", "not signed in")).toString();
			}
			if ("POST".equals(method) && "me/feed".equals(path)) {
				synchronized (posts) {
					posts.add(parameters.getString("message"));
					return new JSONObject().put("id", PROFILE_ID + "_" + posts.size()).toString();
				}
			}
			if ("me".equals(path)) {
				return new JSONObject().put("id", PROFILE_ID).put("name", PROFILE_NAME)
						.put("email", PROFILE_EMAIL).toString();
			}
			return new JSONObject().put("error", new JSONObject().put("message", "unknown path " + path)).toString();
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	public void a(long expires) {
		this.expires = expires;
	}

	public void b(String token) {
		this.token = token;
	}

	public String c() {
		return token;
	}

	public long d() {
		return expires;
	}
}
