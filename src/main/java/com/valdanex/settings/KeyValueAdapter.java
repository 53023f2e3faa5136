/*
 * Fills the action list with two-line rows from action_list_row. Each KeyValue's key becomes the
 * title and its value the subtitle. A value of "None" or "OFF", in any case, greys out both lines.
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

public class KeyValueAdapter extends ArrayAdapter {
   private final Context context;
   private final ArrayList items;
   private LayoutInflater inflater;

   /**
    * These hold the views of the most recently built row and are overwritten on every getView
    * call.
    */
   TextView titleView;
   TextView subtitleView;
   
   View rowView;

   public KeyValueAdapter(Activity context, ArrayList items) {
              
      super(context, R.layout.action_list_row, items);
      
      this.context = context;
      this.items = items;
      this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // A new row is inflated on every call instead of reusing convertView, so a grey colour from
      // a recycled row never carries over.
      rowView = convertView;
      rowView = inflater.inflate(R.layout.action_list_row, null);
            
      titleView = (TextView) rowView.findViewById(R.id.title);
      subtitleView = (TextView) rowView.findViewById(R.id.subtitle);
      
      // Concatenating with "" turns the key and value into text, showing "null" for a null field.
      titleView.setText("" + ((KeyValue) items.get(position)).key);
      subtitleView.setText("" + ((KeyValue) items.get(position)).value);
      
      // Example: "off" matches and greys the row, but "(None)" does not, because the value is
      // compared exactly with no parentheses removed.
      if("None".equalsIgnoreCase(((KeyValue) items.get(position)).value) || "OFF".equalsIgnoreCase(((KeyValue) items.get(position)).value)){
    	  titleView.setTextColor(Color.GRAY);
    	  subtitleView.setTextColor(Color.GRAY);
      }
      
      return rowView;
   }
   
   
}
