/*
 * Commits "App Launched First Time" as true, opens Setting_Activity and finishes LowSetupScreen.
 * No overridePendingTransition call is made, so the default transition plays.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.settings.Setting_Activity;

class LowScreenSettingsListener implements View.OnClickListener {

	final LowSetupScreen screen;

	LowScreenSettingsListener(LowSetupScreen aLowSetupScreen) {
		this.screen = aLowSetupScreen;
	}
	@Override
	public void onClick(View lView) {
		screen.splashEditor = screen.splashPrefs.edit();
		screen.splashEditor.putBoolean("App Launched First Time", true);
		screen.splashEditor.commit();
		
		screen.startActivity(new Intent(screen,Setting_Activity.class));
		screen.finish();

	}
}
