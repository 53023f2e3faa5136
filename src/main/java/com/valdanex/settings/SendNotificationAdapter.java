/*
 * Builds the rows of the send-notification list from ListItem objects and wires their controls.
 * The layout depends on item kind and position: headers, the notification toggle at position 1,
 * paired-device rows from position 6 on, and plain entries elsewhere. The SendNotificationON flag
 * in SendNotificationActivity.statePrefs decides whether device checkboxes become clickable and
 * what isEnabled returns.
 */
package com.valdanex.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valdanex.app.R;

import java.util.ArrayList;

public class SendNotificationAdapter extends ArrayAdapter {

	private Context context;
	private ArrayList items;	
	private LayoutInflater inflater;
	SendNotificationActivity activity;
	/**
	 * These widget fields hold the controls of the row most recently built by getView, and every
	 * call overwrites them.
	 */
	View view ;
	ToggleButton toggle;
	CheckBox checkBox;
	TextView titleView;
    TextView summaryView;	
    /**
     * Cached copy of the stored SendNotificationON flag, set by the constructor, isEnabled and
     * NotificationToggleListener.
     */
    boolean notificationOn ;
	
	public SendNotificationAdapter(Context context, ArrayList items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = new SendNotificationActivity();
		
		// statePrefs is static and must be set before the adapter is built, otherwise this read
		// throws NullPointerException.
		notificationOn = SendNotificationActivity.statePrefs.getBoolean("SendNotificationON", false);
		System.out.println("Notification:"+ notificationOn);
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
    {
        // convertView is returned as is only for a null item; every other row is inflated fresh.
        view = convertView;
        ListItem i = (ListItem) items.get(position);
        if (i != null) {
                if(i.isSection()){
                    SectionItem si = (SectionItem)i;
                    view = inflater.inflate(R.layout.sendnoti_list_item_section, null);
                    
                    // Header rows get no handlers and cannot be long-pressed, so no context menu
                    // opens on them.
                    view.setOnClickListener(null);
                    view.setOnLongClickListener(null);
                    view.setLongClickable(false);
                    
                    final TextView sectionView = (TextView) view.findViewById(R.id.list_item_section_text);
                    sectionView.setText(si.getText());
                    
                }
                else if(position == 1)		// notification on/off toggle
                {
                	EntryItem toggleItem = (EntryItem)i;
                	view = inflater.inflate(R.layout.sendnoti_list_item_entry_check, null);

                    toggle = (ToggleButton) view.findViewById(R.id.togglesendnoti);   
                    titleView = (TextView) view.findViewById(R.id.list_item_entry_title_chck) ;
                    summaryView = (TextView) view.findViewById(R.id.list_item_entry_summary_chck) ;
                                   
                    // The state is set before the listener is attached further down, so this
                    // setChecked does not reach NotificationToggleListener.
                    if(toggleItem.checked)
                    {
                    	toggle.setChecked(true);
                    }
                    else
                    {
                    	toggle.setChecked(false);
                    }
	                if (titleView != null) 
	                    titleView.setText(toggleItem.title);
	                if(summaryView != null)
	                    summaryView.setText(toggleItem.summary);
                   
                }
                else if(position >= 6)		// paired device entries
                {
                	EntryItem deviceItem = (EntryItem)i;
	                view = inflater.inflate(R.layout.sendnoti_list_item_entry_check_dev, null);	                 
	                
	                checkBox = (CheckBox) view.findViewById(R.id.chckbx_dev);
	                titleView = (TextView) view.findViewById(R.id.list_dev_item_entry_title_chck) ;
	                summaryView = (TextView) view.findViewById(R.id.list_dev_item_entry_summary_chck) ;
	                
	                
	                // Device checkboxes start unclickable and are made clickable below only while
	                // notificationOn is true.
	                checkBox.setClickable(false);
	                
		                if(titleView != null)
		                	titleView.setText(deviceItem.title);
		                if(summaryView != null)
		                	summaryView.setText(deviceItem.summary);
		                
	                // Only true is set; otherwise the checkbox keeps the state of the freshly
	                // inflated layout.
	                if(i.isChecked())
	                {
	                	checkBox.setChecked(true);
	                }
                
                } 
                else
                {
	                EntryItem entryItem = (EntryItem)i;
	                view = inflater.inflate(R.layout.sendnoti_list_item_entry, null);	                 
	                
	                titleView = (TextView) view.findViewById(R.id.list_item_entry_title) ;
	                summaryView = (TextView) view.findViewById(R.id.list_item_entry_summary) ;
		                if(titleView != null)
		                	titleView.setText(entryItem.title);
		                if(summaryView != null)
		                	summaryView.setText(entryItem.summary);
                }
                
                // This second pass relies on fields set by the branch above in the same call:
                // toggle at position 1, checkBox and titleView at position 6 and up.
                if(position == 1)
                {
                	
                	checkBox = (CheckBox) view.findViewById(R.id.chckbx_dev);
                	final EntryItem toggleItem = (EntryItem)i;
                	toggle.setOnCheckedChangeListener(new NotificationToggleListener(this, toggleItem) );
                	
                }
                if(position>=6)
                {
                	final EntryItem deviceItem = (EntryItem)i;
                	// With SendNotificationON false, row 7 shows its stored state but gets no
                	// listener and ignores taps.
                	if(notificationOn)
                	{
                		checkBox.setClickable(true);
                		checkBox.setOnCheckedChangeListener(new DeviceCheckListener( this, deviceItem ));
                	}
                	// The Unpair menu is registered on the device title, not on the whole row.
                	titleView.setOnCreateContextMenuListener(new DeviceContextMenuListener(this));
                }
        }
        return view;
}
	
	
	/**
	 * Every row, whatever its position, is enabled exactly when the stored SendNotificationON flag
	 * is true; for example, position 0 with the flag false returns false. The reread also
	 * refreshes notificationOn.
	 */
	@Override
	public boolean isEnabled(int position) 
	{
		
			boolean enabled = false;
		try
		{
			notificationOn = SendNotificationActivity.statePrefs.getBoolean("SendNotificationON", false);
			System.out.println("in isEnabled, Notification:"+ notificationOn);
		

		
		}
		catch(Exception e)
		{
			// If the read fails, the previous notificationOn value decides the result.
			e.printStackTrace();
		}
		if(notificationOn == true)
		{
			enabled = true;
		}
		else
		{
			enabled = false;
		}
		return enabled;
	}
	
	
}
