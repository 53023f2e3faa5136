/*
 * Shows the medium-frequency seek bar's raw progress while it moves. On release, progress times
 * 160 is saved under MediumFreqSeekBarValue in the "Medium" shared preferences.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.widget.SeekBar;

class NewMediumFrequencySeekListener implements SeekBar.OnSeekBarChangeListener {
	final Medium_Freq_Activity_New activity;
	NewMediumFrequencySeekListener(Medium_Freq_Activity_New act){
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
		activity.noiseLevel = seekBar.getProgress();
		// Progress 50 becomes 8000. The stored value is scaled, but the label shows the raw
		// progress.
		activity.noiseLevel = activity.noiseLevel * 160;
		activity.sharedPrefs = activity.getSharedPreferences("Medium", Activity.MODE_PRIVATE);
		activity.editor = activity.sharedPrefs.edit();
		activity.editor.putInt("MediumFreqSeekBarValue", activity.noiseLevel);
		activity.editor.commit();
		
	}

}
