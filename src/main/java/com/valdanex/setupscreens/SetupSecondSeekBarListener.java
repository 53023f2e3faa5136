package com.valdanex.setupscreens;

import android.widget.SeekBar;

class SetupSecondSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SetupScreenSecond screen;
	
	SetupSecondSeekBarListener(SetupScreenSecond outer) {
		screen = outer;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so programmatic changes also update low and its label.
		screen.low = progress;
		screen.lowVw.setText("" + screen.low);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
