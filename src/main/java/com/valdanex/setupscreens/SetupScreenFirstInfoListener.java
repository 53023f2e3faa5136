/*
 * Info-button handler on the first setup screen: opens Ssf_Info without finishing, so Back returns
 * to the entered fields.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

// Info button click listener
class SetupScreenFirstInfoListener implements View.OnClickListener {

	final SetupScreenFirst screen;

	SetupScreenFirstInfoListener(SetupScreenFirst outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.startActivity(new Intent(screen, Ssf_Info.class));
	}

}
