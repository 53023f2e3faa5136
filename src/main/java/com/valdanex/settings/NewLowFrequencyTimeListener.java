/*
 * Saves the seconds chosen in the low-frequency spinner, both into the activity's selectedSeconds
 * field and under SelectedSecondsLow in the "Low" shared preferences.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class NewLowFrequencyTimeListener implements AdapterView.OnItemSelectedListener{
	final Low_Freq_Activity_New activity;
	NewLowFrequencyTimeListener(Low_Freq_Activity_New act){
		this.activity = act;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Spinner items must be whole-number text, or parseInt throws NumberFormatException.
		activity.selectedSeconds = (Integer.parseInt(parent.getItemAtPosition(position).toString()));
		System.out.println("In Selection of time:" + activity.selectedSeconds);
		// The preferences are fetched here, so the listener needs no earlier setup of prefs.
		activity.prefs = activity.getSharedPreferences("Low", Activity.MODE_PRIVATE);
		activity.prefsEditor = activity.prefs.edit();
		activity.prefsEditor.putInt("SelectedSecondsLow", activity.selectedSeconds);
		activity.prefsEditor.commit();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
		
	}

}
