/*
 * Builds the rows of the settings list from SettingsItem objects. Headers use a section layout.
 * Positions 10 and 12 are toggles wired to AutoSilentListener and BatteryReminderListener.
 * Position 8 shows only a title, and every other entry shows a title and summary. The toggle
 * listeners reach back into this adapter for settingItem, prefs, editor and the state flags.
 */
package com.valdanex.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valdanex.app.R;

import java.util.ArrayList;

public class SettingsAdapter extends ArrayAdapter {

	private Context context;
	private ArrayList items;	
	private LayoutInflater inflater;
	Setting_Activity activity;
	View view ;
	ToggleButton toggle;
	TextView titleView;
    TextView summaryView;
    /**
     * Private SettingsAdap preferences, where the toggle listeners store SetAutoSilent and
     * SetBatteryReminder.
     */
    SharedPreferences prefs ;
	SharedPreferences.Editor editor ;
	boolean autoSilentOn = false;
	/**
	 * autoSilentEnabled and batteryReminderOn are written by the toggle listeners; this class does
	 * not load them from prefs.
	 */
	boolean autoSilentEnabled = false;
	boolean batteryReminderOn = false;
	/**
	 * The toggle entry most recently bound at position 10 or 12; the listeners use whatever entry
	 * is here when they fire.
	 */
	SettingsEntry settingItem;
	
	public SettingsAdapter(Context context, ArrayList items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		prefs = context.getSharedPreferences("SettingsAdap", Context.MODE_PRIVATE);
		activity = new Setting_Activity();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
	        // convertView is returned unchanged only for a null item; each other row is inflated
	        // anew.
	        view = convertView;
	        SettingsItem  i = (SettingsItem) items.get(position);
	        if (i != null) {
	                if(i.isSection()){
	                    SettingsSection si = (SettingsSection)i;
	                    view = inflater.inflate(R.layout.setting_activity_list_item_section, null);
	                   
	                    // Header rows get no handlers and cannot be long-pressed.
	                    view.setOnClickListener(null);
	                    view.setOnLongClickListener(null);
	                    view.setLongClickable(false);
	                    
	                    final TextView sectionView = (TextView) view.findViewById(R.id.sa_list_item_section_text);
	                    sectionView.setText(si.getTitle());
	                    
	                }
	                else if(position == 10 || position == 12)		// toggle entries
	                {
	                	settingItem = (SettingsEntry)i;
	                	view = inflater.inflate(R.layout.setting_activity_list_item_entry_check, null);
        
	                    toggle = (ToggleButton) view.findViewById(R.id.toggleauto);   
	                    titleView = (TextView) view.findViewById(R.id.sa_list_item_entry_title_chck) ;
	                    summaryView = (TextView) view.findViewById(R.id.sa_list_item_entry_summary_chck) ;
	                    
	                    
		                if (titleView != null) 
		                    titleView.setText(settingItem.title);     
		                if(summaryView != null)
		                    summaryView.setText(settingItem.summary);
		                // Each toggle's state comes from the entry before its listener is
		                // attached, so this setChecked does not trigger a save.
		                if(position == 10)
		                {
		                	if(settingItem.isChecked())
		                    	toggle.setChecked(true);
		                    else
		                    	toggle.setChecked(false);
		                	
		                	toggle.setOnCheckedChangeListener(new AutoSilentListener(this));
		                }
		                else if(position == 12)
		                {
		                	if(settingItem.isChecked())
		                    	toggle.setChecked(true);
		                    else
		                    	toggle.setChecked(false);
		                	
		                	toggle.setOnCheckedChangeListener(new BatteryReminderListener(this));
		                }
		                	
	                	
	                }
	                else if(position == 8)
	                {
	                	SettingsEntry entry = (SettingsEntry)i;
	                	// Position 8 displays only the entry title; its summary is not shown.
	                	view = inflater.inflate(R.layout.setting_activity_list_item_entry_sensitivity, null);
	        
	                    titleView = (TextView) view.findViewById(R.id.sa_list_item_entry_title_sensitivity) ;
	                    if (titleView != null) 
	                        titleView.setText(entry.title);
	                }
	                else 
	                {
	                	SettingsEntry entry = (SettingsEntry)i;
	                    view = inflater.inflate(R.layout.setting_activity_list_item_entry, null);
	        
	                    titleView = (TextView) view.findViewById(R.id.sa_list_item_entry_title) ;
	                    summaryView = (TextView) view.findViewById(R.id.sa_list_item_entry_summary) ;
	                    if (titleView != null) 
	                        titleView.setText(entry.title);
	                    if(summaryView != null)
	                        summaryView.setText(entry.summary);
	                   
	                }
	                
	        }
	        return view;
	}
	
}
