/*
 * Saves the auto-silent toggle that SettingsAdapter.getView attaches at list position 10. Each
 * change is copied into the adapter's current entry, its autoSilentEnabled flag and the
 * SetAutoSilent key of the adapter's preferences.
 */
package com.valdanex.settings;

import android.widget.CompoundButton;

class AutoSilentListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsAdapter adapter;
	 
    	
    	AutoSilentListener(SettingsAdapter adapter) {
    		this.adapter = adapter;
    	}
 
    	@Override
    	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    		
    		// Both branches leave the entry, the flag and the stored preference equal to
    		// isChecked. settingItem is read when the toggle fires, so it is whichever entry
    		// getView bound last at position 10 or 12.
    		if(adapter.settingItem.isChecked())
        	{
    			adapter.settingItem.setChecked(isChecked);
    			adapter.settingItem.isChecked(); 
        		adapter.autoSilentEnabled = isChecked;
        		System.out.println("Auto-Silent:"+ adapter.autoSilentEnabled);
        		adapter.editor = adapter.prefs.edit();		
        		adapter.editor.putBoolean("SetAutoSilent",isChecked);
        		adapter.editor.commit();
        	}
        	else
        	{
        		adapter.settingItem.setChecked(isChecked);
        		adapter.autoSilentEnabled = isChecked;
        		System.out.println("Auto-Silent:"+ adapter.autoSilentEnabled);
        		adapter.editor = adapter.prefs.edit();		
        		adapter.editor.putBoolean("SetAutoSilent",isChecked);
        		adapter.editor.commit();
        	}
 
    	}
	}
