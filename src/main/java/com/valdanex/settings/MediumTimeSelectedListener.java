/*
 * Each time a selection is made, the number chosen in the medium seconds spinner is saved under
 * SelectedSecondsMedium in the static MediumFrequencyActivity.prefs.
 */
package com.valdanex.settings;

import android.view.View;
import android.widget.AdapterView;

class MediumTimeSelectedListener implements AdapterView.OnItemSelectedListener {
	final MediumFrequencyActivity activity;
	MediumTimeSelectedListener(MediumFrequencyActivity act){
		this.activity = act;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Spinner items must be whole-number text. "10" saves 10, and anything else throws
		// NumberFormatException.
		int timeValue = Integer.parseInt(parent.getItemAtPosition(position).toString());
		System.out.println(timeValue);
		MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
		MediumFrequencyActivity.prefsEditor.putInt("SelectedSecondsMedium", timeValue);
		MediumFrequencyActivity.prefsEditor.commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
