/*
 * Supplies rows to an action list. Each call inflates action_list_row and fills its title and
 * subtitle TextViews from the ActionItem at that position. Both texts turn grey when the subtitle
 * reads None or OFF.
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

public class ActionItemAdapter extends ArrayAdapter {
	TextView titleView;
	TextView subtitleView;
	private Context context;
	private ArrayList items;
	private LayoutInflater inflater;
	View currentView;

	public ActionItemAdapter(Activity context,
			ArrayList items) {
		super(context, R.layout.action_list_row, items);
		this.context = context;
		this.items = items;
		inflater = context.getLayoutInflater();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		currentView = convertView;
		// A fresh row is inflated on every call, so grey set on one row never carries over to
		// another. Grey appears only where the check below matches.
		currentView = inflater.inflate(R.layout.action_list_row, null);
		titleView = (TextView) currentView.findViewById(R.id.title);
		subtitleView = (TextView) currentView.findViewById(R.id.subtitle);

		// Concatenating with "" shows a null title as the text "null" rather than passing null to
		// setText.
		titleView.setText("" + ((ActionItem) items.get(position)).title);
		subtitleView.setText("" + ((ActionItem) items.get(position)).subtitle);
		// The match ignores case, so "none" or "Off" also greys the row.
		if((((ActionItem) items.get(position)).subtitle).equalsIgnoreCase("None")||
		   (((ActionItem) items.get(position)).subtitle).equalsIgnoreCase("OFF")){
			titleView.setTextColor(Color.GRAY);
			subtitleView.setTextColor(Color.GRAY);
			
		}
		return currentView;
	}

}
