/*
 * Dialog button handler that clears the owner's item list and reloads it, but only when the pair
 * status is "paired".
 */
package com.valdanex.settings;

import android.content.DialogInterface;

class PairedClearListener implements DialogInterface.OnClickListener {
	
	
	final SendNotificationActivity owner;
	PairedClearListener(SendNotificationActivity owner){
		this.owner=owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Compared ignoring case; pairStatus must be non-null here.
		if(owner.pairStatus.equalsIgnoreCase("paired")){
		owner.itemAdapter.clear();
		owner.loadItems();
		}
	}

}
