/*
 * Opens HomeActivity and finishes SetupScreenThird, which attaches this listener to its info
 * button. Unlike the High listeners, it leaves the first-launch flag untouched.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.HomeActivity;

class ThirdScreenHomeListener implements View.OnClickListener {

	final SetupScreenThird activity;

	ThirdScreenHomeListener(SetupScreenThird aSetupScreenThird) {
		this.activity = aSetupScreenThird;
	}

	@Override
	public void onClick(View lView) {
		activity.startActivity(new Intent(activity,HomeActivity.class));
		activity.finish();
	}

}
