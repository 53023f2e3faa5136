package com.valdanex.app;

import android.content.DialogInterface;

/**
 * Implements the event handler for monitoring stop cancel dialog events
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	/**
	 * Cancel only closes the dialog, and monitoring keeps running.
	 */
	final HomeActivity activity;

	CancelDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	// Implement onClick method defined by DialogInterface.OnClickListener
	public void onClick(DialogInterface dialogInterface, int which){
		dialogInterface.cancel();
	}
}
