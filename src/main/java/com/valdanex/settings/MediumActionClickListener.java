/*
 * Handles taps on the medium-frequency action list. The tapped label from actionLabels is split at
 * its first parenthesis into a title and a value such as "(None)". If the action lacks details,
 * the row is unchecked, a Toast is shown and -1 is saved as SelectedMediumAction. Otherwise the
 * tapped position is saved. All writes use the static MediumFrequencyActivity.prefs, which must be
 * set before the first tap.
 */
package com.valdanex.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class MediumActionClickListener implements AdapterView.OnItemClickListener {
	final MediumFrequencyActivity activity;
	MediumActionClickListener(MediumFrequencyActivity act){
		this.activity = act;
	}
	/**
	 * These fields are kept between taps. If parsing fails, value keeps the previous tap's text,
	 * or stays null on the first tap.
	 */
	String value;
	String title;
	String selectedText;
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
		System.out.println("Medium Pos:" + pos);
		String text = activity.actionLabels.get(pos).toString();
		text.substring(0, text.indexOf("("));
		selectedText = activity.actionLabels.get(pos).toString();
		System.out.println("Medium Value:" + selectedText);
		
		try{
			// For "Name (None)", indexOf gives 5, so title becomes "Name " with its trailing
			// space.
			title = selectedText.substring(0, selectedText.indexOf("("));
			System.out.println("title on click Medium:" + title);
			// value runs from the first parenthesis to the end, giving "(None)" for that label.
			value = selectedText.substring(selectedText.indexOf("("), selectedText.length()).trim();
			System.out.println("value on click Medium:" + value);
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println(title);
		}
		
		
		// Positions 0 to 4 share one pattern and all compare ignoring case. Any other position is
		// only parsed and logged.
		switch(pos){
			
			case 0:
			if(value.equalsIgnoreCase("(None)")){
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				// Unchecking undoes the check the list set on the tap, so the row matches the -1
				// saved below.
				activity.actionList.setItemChecked(pos, false);
				// Each branch makes its own editor and commits it synchronously before returning.
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", -1);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			else{
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", pos);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			break;
			case 1:
			if(value.equalsIgnoreCase("(None)")){
				// This only logs the activity's parentVoiceName and does not affect what is saved.
				System.out.println("(" + activity.parentVoiceName + ")");
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", -1);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			else{
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", pos);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			break;
			case 2:
			if(value.equalsIgnoreCase("(None)")){
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", -1);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			else{
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", pos);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			break;
			case 3:
			// Position 3 is gated on "(OFF)" rather than "(None)", so a "(None)" label at this
			// position is saved as selected.
			if(value.equalsIgnoreCase("(OFF)")){
				Toast.makeText(activity.getApplicationContext(), "Please set Send Notification to ON", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", -1);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			else{
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", pos);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			break;
			case 4:
			if(value.equalsIgnoreCase("(None)")){
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", -1);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			else{
				MediumFrequencyActivity.prefsEditor = MediumFrequencyActivity.prefs.edit();
				MediumFrequencyActivity.prefsEditor.putInt("SelectedMediumAction", pos);
				MediumFrequencyActivity.prefsEditor.commit();
				}
			break;
		}
	}

}
