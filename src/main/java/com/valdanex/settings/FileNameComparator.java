/*
 * Orders path strings by the bare file name, meaning the text between the last slash and the last
 * dot, with case ignored, so a list of music paths sorts by name.
 */
package com.valdanex.settings;

import java.util.Comparator;

class FileNameComparator implements Comparator
{
    final ImportMusic activity;
    
    FileNameComparator(ImportMusic activity)
    {
        this.activity = activity;
    }
    
    
    /**
     * Example: "/a/Zed.mp3" against "/b/alpha.ogg" compares "Zed" with "alpha" and returns a
     * positive number. Each path needs a dot after its last slash, or substring throws
     * StringIndexOutOfBoundsException.
     */
    public int compareFileNames(String s1, String s2)
    {
        
        return s1
                .substring(s1.lastIndexOf("/") + 1, s1.lastIndexOf("."))
                .compareToIgnoreCase(
                        s2.substring(s2.lastIndexOf("/") + 1,
                                s2.lastIndexOf(".")));
    }
    
    @Override
    public int compare(Object a, Object b)
    {
        // The Comparator is raw, so any element that is not a String fails here with
        // ClassCastException.
        return compareFileNames((String) a, (String) b);
    }
    
}
