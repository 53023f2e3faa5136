/*
 * Broadcast receiver tied to the notification screen; on each broadcast it reads the "message"
 * extra and does nothing with it.
 */
package com.valdanex.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationReceiver extends BroadcastReceiver {
	final SendNotificationActivity owner;
	NotificationReceiver(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getExtras().getString("message");
	}
	
	
}
