package com.valdanex.settings;

/**
 * Row model for the lullaby list; text is the title shown in the row.
 */
public class LullabyItem {
	String text;
	
	public LullabyItem(String title){
		text = title;
	}

}
