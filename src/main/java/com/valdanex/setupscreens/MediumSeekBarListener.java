package com.valdanex.setupscreens;

import android.widget.SeekBar;

class MediumSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SetupScreenSecond screen;

	MediumSeekBarListener(SetupScreenSecond outer) {
		screen = outer;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser){
		// fromUser is ignored, so programmatic changes also update mediumValue and its label.
		screen.mediumValue = progress;
		screen.mediumLevelText.setText("" + screen.mediumValue);

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
