/*
 * Parses the chosen seconds from the spinner and commits them under SelectedSecondsHigh, through
 * the static preferences and editor of HighFrequencyActivity.
 */
package com.valdanex.settings;

import android.view.View;
import android.widget.AdapterView;

class HighFrequencyTimeSelectListener implements AdapterView.OnItemSelectedListener
{
    final HighFrequencyActivity activity;
    
    HighFrequencyTimeSelectListener(HighFrequencyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos,
            long id)
    {
        // The spinner entries must be integer text, or Integer.parseInt throws before anything is
        // saved.
        int secondsSelected = Integer.parseInt(parent.getItemAtPosition(
                pos)
                .toString());
        
        System.out.println(secondsSelected);
        //saving the seconds
        HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs.edit();
        HighFrequencyActivity.prefsEditor.putInt("SelectedSecondsHigh",
                secondsSelected);
        HighFrequencyActivity.prefsEditor.commit();
    }
    
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}
