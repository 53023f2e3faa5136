/*
 * Links HighFrequencyActivity's sensitivity seek bar to a percentage of 16000. While the bar is
 * dragged, the label shows that percentage. On release, the raw position goes into the static
 * savedLevel and is committed under HighFreqSeekBarValue, and isRunning is cleared.
 */
package com.valdanex.settings;

import android.widget.SeekBar;

class HighFrequencySeekListener implements SeekBar.OnSeekBarChangeListener
{
    final HighFrequencyActivity activity;
    
    HighFrequencySeekListener(HighFrequencyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser)
    {
        System.out.println("high progress:" + progress);
        int secondaryProgress = seekBar.getSecondaryProgress();
        System.out.println("" + secondaryProgress);
        // The secondary progress shown here is replaced by the percentage a few lines later in the
        // same call.
        activity.valueText.setText("" + secondaryProgress);
        try
        {
            // Example: a progress of 8000 gives 8000 * 100 / 16000 = 50. Integer division
            // truncates, so any progress below 160 gives 0.
            activity.highPercent = progress * 100 / 16000;
        }
        catch (Exception e)
        {
        }
        activity.valueText.setText("" + activity.highPercent);
        
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        activity.isRunning = false;
        // savedLevel is static, so it outlives this activity instance.
        HighFrequencyActivity.savedLevel = seekBar.getProgress();
        System.out.println(HighFrequencyActivity.savedLevel);
        // The same percentage formula as during dragging, applied to the final position.
        activity.highPercent = HighFrequencyActivity.savedLevel * 100 / 16000;
        
        HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs.edit();
        // Only HighFreqSeekBarValue changes; the saved seconds and action stay.
        HighFrequencyActivity.prefsEditor.putInt("HighFreqSeekBarValue",
                HighFrequencyActivity.savedLevel);
        HighFrequencyActivity.prefsEditor.commit();
        activity.valueText.setText("" + activity.highPercent);
        
    }
    
}
