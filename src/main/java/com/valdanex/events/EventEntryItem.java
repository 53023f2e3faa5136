package com.valdanex.events;

//This class is to display one event (entry) in the list; the name, date and group only place
//it in its section, so the row keeps the kind, times and duration it shows
public class EventEntryItem implements ListItem {

    public final int flag;
    public final String startTime;
    public final String endTime;
    public final String duration;

    public EventEntryItem(int flag, String eventName, String startTime, String endTime,
            String duration, String eventDate, String groupName) {
        this.flag = flag;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    @Override
    public boolean isSection() {
        return false;
    }

}
