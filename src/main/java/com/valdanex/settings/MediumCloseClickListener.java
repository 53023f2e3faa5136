/*
 * Closes the medium-frequency screen when its view is clicked, by finishing the activity passed
 * in.
 */
package com.valdanex.settings;

import android.view.View;

class MediumCloseClickListener implements View.OnClickListener {
	final MediumFrequencyActivity activity;
	MediumCloseClickListener(MediumFrequencyActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
