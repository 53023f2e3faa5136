/*
 * Saves the battery-reminder toggle that SettingsAdapter.getView attaches at list position 12.
 * Each change is copied into the adapter's current entry, its batteryReminderOn flag and the
 * SetBatteryReminder key of the adapter's preferences.
 */
package com.valdanex.settings;

import android.widget.CompoundButton;

class BatteryReminderListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsAdapter adapter;
	 
    	
    	BatteryReminderListener(SettingsAdapter adapter) {
    		this.adapter = adapter;
    	}
 
    	@Override
    	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    		
    		// Either branch ends with the same stored values. settingItem is the entry getView
    		// bound most recently at position 10 or 12.
    		if(adapter.settingItem.isChecked())
        	{
    			adapter.settingItem.setChecked(isChecked);
    			adapter.settingItem.isChecked(); 
        		adapter.batteryReminderOn = isChecked;
        		adapter.editor = adapter.prefs.edit();		
        		adapter.editor.putBoolean("SetBatteryReminder",isChecked);
        		adapter.editor.commit();
        	}
        	else
        	{
        		adapter.settingItem.setChecked(isChecked);
        		adapter.batteryReminderOn = isChecked;
        		adapter.editor = adapter.prefs.edit();		
        		adapter.editor.putBoolean("SetBatteryReminder",isChecked);
        		adapter.editor.commit();
        	}
    		
    		// Logged once after either branch, with the value just saved.
    		System.out.println("Battery Reminder:"+ adapter.batteryReminderOn);
    	}
}
