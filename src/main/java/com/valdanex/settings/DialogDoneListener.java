/*
 * Click handler for the noise test dialog's done button; it clears the testing flag on the
 * activity behind the start listener.
 */
package com.valdanex.settings;

import android.view.View;
import android.view.View.OnClickListener;

class DialogDoneListener implements OnClickListener{
	final StartNoiseTestListener owner;
	DialogDoneListener(StartNoiseTestListener owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.owner.isTesting=false;
	}

}
