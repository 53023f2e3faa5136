/*
 * Saves the number picked in an AdapterView as an int under "SelectedSecondsLow", using the static
 * preferences object that LowFrequencyActivity holds.
 */
package com.valdanex.settings;

import android.view.View;
import android.widget.AdapterView;

class LowFrequencySelectionListener implements AdapterView.OnItemSelectedListener {

	final LowFrequencyActivity activity;

	// Saves the selected number of seconds for the low frequency setting
	
	LowFrequencySelectionListener(LowFrequencyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		int seconds;

		String strSelection = parent.getItemAtPosition(position).toString();
		// The entry text must be a plain integer: "30" becomes 30, while any other text makes
		// parseInt throw.
		seconds = Integer.parseInt(strSelection);               
		System.out.println(seconds);
		LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit(); 
		LowFrequencyActivity.prefsEditor.putInt("SelectedSecondsLow", seconds);
		LowFrequencyActivity.prefsEditor.commit();

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
