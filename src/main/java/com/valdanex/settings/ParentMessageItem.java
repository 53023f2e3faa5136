package com.valdanex.settings;

/**
 * One recorded parent message in the list: its name, and the date and time it was recorded.
 */
class ParentMessageItem {

	final String name, date, time;

	ParentMessageItem(String name, String date, String time) {
		this.name = name;
		this.date = date;
		this.time = time;
	}
}
