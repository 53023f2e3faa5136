/*
 * Settings-button handler for the medium setup screen: stores true under "App Launched First Time"
 * in splashPrefs, then opens Setting_Activity instead of HomeActivity.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.settings.Setting_Activity;

//Goto settings button click listener
class MediumSetupSettingsListener implements View.OnClickListener {

	final MediumSetupScreen screen;

	MediumSetupSettingsListener(MediumSetupScreen outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.splashEditor = screen.splashPrefs.edit();
		screen.splashEditor.putBoolean("App Launched First Time", true);
		screen.splashEditor.commit();

		screen.startActivity(new Intent(screen, Setting_Activity.class));
		// Finishing here means leaving the settings screen does not return to setup.
		screen.finish();
	}

}
