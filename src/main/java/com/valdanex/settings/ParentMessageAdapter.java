/*
 * List adapter for recorded parent messages: each row is inflated from the row layout and filled
 * with one item's name and its date and time.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valdanex.app.R;

import java.util.ArrayList;

public class ParentMessageAdapter extends ArrayAdapter {
	private Context context;
	/**
	 * The same list handed to the superclass, so a position indexes both.
	 */
	private ArrayList messages;
	private LayoutInflater inflater;
	/**
	 * Last built row and its two text views; they are fields, but every getView call overwrites
	 * them.
	 */
	View rowView;
	TextView messageView;
	TextView dateView;
	public ParentMessageAdapter(Activity context, ArrayList objects) {
		super(context, R.layout.parentmsg_list_row, objects);
		this.context=context;
		this.messages=objects;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		rowView=convertView;
		// The cast expects each list element to be a ParentMessageItem; position must lie within
		// the list.
		ParentMessageItem savedMsg = (ParentMessageItem)messages.get(position);
		// The row is inflated again on each call with no parent, so the incoming convertView is
		// replaced rather than filled.
		rowView=inflater.inflate(R.layout.parentmsg_list_row, null);
		messageView=(TextView) rowView.findViewById(R.id.txtvw_parentmessage);
		dateView= (TextView) rowView.findViewById(R.id.txtvw_parentmessage_date);
		messageView.setText(savedMsg.name);
		// Date and time are shown joined by a single space.
		dateView.setText(savedMsg.date+" "+savedMsg.time);
		System.out.println("in adapter:"+savedMsg.name);
		System.out.println("in adapter:"+savedMsg.date);
		System.out.println("in adapter:"+savedMsg.time);
		return rowView;
		}
	
}
