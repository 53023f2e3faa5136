/*
 * Finishes the Sss_Info activity it holds, so its close button dismisses that screen.
 */
package com.valdanex.setupscreens;

import android.view.View;

class SssInfoCloseListener implements View.OnClickListener {

	final Sss_Info activity;

	SssInfoCloseListener(Sss_Info aSssInfo) {
		this.activity = aSssInfo;
	}

	@Override
	public void onClick(View lView) {
		activity.finish();
	}

}
