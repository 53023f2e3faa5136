/*
 * Mutable holder for one row of the events table. EventsDbHelper copies its seven fields into
 * columns on insert, and fills a new instance through the setters when it reads rows back.
 */
package com.valdanex.app;

/**
 * Implements the data structure for an spynanny event entity within the
 * application.
 */
public class EventRecord {

	/**
	 * Integer category that EventsDbHelper can filter on; BatteryReceiver stores 7 for low battery
	 * alerts.
	 */
	int flag;
	String eventName;
	String startTime;
	String endTime;
	String duration;
	String eventDate;
	String groupName;

	/**
	 * Leaves flag at 0 and every string null; EventsDbHelper's readers use it and then fill each
	 * field through the setters.
	 */
	public EventRecord() {

	}

	/**
	 * Arguments follow the table's column order: flag, name, start, end, duration, date, group.
	 */
	public EventRecord(int flagValue, String event_name, String start_time,
			String end_time, String calculated_duration, String edate,
			String group_name) {

		flag = flagValue;
		eventName = event_name;
		startTime = start_time;
		endTime = end_time;
		duration = calculated_duration;
		eventDate = edate;
		groupName = group_name;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setEventName(String event_name) {
		this.eventName = event_name;
	}

	public String getEventName() {
		return eventName;
	}

	public void setStartTime(String start_time) {
		this.startTime = start_time;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setEndTime(String end_time) {
		this.endTime = end_time;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setDuration(String calculated_duration) {
		this.duration = calculated_duration;
	}

	public String getDuration() {
		return duration;
	}

	public void setEventDate(String edate) {
		this.eventDate = edate;
	}

	public String getEventDate() {
		return eventDate;
	}

	public void setGroupName(String group_name) {
		this.groupName = group_name;
	}

	public String getGroupName() {
		return groupName;
	}
}
