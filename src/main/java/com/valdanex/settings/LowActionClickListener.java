/*
 * Handles taps on the low-frequency action list. The tapped label from actionLabels, such as "Name
 * (None)", is split at its first parenthesis into a title and a parenthesised value. If the action
 * has no details yet, the row is unchecked, a Toast is shown and -1 is saved as SelectedLowAction.
 * Otherwise the tapped position is saved. Results go to the static LowFrequencyActivity.prefs,
 * which must be set before the first tap.
 */
package com.valdanex.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class LowActionClickListener implements AdapterView.OnItemClickListener {
	final LowFrequencyActivity activity;
	LowActionClickListener(LowFrequencyActivity act){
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
		System.out.println("Low Pos:" + pos);
		String text = activity.actionLabels.get(pos).toString();
		text.substring(0, text.indexOf("("));
		selectedText = activity.actionLabels.get(pos).toString();
		System.out.println("Low Value:" + selectedText);
		
		try{
			// For "Name (None)", indexOf gives 5, so title is "Name " with its trailing space
			// kept.
			title = selectedText.substring(0, selectedText.indexOf("("));
			System.out.println("title on click Low:" + title);
			// value runs from that parenthesis to the end, so "Name (None)" yields "(None)". trim
			// strips only outer whitespace.
			value = selectedText.substring(selectedText.indexOf("("), selectedText.length()).trim();
			System.out.println("value on click Low:" + value);
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println(title);
		}
		
		// Positions 0 to 4 each follow the same pattern. Any other position is parsed and logged
		// but saves nothing.
		switch(pos){
			
			case 0:
			if(value.equalsIgnoreCase("(None)")){
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				// Unchecking undoes the check the list applied on the tap, so no action appears
				// chosen while the saved preference is -1.
				activity.actionList.setItemChecked(pos, false);
				// A new editor is made and committed each time. commit writes synchronously and
				// returns after the change is stored.
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", -1);
			    LowFrequencyActivity.prefsEditor.commit();
			    }
			else{
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", pos);
			    LowFrequencyActivity.prefsEditor.commit();
			    }
			break;
			case 1:
			if(value.equalsIgnoreCase("(None)")){
				// This only logs the activity's emailCache and has no effect on what is saved.
				System.out.println("(" + activity.emailCache + ")");
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", -1);
				LowFrequencyActivity.prefsEditor.commit();
				}
			else{
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", pos);
			    LowFrequencyActivity.prefsEditor.commit();
			    }
			break;
			case 2:
			if(value.equalsIgnoreCase("(None)")){
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", -1);
				LowFrequencyActivity.prefsEditor.commit();
				}
			else{
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", pos);
			    LowFrequencyActivity.prefsEditor.commit();
			    }
			break;
			case 3:
			// Position 3 is gated on "(OFF)" rather than "(None)", so a "(None)" label here is
			// saved as the selected action.
			if(value.equalsIgnoreCase("(OFF)")){
				Toast.makeText(activity.getApplicationContext(), "Please set Send Notification to ON", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", -1);
				LowFrequencyActivity.prefsEditor.commit();
				}
			else{
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", pos);
			    LowFrequencyActivity.prefsEditor.commit();
			    }
			break;
			case 4:
			// Unlike positions 0 to 3, this match is case-sensitive, so "(none)" is saved as
			// selected.
			if(value.equals("(None)")){
				Toast.makeText(activity.getApplicationContext(), "Please enter details", Toast.LENGTH_SHORT).show();
				activity.actionList.setItemChecked(pos, false);
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", -1);
				LowFrequencyActivity.prefsEditor.commit();
				}
			else{
				LowFrequencyActivity.prefsEditor = LowFrequencyActivity.prefs.edit();
				LowFrequencyActivity.prefsEditor.putInt("SelectedLowAction", pos);
			    LowFrequencyActivity.prefsEditor.commit();
			    }
			break;
		}
	}

}
