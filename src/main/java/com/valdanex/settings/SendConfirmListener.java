package com.valdanex.settings;

import android.content.DialogInterface;

import com.valdanex.app.AppState;

class SendConfirmListener implements DialogInterface.OnClickListener{
	final SendNotificationActivity owner;
	
	SendConfirmListener(SendNotificationActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
		// The task starts only when the stored pairing code is not "FAILURE". Any exception is
		// only logged.
		if(!AppState.pairingCode.equalsIgnoreCase("FAILURE")){
    	new TimeUpTask(owner).execute();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
