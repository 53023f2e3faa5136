/*
 * Handles the send-notifications toggle bound at list position 1. Each change is copied into the
 * row's EntryItem, into the adapter's notificationOn flag and into the SendNotificationON key of
 * SendNotificationActivity.statePrefs. SendNotificationAdapter rereads that key in its constructor
 * and in isEnabled.
 */
package com.valdanex.settings;

import android.widget.CompoundButton;

class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

	private final EntryItem item;
	final SendNotificationAdapter adapter;
	
		
	NotificationToggleListener(SendNotificationAdapter adapter, EntryItem item) {
		this.adapter = adapter;
		this.item = item;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
		// isEnabled ignores its argument and rereads the stored flag into notificationOn; called
		// here before the save, it loads the previous state.
		if(isChecked)
	    {
			this.adapter.isEnabled(3);
	    }
		// Both branches store the same values and differ only in order and log text.
		if(item.isChecked())
    	{
			item.setChecked(isChecked);
    		item.isChecked();    
    		
    		adapter.notificationOn = isChecked;
    		System.out.println("in if, in position==1 checked"+item.isChecked());
    		SendNotificationActivity.stateEditor = SendNotificationActivity.statePrefs.edit();
			
    		SendNotificationActivity.stateEditor.putBoolean("SendNotificationON",isChecked);
    		SendNotificationActivity.stateEditor.commit();
    		
    	}
    	else
    	{
    		adapter.notificationOn = isChecked;
    		item.setChecked(isChecked);
    		SendNotificationActivity.stateEditor = SendNotificationActivity.statePrefs.edit();
			
    		SendNotificationActivity.stateEditor.putBoolean("SendNotificationON",isChecked);
    		SendNotificationActivity.stateEditor.commit();
    		System.out.println("in else, in position==1 checked"+item.isChecked());
    	}				
	}
}
