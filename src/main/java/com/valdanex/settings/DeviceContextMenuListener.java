/*
 * Builds the long-press menu for a device title in the send-notification list. It adds one
 * "Unpair" item only when the pressed view has id list_item_entry_title_chck; otherwise it leaves
 * the menu as it came.
 */
package com.valdanex.settings;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.valdanex.app.R;

class DeviceContextMenuListener implements View.OnCreateContextMenuListener {

	
	final SendNotificationAdapter adapter;
	
	DeviceContextMenuListener(SendNotificationAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		AdapterView.AdapterContextMenuInfo info;
		
		
		if(v.getId()==R.id.list_item_entry_title_chck){
			        info = (AdapterView.AdapterContextMenuInfo) menuInfo;
			        menu.add("Unpair");
			           
			    }
			}

}
