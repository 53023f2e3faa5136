/*
 * Finishes the Sst_Info activity it holds, so its close button dismisses that screen.
 */
package com.valdanex.setupscreens;

import android.view.View;

class SstInfoCloseListener implements View.OnClickListener {

	final Sst_Info activity;

	SstInfoCloseListener(Sst_Info aSstInfo) {
		this.activity = aSstInfo;
	}

	@Override
	public void onClick(View lView) {
		activity.finish();
	}

}
