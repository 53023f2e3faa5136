package com.facebook.a;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's response parser (not served by any registry).
 */
public final class o {

	private o() {
	}

	/** Parses a Graph answer; an answer holding "error" throws the service error. */
	public static JSONObject c(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			throw new f(json.getJSONObject("error").optString("message"));
		}
		return json;
	}
}
