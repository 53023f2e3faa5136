/*
 * Wraps the "eventsManager" SQLite database, which has a single "events" table whose seven columns
 * mirror EventRecord. insertEvent writes one record, the get methods read rows back into new
 * EventRecord lists, and deleteAllEvents empties the table. Each method opens the database, does
 * its work, and closes it before returning, so calls hold no connection between them.
 */
package com.valdanex.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This class extends SQLiteOpenHelper class to perform database operations
 * related to Events for maintaining the proper records.
 */
public class EventsDbHelper extends SQLiteOpenHelper {

	/**Version number of the database. */
	private static final int DATABASE_VERSION = 1;
	
	/**Database name*/
	private static final String DATABASE_NAME = "eventsManager";

	/**Events Table name */
	private static final String TABLE_EVENTS = "events";

	/**Events Table Column names */
	private static final String KEY_FLAG = "flag";
	/**
	 * Column name constants shared by the CREATE statement, the ContentValues keys and the query
	 * projections, so a rename here changes all three at once.
	 */
	private static final String KEY_EVENTNAME = "eventname";
	private static final String KEY_STARTTIME = "starttime";
	private static final String KEY_ENDTIME = "endtime";
	private static final String KEY_DURATION = "duration";
	private static final String KEY_DATE = "edate";
	private static final String KEY_GROUPNAME = "groupname";

	/**
	 * Opens the events database with the passed context.
	 * 
	 * @param context
	 */
	public EventsDbHelper(Context context) {
		// Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade, which drops and
		// recreates the table, so every stored event is lost.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// Creating Tables
	public void onCreate(SQLiteDatabase db) {
		// Every column except flag is TEXT, so ORDER BY on edate compares the strings character by
		// character, not as dates.
		String CREATE_EVENTS_TABLE = "CREATE TABLE " + TABLE_EVENTS + "("
				+ KEY_FLAG + " INTEGER," + KEY_EVENTNAME + " TEXT," + KEY_STARTTIME
				+ " TEXT," + KEY_ENDTIME + " TEXT," + KEY_DURATION + " TEXT,"
				+ KEY_DATE + " TEXT," + KEY_GROUPNAME + " TEXT" + ")";
		// Runs only when the database file does not exist yet.
		db.execSQL(CREATE_EVENTS_TABLE);
		System.out.println(CREATE_EVENTS_TABLE);
	}

	// Upgrading database
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENTS);

