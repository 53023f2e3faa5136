package com.valdanex.setupscreens;

import android.widget.SeekBar;

class LowSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SetupScreenSecond screen;
	
	LowSeekBarListener(SetupScreenSecond outer) {
		screen = outer;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so programmatic changes also update lowValue and its label.
		screen.lowValue = progress;
		screen.lowLevelText.setText("" + screen.lowValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
