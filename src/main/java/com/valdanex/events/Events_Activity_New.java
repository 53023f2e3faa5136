/*
 * Shows the saved events as a list grouped under date headers, reading everything from
 * EventsDbHelper once in onCreate and then filling displayItems, the list the EventListAdapter
 * wraps. buildEventList walks each group record, adds a SectionItem for it and then every event
 * whose group name parses to the same moment. Tapping an entry replaces the list with the events
 * of that entry's flag and switches the delete button to the all-events label; DeleteClickListener
 * reads that label to choose between restoring the full list and asking to delete everything. An
 * analytics session is opened in onStart and closed in onStop.
 */
package com.valdanex.events;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.EventRecord;
import com.valdanex.app.EventsDbHelper;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This class extends ListActivity and sets up the activity screen and back click listeners. When
 * this activity is created all the events and group events will be fetched from the events database
 * and will be displayed in a list, grouped under date sections by EventListAdapter. Clicking an
 * event entry filters the list down to the events of the same kind.
 */

public class Events_Activity_New extends ListActivity {
    // Declare all the data members required for this class
    RelativeLayout eventsLayout;
    /**
     * Shared with the delete listeners: ConfirmDeleteListener deletes through eventDb, and
     * DeleteClickListener asks for confirmation only while allEvents is non-empty.
     */
    EventsDbHelper eventDb;
    List allEvents;
    List selectedGroupEvents;
    List groupEvents;
    EventListAdapter adapter;
    /**
     * The one list every adapter on this screen wraps; buildEventList only appends, so callers
     * start from an empty list, either the fresh field in onCreate or the list just emptied by
     * adapter.clear().
     */
    ArrayList displayItems = new ArrayList();
    /**
     * Scratch fields reused by the loops below; they keep only the values of the last iteration.
     */
    EventRecord groupEvent;
    EventRecord candidateEvent;
    EventRecord selectedCandidateEvent;
    EventRecord selectedGroupEvent;
    ImageView backImage;
    Button deleteButton;
    SimpleDateFormat dateFormat;
    Date groupDate;
    Date candidateDate;
    AlertDialog.Builder dialogBuilder;