		// Create tables again
		onCreate(db);
	}

	/**
	 * Opens a writable database for this single insert and closes it afterwards; the row id
	 * returned by insert is discarded.
	 */
	void insertEvent(EventRecord eventsData) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(KEY_FLAG, eventsData.getFlag());
		values.put(KEY_EVENTNAME, eventsData.getEventName());
		values.put(KEY_STARTTIME, eventsData.getStartTime());
		values.put(KEY_ENDTIME, eventsData.getEndTime());
		values.put(KEY_DURATION, eventsData.getDuration());
		values.put(KEY_DATE, eventsData.getEventDate());
		values.put(KEY_GROUPNAME, eventsData.getGroupName());
		db.insert(TABLE_EVENTS, null, values);
		db.close();

	}

	/**
	 * Groups by groupname, so SQLite returns one row per distinct group name, not every event.
	 * Rows in groups "A", "A" and "B" yield two records, and SQLite picks the other column values
	 * of each group from one of its rows. Results are sorted by edate text, newest first.
	 */
	public List getEventsOrderedByGroup() {
		List eventsList = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();

		// The projection order fixes the cursor indexes 0 to 6 that the loop below reads.
		Cursor cursor = db.query(TABLE_EVENTS, new String[] { KEY_FLAG,
				KEY_EVENTNAME, KEY_STARTTIME, KEY_ENDTIME, KEY_DURATION,
				KEY_DATE, KEY_GROUPNAME }, null, null, KEY_GROUPNAME, null,
				KEY_DATE + " DESC");
		// If cursor finds rows in the db table
		if (cursor.moveToFirst()) {
			// Reached only when moveToFirst found a row, so an empty table returns an empty list
			// without reading the cursor.
			do {
				EventRecord events = new EventRecord();
				events.setFlag(cursor.getInt(0));
				events.setEventName(cursor.getString(1));
				events.setStartTime(cursor.getString(2));
				events.setEndTime(cursor.getString(3));
				events.setDuration(cursor.getString(4));
				events.setEventDate(cursor.getString(5));
				events.setGroupName(cursor.getString(6));
				// let's print what we have in the table
				System.out.println("0 in dbhandler flag:"
						+ cursor.getInt(0));
				System.out.println("1 in dbhandler eventname:"
						+ cursor.getString(1));
				System.out.println("2 in dbhandler starttime:"
						+ cursor.getString(2));
				System.out.println("3 in dbhandler endtime:"
						+ cursor.getString(3));
				System.out.println("4 in dbhandler duration:"
						+ cursor.getString(4));
				System.out.println("5 in dbhandler edate:"
						+ cursor.getString(5));
				System.out.println("6 in dbhandler start btn time:"
						+ cursor.getString(6));
				// Add the events to the list
				eventsList.add(events);
			} while (cursor.moveToNext());
		}
		// Cursor and database are closed before returning, so the returned records stay valid
		// after the connection ends.
		cursor.close();
		db.close();
		return eventsList;
	}

	/**
	 * Same grouping and ordering as getEventsOrderedByGroup, restricted to rows whose flag equals
	 * the argument. The int is concatenated straight into the WHERE text, which needs no quoting
	 * for numbers.
	 */
	public List getEventsByFlagOrderedByGroup(int flag) {
		List eventsList = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(TABLE_EVENTS, new String[] { KEY_FLAG,
				KEY_EVENTNAME, KEY_STARTTIME, KEY_ENDTIME, KEY_DURATION,
				KEY_DATE, KEY_GROUPNAME }, KEY_FLAG + " = " + flag, null,
				KEY_GROUPNAME, null, KEY_DATE + " DESC");
		// If cursor finds rows in the db table
		if (cursor.moveToFirst()) {
			do {
				EventRecord events = new EventRecord();
				events.setFlag(cursor.getInt(0));
				events.setEventName(cursor.getString(1));
				events.setStartTime(cursor.getString(2));
				events.setEndTime(cursor.getString(3));
				events.setDuration(cursor.getString(4));
				events.setEventDate(cursor.getString(5));
				events.setGroupName(cursor.getString(6));
				// let's print what we have in the table
				System.out.println("0 in dbhandler flag:"
						+ cursor.getInt(0));
				System.out.println("1 in dbhandler eventname:"
						+ cursor.getString(1));
				System.out.println("2 in dbhandler starttime:"
						+ cursor.getString(2));
				System.out.println("3 in dbhandler endtime:"
						+ cursor.getString(3));
				System.out.println("4 in dbhandler duration:"
						+ cursor.getString(4));
				System.out.println("5 in dbhandler edate:"
						+ cursor.getString(5));
				System.out.println("6 in dbhandler start btn time:"
						+ cursor.getString(6));
				// Add the events to the list
				eventsList.add(events);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return eventsList;

	}

	/**
	 * Filters on flag like getEventsByFlagOrderedByGroup but without grouping, so it returns every
	 * matching row, newest edate first.
	 */
	public List getEventsByFlag(int flag) {
		List eventsList = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(TABLE_EVENTS, new String[] { KEY_FLAG,
				KEY_EVENTNAME, KEY_STARTTIME, KEY_ENDTIME, KEY_DURATION,
				KEY_DATE, KEY_GROUPNAME }, KEY_FLAG + " = " + flag, null,
				null, null, KEY_DATE + " DESC");
		// If cursor finds rows in the db table
		if (cursor.moveToFirst()) {
			do {
				EventRecord events = new EventRecord();
				events.setFlag(cursor.getInt(0));
				events.setEventName(cursor.getString(1));
				events.setStartTime(cursor.getString(2));
				events.setEndTime(cursor.getString(3));
				events.setDuration(cursor.getString(4));
				events.setEventDate(cursor.getString(5));
				events.setGroupName(cursor.getString(6));
				// let's print what we have in the table
				System.out.println("0 in dbhandler flag:"
						+ cursor.getInt(0));
				System.out.println("1 in dbhandler eventname:"
						+ cursor.getString(1));
				System.out.println("2 in dbhandler starttime:"
						+ cursor.getString(2));
				System.out.println("3 in dbhandler endtime:"
						+ cursor.getString(3));
				System.out.println("4 in dbhandler duration:"
						+ cursor.getString(4));
				System.out.println("5 in dbhandler edate:"
						+ cursor.getString(5));
				System.out.println("6 in dbhandler start btn time:"
						+ cursor.getString(6));
				// Add the events to the list
				eventsList.add(events);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return eventsList;

	}

	/**
	 * Returns every row, sorted by edate ascending, oldest first, and prints nothing.
	 */
	public List getAllEvents() {
		List eventsList = new ArrayList();
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor cursor = db.query(TABLE_EVENTS, new String[] { KEY_FLAG,
				KEY_EVENTNAME, KEY_STARTTIME, KEY_ENDTIME, KEY_DURATION,
				KEY_DATE, KEY_GROUPNAME }, null, null, null, null, KEY_DATE);
		// If cursor finds rows in the db table
		if (cursor.moveToFirst()) {
			do {
				EventRecord events = new EventRecord();
				events.setFlag(cursor.getInt(0));
				events.setEventName(cursor.getString(1));
				events.setStartTime(cursor.getString(2));
				events.setEndTime(cursor.getString(3));
				events.setDuration(cursor.getString(4));
				events.setEventDate(cursor.getString(5));
				events.setGroupName(cursor.getString(6));
				// Add the events to the list
				eventsList.add(events);
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
		return eventsList;

	}

	/**
	 * A null WHERE clause deletes every row; the table itself stays, so inserts keep working
	 * afterwards.
	 */
	public void deleteAllEvents() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_EVENTS, null, null);
		db.close();

	}
}
