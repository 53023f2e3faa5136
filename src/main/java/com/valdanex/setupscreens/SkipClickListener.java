/*
 * Does exactly what NextClickListener does. The current levels are still saved, times 160, to the
 * High, Medium and Low preference files, and SetupScreenThird_New opens, so skipping keeps
 * whatever levels the screen holds.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.R;

class SkipClickListener implements View.OnClickListener {

	final SetupScreenSecond screen;

	SkipClickListener(SetupScreenSecond aSetupScreenSecond) {
		this.screen = aSetupScreenSecond;
	}

	@Override
	public void onClick(View lView) {
		
		screen.highEditor = screen.highPrefs.edit();
		screen.highEditor.putInt("HighFreqSeekBarValue", (screen.highValue*160));
		screen.highEditor.commit();

		screen.mediumEditor = screen.mediumPrefs.edit();
		// With nothing saved, medium loaded as 9600, showed as 60 and is written back here as
		// 9600.
		screen.mediumEditor.putInt("MediumFreqSeekBarValue", (screen.mediumValue*160));
		screen.mediumEditor.commit();

		screen.lowEditor = screen.lowPrefs.edit();
		screen.lowEditor.putInt("LowFreqSeekBarValue",(screen.lowValue*160));
		screen.lowEditor.commit();
		
		screen.startActivity(new Intent(screen,SetupScreenThird_New.class));
		screen.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		screen.finish();

	}
}