    /**
     * Parses both group names for every pair of group and event. An event is listed under each
     * group record whose name parses to the same date, so it appears more than once if two group
     * records share a name.
     */
    public void buildEventList() {
        for (int i = 0; i < groupEvents.size(); i++) {
            groupEvent = (EventRecord) groupEvents.get(i);
            String groupName = groupEvent.getGroupName();
            // The header title is the text before the first underscore, and its time range runs
            // from the group name's clock part to the event date's, so a group name ending
            // _21.05.40 and an event date ending _23.10.02 give 21.05 - 23.10.
            String section = groupName.substring(0, groupName.indexOf("_"));
            System.out.println(groupEvent.getEventDate());
            String sectionTime = groupName.substring(groupName.indexOf("_") + 1,
                    groupName.lastIndexOf("."));

            String eventdate = groupEvent.getEventDate();
            String eveDate = eventdate.substring(eventdate.indexOf("_") + 1,
                    eventdate.lastIndexOf("."));

            displayItems.add(new SectionItem(section, sectionTime + " - " + eveDate));

            for (int j = 0; j < allEvents.size(); j++) {
                candidateEvent = (EventRecord) allEvents.get(j);
                dateFormat = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");

                try {
                    // Compared as parsed dates, not as strings. A name that does not parse
                    // (e.g. saved under another language) matches no group.
                    groupDate = dateFormat.parse(groupEvent.getGroupName());
                    candidateDate = dateFormat.parse(candidateEvent.getGroupName());
                } catch (ParseException e) {
                    e.printStackTrace();
                    // An event whose name does not parse is skipped for this group only and is
                    // still tried against later groups.
                    continue;
                }

                // Matching is by parsed instant, to the second, since the pattern carries no
                // milliseconds.
                if (candidateDate.equals(groupDate)) {
                    System.out.println("edate:" + candidateEvent.getEventDate() + " and groupname:"
                            + candidateEvent.getGroupName());

                    displayItems.add(new EventEntryItem(candidateEvent.getFlag(),
                            candidateEvent.getEventName(), candidateEvent.getStartTime(),
                            candidateEvent.getEndTime(), candidateEvent.getDuration(),
                            candidateEvent.getEventDate(), candidateEvent.getGroupName()));
                }
            }

        }
        System.out.println("event_item size:" + displayItems.size());
        // A new adapter is bound on every build, so the list view shows the current contents of
        // displayItems.
        adapter = new EventListAdapter(this, displayItems);
        this.setListAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Back opens a new HomeActivity and closes this screen instead of returning to whichever
        // screen opened it.
        Intent homeActivitIntent = new Intent(this, HomeActivity.class);
        startActivity(homeActivitIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.events_activity_new);

        // Link the view elements to the fields
        backImage = (ImageView) findViewById(R.id.imgvwback_eventsactivity_home);
        deleteButton = (Button) findViewById(R.id.btn_delete_Events);
        eventsLayout = (RelativeLayout) findViewById(R.id.rltv_events);
        // Both lists are loaded once here and not reloaded while the screen lives, so deleting
        // restarts the activity to refresh them.
        eventDb = new EventsDbHelper(this);
        allEvents = eventDb.getAllEvents();
        System.out.println("all event size:" + allEvents.size());
        groupEvents = eventDb.getEventsOrderedByGroup();
        System.out.println("Group Event size:" + groupEvents.size());

        // If no events displays a blank screen and hides delete button
        if (allEvents.size() == 0) {
            // With no events the list shows only the empty background, and the hidden delete
            // button cannot be pressed.
            getListView().setBackgroundResource(R.drawable.shock_bg_01);
            deleteButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
        }

        // Back image listener
        backImage.setOnClickListener(new BackClickListener(this));

        // Delete button listener
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        // Runs last, after both lists are loaded, because buildEventList reads groupEvents and
        // allEvents.
        buildEventList();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // position indexes displayItems, which matches the rows the current adapter shows; a
        // header click skips the filter but still reaches the rebind below, which shows the same
        // list again.
        if (!((ListItem) displayItems.get(position)).isSection()) {
            // The new label puts DeleteClickListener into restore mode, so its next click rebuilds
            // the full list instead of offering to delete.
            deleteButton.setText(R.string.button_allevents);
            EventEntryItem item = (EventEntryItem) displayItems.get(position);
            List selectedeventitems = eventDb.getEventsByFlag(item.flag);
            selectedGroupEvents = eventDb.getEventsByFlagOrderedByGroup(item.flag);
            System.out.println("Selected event's list size:" + selectedeventitems.size());
            System.out.println("Group size:" + selectedGroupEvents.size());
            displayItems.clear();
            adapter.clear();

            // If a group name or event date lacks an underscore or a dot, substring throws; the
            // catch keeps the items added so far, and that partial list is what gets shown.
            try {
                for (int i = 0; i < selectedGroupEvents.size(); i++) {
                    selectedGroupEvent = (EventRecord) selectedGroupEvents.get(i);
                    System.out.println(selectedGroupEvent.getEventName());

                    String groupName = selectedGroupEvent.getGroupName();
                    String section = groupName.substring(0, groupName.indexOf("_"));

                    String sectionTime = groupName.substring(groupName.indexOf("_") + 1,
                            groupName.lastIndexOf("."));

                    String eventdate = selectedGroupEvent.getEventDate();
                    String eveDate = eventdate.substring(eventdate.indexOf("_") + 1,
                            eventdate.lastIndexOf("."));

                    displayItems.add(new SectionItem(section, sectionTime + " - " + eveDate));

                    for (int j = 0; j < selectedeventitems.size(); j++) {
                        selectedCandidateEvent = (EventRecord) selectedeventitems.get(j);
                        dateFormat = new SimpleDateFormat("dd-MMM-yy_HH.mm.ss");
                        try {
                            groupDate = dateFormat.parse(selectedGroupEvent.getGroupName());
                            candidateDate = dateFormat.parse(selectedCandidateEvent
                                    .getGroupName());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            continue;
                        }

                        if (candidateDate.equals(groupDate)) {
                            System.out.println("edate:" + selectedCandidateEvent.getEventDate()
                                    + " and groupname:" + selectedCandidateEvent.getGroupName());
                            displayItems.add(new EventEntryItem(selectedCandidateEvent.getFlag(),
                                    selectedCandidateEvent.getEventName(), selectedCandidateEvent
                                            .getStartTime(), selectedCandidateEvent.getEndTime(),
                                    selectedCandidateEvent.getDuration(), selectedCandidateEvent
                                            .getEventDate(), selectedCandidateEvent.getGroupName()));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        System.out.println("event item size:" + displayItems.size());
        adapter = new EventListAdapter(this, displayItems);
        this.setListAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the analytics session with the app's key
        AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the session opened in onStart.
        AnalyticsHelper.endSession(this);
    }

}
