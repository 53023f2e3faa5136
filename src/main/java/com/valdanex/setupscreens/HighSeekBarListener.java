package com.valdanex.setupscreens;

import android.widget.SeekBar;

class HighSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SetupScreenSecond screen;

	HighSeekBarListener(SetupScreenSecond outer) {
		screen = outer;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser){
		// fromUser is ignored, so programmatic changes also update highValue and its label.
		screen.highValue = progress;
		screen.highLevelText.setText("" + screen.highValue);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

}
