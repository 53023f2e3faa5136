package com.valdanex.settings;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Reads microphone samples on a background thread until activity.isRecording becomes false. It
 * publishes each non-negative sample level as a percentage of 16000.
 */
class HighFrequencyRecordTask extends AsyncTask<Void, Integer, Void>
{
    final HighFrequencyActivity activity;
    
    HighFrequencyRecordTask(HighFrequencyActivity activity)
    {
        this.activity = activity;
    }
    
    
    protected Void recordInBackground(Void... params)
    {
        
        activity.isRecording = true;
        AudioRecord record = null;
        
        try
        {
            
            int bufferSize = AudioRecord
                    .getMinBufferSize(activity.sampleRate,
                            activity.channelConfig,
                            activity.audioFormat);
            record = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    activity.sampleRate,
                    activity.channelConfig,
                    activity.audioFormat, bufferSize);
            
            short[] buffer = new short[bufferSize];
            record.startRecording();
            // The toggle listener ends this loop by clearing isRecording. Each read blocks until
            // samples arrive.
            while (activity.isRecording)
            {
                
                int bufferReadResult = record.read(buffer, 0, buffer.length);
                
                // On an error, read returns a negative code. The inner loop then runs zero times
                // and reading is tried again.
                for (int i = 0; i < bufferReadResult; i++)
                    
                {
                    activity.sensitivitySeekBar.setSecondaryProgress(buffer[i]);
                    
                    activity.sample = buffer[i];
                    // sample level as a percentage of 16000
                    int percent = activity.sample * 100 / 16000;
                    // Only non-negative levels are published. For example, sample 4000 gives 25,
                    // sample -4000 gives -25 and is dropped, and full-scale 32767 gives 204.
                    if ((percent >= 0) & (activity.highPercent <= 100))
                    {
                        publishProgress(percent);
                    }
                    
                }
                
            }
            
            // Stopping and releasing the recorder frees the microphone once isRecording is cleared.
            record.stop();
            record.release();
        }
        catch (Throwable t)
        {
            // Any Throwable ends recording with a log entry, and the recorder, if created, is
            // released (which also stops it). onPostExecute still runs afterward.
            Log.e("AudioRecord", "Recording Failed");
            if (record != null)
            {
                record.release();
            }
        }
        
        return null;
        
    }
    
    
    /**
     * Called from onPostExecute on the UI thread. It unlocks the controls the toggle locked and
     * shows the slider percentage.
     */
    protected void showRecordingFinished(Void result)
    {
        activity.secondsSpinner.setEnabled(true);
        activity.actionList.setEnabled(true);
        activity.valueText.setText("" + activity.highPercent);
    }
    
    
    /**
     * Called from onProgressUpdate on the UI thread. progress[0] is the latest published percent.
     */
    protected void updateLevel(Integer... progress)
    {
        
        activity.valueText.setText("" + progress[0]);
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
      
        return recordInBackground(params);
    }
    
    @Override
    protected void onPostExecute(Void result)
    {
        showRecordingFinished(result);
    }
    
    @Override
    protected void onProgressUpdate(Integer... progress)
    {
        updateLevel(progress);
    }
    
}
