/*
 * Row model for the send-notification list: a title, a summary and a checked flag that the
 * listeners update. The two-argument constructor leaves checked false. isSection is always false,
 * which tells the adapter to use an entry layout.
 */
package com.valdanex.settings;

public class EntryItem implements ListItem{

	public boolean checked;
    public String title;
    public String summary;
 
    public EntryItem(String title, String summary) {
        this.title = title;
        this.summary = summary;
    }
    
    public EntryItem(String title, String summary, boolean checked){
    	this.title = title;
        this.summary = summary;
        this.checked = checked;
    }
    
	public void setChecked(boolean mChecked) {
		checked = mChecked;
	}
	
    public boolean isChecked(){
    	return checked;
    }
 
    public boolean isSection() {
        return false;
    }
}
