package com.valdanex.settings;

import android.view.View;

import com.valdanex.app.R;

class HighFrequencyRecordToggleListener implements View.OnClickListener
{
    final HighFrequencyActivity activity;
    
    HighFrequencyRecordToggleListener(HighFrequencyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view)
    {
        
        // Setting isRecording true starts a HighFrequencyRecordTask and
        // locks the spinner and list. Setting it false makes the task's read loop exit.
        if (!activity.isRecording)
        {
            
            activity.isRecording = true;
            activity.noiseSource = new HighFrequencyRecordTask(activity);
            activity.noiseSource.execute();
            activity.secondsSpinner.setEnabled(false);
            // The controls are re-enabled in the task's onPostExecute.
            activity.actionList.setEnabled(false);
            
        }
        else
        {
            activity.isRecording = false;
            activity.testNoiseButton.setImageResource(R.drawable.noise_1);
        }
        
    }
    
}
