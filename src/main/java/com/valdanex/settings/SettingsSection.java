/*
 * Header row of the settings list holding only its title text; isSection is always true.
 */
package com.valdanex.settings;

public class SettingsSection implements SettingsItem {
    private final String text;
 
      public SettingsSection(String text) { this.text = text; }
 
     
    public boolean isSection() {
        return true;
    }
     
    public String getTitle() {
        return text;
    }

}
