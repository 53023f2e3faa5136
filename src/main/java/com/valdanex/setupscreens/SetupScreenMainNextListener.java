/*
 * Next-button handler for the opening setup screen: starts SetupScreenFirst with the splash
 * animations and finishes the current screen.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.R;

// Next button click listener
class SetupScreenMainNextListener implements View.OnClickListener{

	final SetupScreenMain screen;
	
	SetupScreenMainNextListener(SetupScreenMain outer) {
		screen = outer;
	}

	@Override
	public void onClick(View v) {
		screen.startActivity(new Intent(screen, SetupScreenFirst.class));
		
		// Must follow startActivity to animate this switch.
		screen.overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
		screen.finish();
	}

}
