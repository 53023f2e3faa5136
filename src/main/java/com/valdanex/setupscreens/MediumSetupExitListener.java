/*
 * Exit-button handler for the medium setup screen: stores true under "App Launched First Time" in
 * splashPrefs and goes to HomeActivity.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.HomeActivity;

//Exit button click listener
class MediumSetupExitListener implements View.OnClickListener {

	final MediumSetupScreen screen;

	MediumSetupExitListener(MediumSetupScreen outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.splashEditor = screen.splashPrefs.edit();
		screen.splashEditor.putBoolean("App Launched First Time", true);
		// The flag is committed before the switch, and finish() removes this screen from the back
		// stack.
		screen.splashEditor.commit();

		screen.startActivity(new Intent(screen, HomeActivity.class));
		screen.finish();
	}

}
