/*
 * While the low-frequency seek bar moves, its progress is shown as a percentage of 16000. On
 * release, the activity's isLoaded flag is cleared and the raw progress is saved under
 * LowFreqSeekBarValue.
 */
package com.valdanex.settings;

import android.widget.SeekBar;

class LowFrequencySeekListener  implements SeekBar.OnSeekBarChangeListener {
	int percent;
	final LowFrequencyActivity activity;
	LowFrequencySeekListener(LowFrequencyActivity act){
		this.activity = act;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		try{
			// Integer division truncates: progress 6500 gives 650000/16000 = 40.
			percent = (progress*100)/16000;
			}
			catch(Exception e)
			{
			}
			activity.valueText.setText(percent + "");
			// Above 40 only a message is logged. The value is still shown and, on release, saved.
			if(percent > 40)
			{
			 System.out.println("you cant set this level");
			}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		activity.isLoaded = false;
		LowFrequencyActivity.percentValue = seekBar.getProgress();
		System.out.println(LowFrequencyActivity.percentValue);
		percent = (LowFrequencyActivity.percentValue*100)/16000;
		LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
		// Only "LowFreqSeekBarValue" changes; the saved seconds and action stay. The raw progress
		// is saved, not the percentage.
		LowFrequencyActivity.prefsEditor.putInt("LowFreqSeekBarValue", LowFrequencyActivity.percentValue);
		LowFrequencyActivity.prefsEditor.commit();
		activity.valueText.setText(percent + "");
	}

}
