/*
 * Shows the low-frequency seek bar's raw progress while it moves. On release, progress times 160
 * is saved under LowFreqSeekBarValue in the "Low" shared preferences.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.widget.SeekBar;

class NewLowFrequencySeekListener implements SeekBar.OnSeekBarChangeListener{
	final Low_Freq_Activity_New activity;
	NewLowFrequencySeekListener(Low_Freq_Activity_New act){
		this.activity = act;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		activity.noiseLevelText.setText(progress + "");
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.seekLevel = seekBar.getProgress();
		System.out.println(activity.seekLevel);
		// Scaling by 160 stores progress 25 as 4000, while the shown number stays the unscaled
		// progress.
		activity.seekLevel = activity.seekLevel * 160;
		// The preferences are fetched here, so this listener needs no earlier setup of prefs.
		activity.prefs = activity.getSharedPreferences("Low", Activity.MODE_PRIVATE);
		activity.prefsEditor = activity.prefs.edit();
		activity.prefsEditor.putInt("LowFreqSeekBarValue", activity.seekLevel);
		activity.prefsEditor.commit();
	}

}
