/*
 * Opens Sst_Info over SetupScreenThird_New without finishing it, so closing Sst_Info returns to
 * the tabs.
 */
package com.valdanex.setupscreens;

import android.content.Intent;
import android.view.View;

class ThirdScreenInfoListener implements View.OnClickListener {

	final SetupScreenThird_New activity;

	ThirdScreenInfoListener(SetupScreenThird_New aSetupScreenThirdNew) {
		this.activity = aSetupScreenThirdNew;
	}

	@Override
	public void onClick(View lView) {
		activity.startActivity(new Intent(activity,Sst_Info.class));
		
	}

}
