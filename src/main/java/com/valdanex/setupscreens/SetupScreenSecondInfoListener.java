/*
 * Info-button handler on the second setup screen: opens Sss_Info without finishing, so Back
 * returns to the slider values.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

// Info button click listener
class SetupScreenSecondInfoListener implements View.OnClickListener {

	final SetupScreenSecond screen;

	SetupScreenSecondInfoListener(SetupScreenSecond outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.startActivity(new Intent(screen, Sss_Info.class));
	}

}
