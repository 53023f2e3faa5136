/*
 * Robolectric tests of the Events screen. Events are saved either by real monitoring sessions run
 * through HomeRun or by rows written straight into the "events" table. The helpers open the screen
 * from the home's Events button and flatten its adapter into strings. sections gives one line per
 * session group with entries named by icon; items gives section dates and start times. position
 * finds an entry by its flag. The tests check grouping, filtering by a tapped entry, the toggle
 * between all events and delete, and the delete confirmation.
 */
package com.valdanex.events;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanex.app.EventsDbHelper;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.HomeRun;
import com.valdanex.app.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** The Events screen, on events that monitoring sessions saved. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	HomeRun run;

	@Before
	public void setUp() throws Exception {
		run = new HomeRun();
	}

	@After
	public void tearDown() {
		run.stop();
	}

	/** One monitoring session: a noise, then Stop. */
	static void session(HomeActivity home, int noise) throws Exception {
		// The session is Start, one noise of the given level, then Stop, which adds the sleep
		// event.
		HomeRun.startMonitoring(home);
		HomeRun.noise(noise);
		home.findViewById(R.id.btn_mon_stop).performClick();
	}

	static Events_Activity_New open(HomeActivity home) {
		// The Events button starts the screen by intent; that same intent is used to build it, so
		// it opens as it would from home.
		home.findViewById(R.id.btn_Event).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(Events_Activity_New.class, intent).setup().get();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The list as one line per section, its entries named by their icons, sorted. */
	static List<String> sections(Events_Activity_New events) {
		// Each section row starts a new empty line and each entry appends its kind to the last
		// line, so the first adapter item must be a section. Lines are sorted so the order of
		// sessions does not matter.
		List<String> sections = new ArrayList<String>();
		String today = new SimpleDateFormat("dd-MMM-yy").format(new Date());
		for (int i = 0; i < events.adapter.getCount(); i++) {
			View row = events.adapter.getView(i, null, events.getListView());
			if (((ListItem) events.adapter.getItem(i)).isSection()) {
				assertEquals(today, text(row, R.id.event_acti_list_item_section_date));
				// Every section header must carry today's date and an HH.mm - HH.mm time range.
				assertTrue(text(row, R.id.event_acti_list_item_section_time).matches("\\d\\d\\.\\d\\d - \\d\\d\\.\\d\\d"));
				sections.add("");
				continue;
			}
			int icon = shadowOf(((ImageView) row.findViewById(R.id.ea_list_item_entry_triggered_event))
					.getDrawable()).getCreatedFromResId();
			// Entries are named by their icon resource; an unknown icon is written as its resource
			// id number.
			String kind = icon == R.drawable.noise_icon_01 ? "noise" : icon == R.drawable.slpng_icon_01
					? "sleep" : icon == android.R.drawable.ic_lock_idle_low_battery ? "battery" : "" + icon;
			sections.set(sections.size() - 1, sections.get(sections.size() - 1) + kind + " ");
		}
		Collections.sort(sections);
		return sections;
	}

	static int position(Events_Activity_New events, int flag) {
		// Returns the index of the first entry with this flag, or -1; row() then asks the adapter
		// for position -1.
		for (int i = 0; i < events.displayItems.size(); i++) {
			Object item = events.displayItems.get(i);
			if (item instanceof EventEntryItem && ((EventEntryItem) item).flag == flag) {
				return i;
			}
		}
		return -1;
	}

	static View row(Events_Activity_New events, int flag) {
		return events.adapter.getView(position(events, flag), null, events.getListView());
	}

	@Test
	public void eventsAreGroupedFilteredAndDeleted() throws Exception {
		HomeRun.prefs("Low").putInt("SelectedLowAction", 4).commit();
		HomeRun.prefs("SettingsAdap").putBoolean("SetBatteryReminder", true).commit();
		HomeRun.prefs("Send Notification").putString("SelectedDeviceTokens", "tokA").commit();
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		HomeRun.noise(3000);
		HomeRun.battery(10);
		home.findViewById(R.id.btn_mon_stop).performClick();

		Events_Activity_New events = open(home);
		// After sorting, the battery alert sits in a section of its own and the noise shares one
		// with the sleep.
		assertEquals(Arrays.asList("battery ", "noise sleep "), sections(events));
		View noise = row(events, 1);
		assertTrue(text(noise, R.id.ea_list_item_entry_title).matches("Noise from \\d\\d\\.\\d\\d to \\d\\d\\.\\d\\d"));
		// The noise summary must be 1 or 2 seconds.
		assertTrue(text(noise, R.id.ea_list_item_entry_summary).matches("for [12] sec\\(s\\)"));
		View battery = row(events, 7);
		assertEquals("Low Battery Alert", text(battery, R.id.ea_list_item_entry_title));
		assertTrue(text(battery, R.id.ea_list_item_entry_summary).matches("made at \\d\\d\\.\\d\\d"));

		// Tapping the sleep entry filters the list to sleep events and turns the delete button
		// into the all-events button; pressing it shows everything again.
		shadowOf(events.getListView()).performItemClick(position(events, 0));
		assertEquals(Arrays.asList("sleep "), sections(events));
		assertEquals(events.getString(R.string.button_allevents), events.deleteButton.getText().toString());
		events.deleteButton.performClick();
		assertEquals(Arrays.asList("battery ", "noise sleep "), sections(events));
		assertEquals(events.getString(R.string.button_delete), events.deleteButton.getText().toString());

		// The confirmed delete restarts the screen through an intent. The rebuilt screen has no
		// events and hides its delete button.
		events.deleteButton.performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(events.getString(R.string.dialog_message_deleterows_events), shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		Intent again = shadowOf(events).getNextStartedActivity();
		events = Robolectric.buildActivity(Events_Activity_New.class, again).setup().get();
		assertEquals(0, events.allEvents.size());
		assertEquals(View.INVISIBLE, events.deleteButton.getVisibility());

		events.findViewById(R.id.imgvwback_eventsactivity_home).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());
		assertTrue(events.isFinishing());
	}

	@Test
	public void eachSessionKeepsItsEventsAndAFilterSpansTheSessions() throws Exception {
		HomeRun.prefs("Low").putInt("SelectedLowAction", 4).commit();
		HomeActivity home = HomeRun.home();
		session(home, 3000);
		// The session start names the group and includes seconds, so waiting a second keeps the
		// two sessions' groups apart.
		Thread.sleep(1000); // the next session starts in another second
		HomeRun.startMonitoring(home);
		home.findViewById(R.id.btn_mon_stop).performClick();

		Events_Activity_New events = open(home);
		assertEquals(Arrays.asList("noise sleep ", "sleep "), sections(events));
		// Filtering by sleep shows the sleep of both sessions, one section each, so the filter
		// reaches across sessions.
		shadowOf(events.getListView()).performItemClick(position(events, 0));
		assertEquals(Arrays.asList("sleep ", "sleep "), sections(events));

		// The first click leaves the filter, the second asks to delete; the negative answer keeps
		// all three events.
		events.deleteButton.performClick();
		events.deleteButton.performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertEquals(3, events.eventDb.getAllEvents().size());
		events.onBackPressed();
		assertEquals(HomeActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());
	}

	/** Saves a sleep event as a session does: its start names the session's group. */
	static void sleep(String start, String end) {
		// groupname is the start time and edate the end time, as a monitoring session writes them.
		ContentValues row = new ContentValues();
		row.put("flag", 0);
		row.put("eventname", "Baby Slept");
		row.put("starttime", start);
		row.put("endtime", end);
		row.put("duration", "30 min(s)");
		row.put("edate", end);
		row.put("groupname", start);
		new EventsDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
				.insert("events", null, row);
	}

	/** The list as section dates and entry start times. */
	static List<String> items(Events_Activity_New events) {
		List<String> items = new ArrayList<String>();
		for (Object item : events.displayItems) {
			items.add(item instanceof SectionItem ? ((SectionItem) item).getTitle()
					: ((EventEntryItem) item).startTime);
		}
		return items;
	}

	@Test
	public void aSessionSavedUnderAnotherLanguageTakesNoOtherSessionsEvents() {
		// The first session was saved while the phone was set to German, the next in English.
		sleep("05-M\u00e4r-24_22.00.00", "05-M\u00e4r-24_22.30.00");
		sleep("06-Mar-24_21.00.00", "06-Mar-24_21.30.00");
		Events_Activity_New events = Robolectric.buildActivity(Events_Activity_New.class).setup().get();
		// The newer section is listed first with its entry; the session saved with the other month
		// spelling shows only its section header.
		List<String> listed = Arrays.asList("06-Mar-24", "06-Mar-24_21.00.00", "05-M\u00e4r-24");
		assertEquals(listed, items(events));
		// Tapping the entry at position 1 filters by it, yet the list stays the same, so no event
		// from the other session is drawn into it.
		shadowOf(events.getListView()).performItemClick(1);
		assertEquals(listed, items(events));
	}
}
