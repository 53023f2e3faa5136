/*
 * Mirrors a seek bar onto High_Freq_Activity_New. The label follows every move, and on release the
 * position is scaled by 160 and committed to the "High" preferences under HighFreqSeekBarValue.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.widget.SeekBar;

class HighFreqSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final High_Freq_Activity_New activity;

    HighFreqSeekListener(High_Freq_Activity_New activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser)
    {
        // The label shows the raw progress, not the value scaled by 160.
        activity.noiseLevelText.setText("" + progress);
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        activity.noiseLevel = seekBar.getProgress();
        // Example: a progress of 50 is stored as 8000.
        activity.noiseLevel = activity.noiseLevel * 160;
        // The preferences and the editor are reopened on each release and stored on the activity's
        // fields.
        activity.prefs = activity.getSharedPreferences("High", Activity.MODE_PRIVATE);
        activity.prefsEditor = activity.prefs.edit();
        activity.prefsEditor.putInt("HighFreqSeekBarValue", activity.noiseLevel);
        activity.prefsEditor.commit();
    }
    
}
