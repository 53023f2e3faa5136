/*
 * Row type of SendNotificationAdapter; isSection chooses a header or an entry layout.
 */
package com.valdanex.settings;

public interface ListItem {
	 
    public abstract boolean isSection();
    public abstract boolean isChecked();
 
}
