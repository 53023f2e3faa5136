/*
 * Click handler that closes the notification screen by finishing the owning activity.
 */
package com.valdanex.settings;

import android.view.View;
import android.view.View.OnClickListener;

class CloseListener implements OnClickListener {
	final SendNotificationActivity owner;
	CloseListener(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	
	}
}
