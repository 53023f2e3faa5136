/*
 * Fills importlullaby_list_row rows from a list of LullabyItem objects, setting each row's
 * txtvw_lullabyname text to the item's name.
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

public class LullabyListAdapter extends ArrayAdapter {
	TextView rowTitle;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList items;
	View currentView;

	public LullabyListAdapter(Activity activity,
			ArrayList list) {
		super(activity, R.layout.importlullaby_list_row, list);
		context = activity;
		items = list;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	public View getView(int position, View convertView, ViewGroup parent) {
	
		currentView = convertView;
		// This only logs the view passed in, which is replaced on the next line.
		System.out.println("in if:" + currentView);
		// A fresh row is inflated on every call, so each row's view is independent of earlier
		// ones.
		currentView = inflater.inflate(R.layout.importlullaby_list_row, null);
		rowTitle = (TextView) currentView.findViewById(R.id.txtvw_lullabyname);
		// Because of the cast, every element of the list must be a LullabyItem, or this throws
		// ClassCastException.
		rowTitle.setText(((LullabyItem) items.get(position)).text);
		
		return currentView;
	}
	

}
