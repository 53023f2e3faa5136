/*
 * Returns from the settings screen to HomeActivity when clicked.
 */
package com.valdanex.settings;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.HomeActivity;

class BackToHomeListener implements View.OnClickListener {

	final Setting_Activity activity;

	BackToHomeListener(Setting_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.startActivity(new Intent(activity, HomeActivity.class));
		// Finishing after the start removes the settings screen, so Back from home does not lead
		// to it.
		activity.finish();
	}

}
