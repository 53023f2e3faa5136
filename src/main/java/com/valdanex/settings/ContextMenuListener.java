/*
 * Long-click handler that opens the owner's context menu for the pressed view and prints the
 * owner's send flag.
 */
package com.valdanex.settings;

import android.view.View;
import android.view.View.OnLongClickListener;

class ContextMenuListener implements OnLongClickListener  {
	final SendNotificationActivity owner;
	
	ContextMenuListener(SendNotificationActivity owner){
		this.owner = owner;
	}
	@Override
	public boolean onLongClick(View v) {
		System.out.println("send noti is: "+ owner.sendNotificationOn);
		owner.openContextMenu(v);
		// Returning true marks the long click as consumed.
		return true;
	}
}
