/*
 * Mirrors a paired-device checkbox into its EntryItem, and nothing is persisted.
 * SendNotificationAdapter attaches it only while notifications are on.
 */
package com.valdanex.settings;

import android.widget.CompoundButton;

class DeviceCheckListener implements CompoundButton.OnCheckedChangeListener {

	private final EntryItem item;
	final SendNotificationAdapter adapter;
		
	DeviceCheckListener(SendNotificationAdapter adapter, EntryItem item) {
		this.adapter = adapter;
		this.item = item;
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		
					// Both branches end with the entry's checked flag equal to isChecked.
					if(item.isChecked())
					{
						item.setChecked(isChecked);
						item.isChecked(); 
						
					}
					else
					{
							item.setChecked(isChecked);
					}
				}
	 

	}
