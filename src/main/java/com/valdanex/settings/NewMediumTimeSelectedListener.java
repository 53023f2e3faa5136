/*
 * Saves the seconds picked in the medium spinner into the activity's secondsSelected field and
 * under SelectedSecondsMedium in the "Medium" shared preferences.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class NewMediumTimeSelectedListener implements AdapterView.OnItemSelectedListener{
	final Medium_Freq_Activity_New activity;
	NewMediumTimeSelectedListener(Medium_Freq_Activity_New act){
		this.activity = act;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int position,
			long id) {
		// Items must parse as whole numbers. "15" becomes 15, while other text throws
		// NumberFormatException before anything is saved.
		activity.secondsSelected = Integer.parseInt(parent.getItemAtPosition(position).toString());
		System.out.println("In Selection of time:" + activity.secondsSelected);
		activity.sharedPrefs = activity.getSharedPreferences("Medium", Activity.MODE_PRIVATE);
		activity.editor = activity.sharedPrefs.edit();
		activity.editor.putInt("SelectedSecondsMedium", activity.secondsSelected);
		activity.editor.commit();
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
		
	}

}
