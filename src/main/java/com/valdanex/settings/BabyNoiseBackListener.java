package com.valdanex.settings;

import android.view.View;

// Closes the baby noise level screen when clicked
class BabyNoiseBackListener implements View.OnClickListener {

	final BabyNoiseLevelNew activity;
	
	BabyNoiseBackListener(BabyNoiseLevelNew activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
