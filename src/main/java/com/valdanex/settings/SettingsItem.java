/*
 * Row type of SettingsAdapter; isSection picks a header or an entry layout.
 */
package com.valdanex.settings;

public interface SettingsItem {
	 
    public abstract boolean isSection();
}
