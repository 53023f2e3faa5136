/*
 * Renders each LabelValueItem as a two-line row, label on top and value below, and greys out both
 * lines when the value reads "None" or "OFF" in any letter case. The same items list goes to
 * ArrayAdapter and is read by getView, so the row count and the row contents come from one list.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdanex.app.R;

import java.util.ArrayList;

public class ActionListAdapter extends ArrayAdapter
{	
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	
	TextView titleView, subtitleView;
	View rowView;
	
	public ActionListAdapter(Activity context, ArrayList items) 
	{
		super(context, R.layout.action_list_row, items);			
		this.context = context;
		this.items = items;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);					
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		rowView = convertView;
		
		// A fresh row is inflated on every call, so the grey colour set below never carries over
		// to another position.
		rowView = inflater.inflate(R.layout.action_list_row, null);
		
		titleView = (TextView) rowView.findViewById(R.id.title);
		subtitleView = (TextView) rowView.findViewById(R.id.subtitle);
		
		titleView.setText(""+ ((LabelValueItem)items.get(position)).label);
		subtitleView.setText(""+((LabelValueItem)items.get(position)).value);
		
		if(((LabelValueItem)items.get(position)).value.equalsIgnoreCase("None")
				|| ((LabelValueItem)items.get(position)).value.equalsIgnoreCase("OFF"))
		{
			titleView.setTextColor(Color.GRAY);
			subtitleView.setTextColor(Color.GRAY);	
		}						
		
		return rowView;
	}
	
}
