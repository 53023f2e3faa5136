/*
 * While the medium-frequency seek bar moves, its progress is shown as a percentage of 16000. On
 * release, testRunning is cleared, the raw progress is stored in the static savedLevel and saved
 * under MediumFreqSeekBarValue.
 */
package com.valdanex.settings;

import android.widget.SeekBar;

class MediumFrequencySeekListener implements SeekBar.OnSeekBarChangeListener {
	int percent;
	final MediumFrequencyActivity activity;
	MediumFrequencySeekListener(MediumFrequencyActivity act){
		this.activity = act;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		try{
			// Integer division truncates: progress 8000 shows 50, and progress 159 shows 0.
			percent = (progress*100)/16000;
		}catch(Exception e)
		{
		}
		activity.noiseValueText.setText(percent + "");
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.testRunning = false;
		MediumFrequencyActivity.savedLevel = seekBar.getProgress();
		System.out.println(MediumFrequencyActivity.savedLevel);
		percent = (MediumFrequencyActivity.savedLevel*100)/16000;
		MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
		// The raw progress is saved, not the shown percentage.
		MediumFrequencyActivity.prefsEditor.putInt("MediumFreqSeekBarValue", MediumFrequencyActivity.savedLevel);
		MediumFrequencyActivity.prefsEditor.commit();
		activity.noiseValueText.setText(percent + "");
		
	}

}
