package com.valdanex.events;

//All items (section and entry) are categorized in this file
public interface ListItem {
    /**
     * True for date headers. EventListAdapter casts to SectionItem or EventEntryItem based on this
     * value.
     */
    public boolean isSection();
}
