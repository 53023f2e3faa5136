/*
 * Saves the three levels held by SetupScreenSecond, then opens SetupScreenThird_New and finishes
 * the current screen. Each level is multiplied by 160 back to the stored scale and committed to
 * its own preference file.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.R;

class NextClickListener implements View.OnClickListener {

	final SetupScreenSecond screen;

	NextClickListener(SetupScreenSecond aSetupScreenSecond) {
		this.screen = aSetupScreenSecond;
	}

	@Override
	public void onClick(View lView) {
		
		screen.highEditor = screen.highPrefs.edit();
		// Reverses the division by 160 done in onCreate: level 80 becomes 12800. A stored 12900
		// loads as 80 by integer division and is saved back as 12800.
		screen.highEditor.putInt("HighFreqSeekBarValue", (screen.highValue*160));
		screen.highEditor.commit();

		screen.mediumEditor = screen.mediumPrefs.edit();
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
