/*
 * Reads the spinner's chosen entry as a whole number of seconds, keeps it on
 * High_Freq_Activity_New, and commits it to the "High" preferences under SelectedSecondsHigh.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class HighFreqTimeSelectListener implements AdapterView.OnItemSelectedListener
{
    final High_Freq_Activity_New activity;

    HighFreqTimeSelectListener(High_Freq_Activity_New activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
            long id)
    {
        // Entries must be plain integer text such as "10". Any other text throws
        // NumberFormatException before anything is saved.
        activity.secondsSelected = Integer.parseInt(parent.getItemAtPosition(
                pos)
                .toString());
        
        System.out.println("In Selection of time:" + activity.secondsSelected);
        
        // Saving the SharedPreferences
        activity.prefs = activity.getSharedPreferences("High", Activity.MODE_PRIVATE);
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putInt("SelectedSecondsHigh",
                activity.secondsSelected);
        // commit writes synchronously, so the value is on disk before the callback returns.
        activity.prefsEditor.commit();
        
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
        
    }
    
}
