/*
 * Finishes the Ssf_Info activity it holds, so its close button dismisses that screen.
 */
package com.valdanex.setupscreens;

import android.view.View;

class SsfInfoCloseListener implements View.OnClickListener {

	final Ssf_Info activity;

	SsfInfoCloseListener(Ssf_Info aSsfInfo) {
		this.activity = aSsfInfo;
	}

	@Override
	public void onClick(View lView) {
		activity.finish();
	}

}
