package com.facebook.a;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's login dialog listener (not served by any registry): complete,
 * cancel, dialog error, service error.
 */
public interface d {

	void a(Bundle values);

	void a();

	void a(a error);

	void a(f error);
}
