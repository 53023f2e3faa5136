/*
 * Holds one action row's title and subtitle text, read directly by ActionItemAdapter.
 */
package com.valdanex.settings;

public class ActionItem {
	String title;
	String  subtitle;
	
	public ActionItem(String name, String subname){
		title = name;
		subtitle = subname;
	}

}
