/*
 * Header row of the send-notification list: it holds only its text, reports isSection true and is
 * never checked.
 */
package com.valdanex.settings;

public class SectionItem implements ListItem {
    private final String text;
 
      public SectionItem(String text) { this.text = text; }
 
     
    public boolean isSection() {
        return true;
    }
     
    public String getText() {
        return text;
    }

	@Override
	public boolean isChecked() {
		return false;
	}
}
