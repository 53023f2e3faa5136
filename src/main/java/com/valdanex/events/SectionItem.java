package com.valdanex.events;

//This class is to display the date section (Title) in the list
public class SectionItem implements ListItem {

    private String title;
    private String time;

    /**
     * title is the date part of a group name; time is the HH.mm - HH.mm text built by
     * Events_Activity_New.
     */
    public SectionItem(String title, String time) {
        this.title = title;
        this.time = time;
    }

    @Override
    public boolean isSection() {
        return true;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

}
