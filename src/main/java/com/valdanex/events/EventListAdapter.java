/*
 * Turns the screen's mixed list of date headers and event entries into rows, inflating each row
 * fresh from one of two layouts chosen by isSection on the item at that position. Entry rows get
 * an icon, a title and a summary picked by the item's numeric flag, with clock times cut out of
 * the stored start and end strings. The list read here is the same object handed to ArrayAdapter,
 * so clearing the adapter also empties the caller's list.
 */
package com.valdanex.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanex.app.R;

import java.util.ArrayList;

//An adapter class for the list view
public class EventListAdapter extends ArrayAdapter {

    /**
     * Kept for resource lookups and for reading items by position; items refers to the same list
     * passed to the superclass.
     */
    private Context context;
    private ArrayList items;
    private LayoutInflater inflater;
    /**
     * These fields hold the views of the row built last; each getView call overwrites them, so
     * they describe no other row.
     */
    TextView titleView;
    ImageView iconView;
    ImageView noiseView;
    TextView summaryView;
    View rowView;

    // constructor definition
    public EventListAdapter(Context context, ArrayList items) {
        // Resource id 0 is never inflated by the superclass, because getView builds every row
        // itself.
        super(context, 0, items);
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // returns the view for a specific item on the list
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // If the item at this position is null, no layout is inflated and convertView is returned
        // as given, which may be null.
        rowView = convertView;
        ListItem i = (ListItem) items.get(position);
        if (i != null) {
            if (i.isSection()) {
                SectionItem si = (SectionItem) i;
                // A header row gets no listeners and is not long-clickable, so it takes no
                // long-press action of its own.
                rowView = inflater.inflate(R.layout.event_acti_list_item_section, null);
                rowView.setOnClickListener(null);
                rowView.setOnLongClickListener(null);
                rowView.setLongClickable(false);
                TextView dateView = (TextView) rowView
                        .findViewById(R.id.event_acti_list_item_section_date);
                TextView timeView = (TextView) rowView
                        .findViewById(R.id.event_acti_list_item_section_time);
                dateView.setText(si.getTitle());
                timeView.setText(si.getTime());
            } else {
                EventEntryItem ei = (EventEntryItem) i;
                rowView = inflater.inflate(R.layout.event_activity_list_item_entry, null);
                iconView = (ImageView) rowView.findViewById(R.id.ea_list_item_entry_triggered_event);
                noiseView = (ImageView) rowView.findViewById(R.id.ea_list_item_entry_noise);
                titleView = (TextView) rowView.findViewById(R.id.ea_list_item_entry_title);
                summaryView = (TextView) rowView.findViewById(R.id.ea_list_item_entry_summary);
                // Keeps only the clock part of each stored time, the text after the first
                // underscore up to the last dot, so a time ending _14.30.15 shows as 14.30 and the
                // seconds are dropped.
                String startTime = ei.startTime;
                String sTime = startTime.substring(startTime.indexOf("_") + 1,
                        startTime.lastIndexOf("."));
                String endTime = ei.endTime;
                String eTime = endTime.substring(endTime.indexOf("_") + 1,
                        endTime.lastIndexOf("."));

                System.out.println("Start Time:" + sTime + " End Time:" + eTime);

                // check and set icon for the view items
                if (ei.flag == 0) { // for sleep title

                    // Sleep and noise rows show the whole span plus the stored duration text; a
                    // flag outside 0 to 7 leaves the inflated layout's own texts and icon
                    // untouched.
                    titleView.setText("Sleep from " + sTime + " to " + eTime);
                    summaryView.setText("for " + ei.duration);
                    iconView.setImageResource(R.drawable.slpng_icon_01);
                    // The noise image is hidden for every flag handled here.
                    noiseView.setVisibility(View.INVISIBLE);

                } else if (ei.flag == 1) { // for noise title

                    titleView.setText("Noise from " + sTime + " to " + eTime);
                    summaryView.setText("for " + ei.duration);
                    iconView.setImageResource(R.drawable.noise_icon_01);
                    noiseView.setVisibility(View.INVISIBLE);

                } else if (ei.flag == 2) { // for email title
                    // Single-moment events show one time: email, call, notification and battery
                    // rows use the end time, while lullaby and parent-message rows use the start
                    // time.
                    titleView.setText(context.getResources().getString(R.string.db_emailsent));
                    summaryView.setText(context.getResources().getString(R.string.db_at) + " "
                            + eTime);
                    iconView.setImageResource(R.drawable.email_icon_01);
                    noiseView.setVisibility(View.INVISIBLE);

                } else if (ei.flag == 3) { // for call title
                    titleView.setText(context.getResources().getString(R.string.db_phonecallmade));
                    summaryView.setText("made" + " " + "at" + " " + eTime);
                    iconView.setImageResource(R.drawable.phone_icon_01);
                    noiseView.setVisibility(View.INVISIBLE);

                } else if (ei.flag == 4) { // for notification title
                    titleView.setText(context.getResources().getString(R.string.db_notificationsent));
                    summaryView.setText(context.getResources().getString(R.string.db_at) + " "
                            + eTime);
                    iconView.setImageResource(R.drawable.notification_icon_01);
                    noiseView.setVisibility(View.INVISIBLE);

                } else if (ei.flag == 5) { // for lullaby title
                    titleView.setText(context.getResources().getString(R.string.db_lullabyplayed));
                    summaryView.setText(context.getResources().getString(R.string.db_at) + " "
                            + sTime);
                    iconView.setImageResource(R.drawable.lullby_icon_01);
                    noiseView.setVisibility(View.INVISIBLE);

                } else if (ei.flag == 6) { // for parent message title
                    titleView.setText(context.getResources().getString(R.string.db_parentmsgplayed));
                    summaryView.setText(context.getResources().getString(R.string.db_at) + " "
                            + sTime);

                    iconView.setImageResource(R.drawable.prntsmsg_icon_01);
                    noiseView.setVisibility(View.INVISIBLE);

                } else if (ei.flag == 7) { // for battery alert title
                    titleView
                            .setText(context.getResources().getString(R.string.db_lowbatteryalert));
                    summaryView.setText("made" + " " + "at" + " " + eTime);
                    iconView.setImageResource(android.R.drawable.ic_lock_idle_low_battery);
                    noiseView.setVisibility(View.INVISIBLE);

                }
            }

        }
        return rowView;
    }
}
