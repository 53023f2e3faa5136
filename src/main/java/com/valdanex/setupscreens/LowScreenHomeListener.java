/*
 * Commits "App Launched First Time" as true, opens HomeActivity and finishes LowSetupScreen.
 * Unlike the High listeners it sets no custom animation, so the default transition plays.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.HomeActivity;

class LowScreenHomeListener implements View.OnClickListener {

	final LowSetupScreen screen;

	LowScreenHomeListener(LowSetupScreen aLowSetupScreen) {
		this.screen = aLowSetupScreen;
	}
	@Override
	public void onClick(View lView) {
		screen.splashEditor = screen.splashPrefs.edit();
		screen.splashEditor.putBoolean("App Launched First Time", true);
		screen.splashEditor.commit();
		
		screen.startActivity(new Intent(screen,HomeActivity.class));
		screen.finish();
	}
}
