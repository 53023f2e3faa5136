/*
 * Handles taps on HighFrequencyActivity's action list, where each label is a title followed by a
 * parenthesised value. The parenthesised part is compared with a placeholder meaning "not set". A
 * row that is set has its position committed under SelectedHighAction. A row that is not set
 * instead shows a toast, is unchecked and stores -1. Rows 0 to 2 and row 4 treat "(None)" as
 * unset, and row 3 treats "(OFF)" as unset. The editor and preferences are static fields of
 * HighFrequencyActivity, so prefs must be assigned before the first tap.
 */
package com.valdanex.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class HighFrequencyItemClickListener implements AdapterView.OnItemClickListener
{
    
    /**
     * These hold the parts of the last tapped label and survive between taps. If the parsing below
     * throws, value keeps the previous tap's text, or is null on the first tap.
     */
    String text, value, title;
    final HighFrequencyActivity activity;
    
    HighFrequencyItemClickListener(HighFrequencyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        System.out.println("High Pos:" + pos);
        // Every label must contain "(". Otherwise indexOf gives -1, and substring(0, -1) on the
        // line below throws outside the try block.
        String text1 = activity.actionLabels.get(pos).toString();
        int parenIndex = text1.indexOf("(");
        
        String titleText = text1.substring(0, parenIndex);
        
        // Getting Selected List Item
        text = activity.actionLabels.get(pos).toString();
        
        System.out.println("High Value:" + text);
        try
        {
            // Example: "Lullaby (None)" has "(" at index 8, so title is "Lullaby " and value is
            // "(None)".
            int index = text.indexOf("(");
            
            title = text.substring(0, index);
            System.out.println("title on click HIGH:" + title);
            
            // The value keeps its parentheses, which is why the checks below compare against
            // "(None)" and "(OFF)".
            value = text.substring(index, text.length()).trim();
            System.out.println("value on click HIGH:" + value);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println(title);
            
        }
        
        // Only positions 0 to 4 are handled. A tap on any other row leaves the saved action as it
        // was.
        switch (pos)
        {
            case 0:
                
                // An unset row cannot be the action: its check is removed and -1 is stored to mean
                // that no action is chosen.
                if (value.equalsIgnoreCase("(None)"))
                {
                    Toast.makeText(activity.getApplicationContext(),
                            "Please enter details", Toast.LENGTH_SHORT)
                            .show();
                    activity.actionList.setItemChecked(pos, false);
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", -1);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                else
                {
                    // All rows share one key, so choosing a row replaces whatever action was saved
                    // before.
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", pos);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                
                break;
            case 1:
                
                if (value.equalsIgnoreCase("(None)"))
                {
                    // The cached lullaby name is printed in parentheses for comparison with the
                    // row's value.
                    System.out.println("(" + activity.cachedLullaby + ")");
                    Toast.makeText(activity.getApplicationContext(),
                            "Please enter details", Toast.LENGTH_SHORT).show();
                    activity.actionList.setItemChecked(pos, false);
                    
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", -1);
                    HighFrequencyActivity.prefsEditor.commit();
                    
                }
                else
                {
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", pos);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                
                break;
            
            case 2:
                    
                if (value.equalsIgnoreCase("(None)"))
                {
                    Toast.makeText(activity.getApplicationContext(),
                            "Please enter details", Toast.LENGTH_SHORT).show();
                    activity.actionList.setItemChecked(pos, false);
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", -1);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                else
                {
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", pos);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                
                break;
            
            case 3:
                
                // Row 3 is an on/off switch, so its unset marker is "(OFF)" and its toast asks for
                // notifications to be turned on.
                if (value.equalsIgnoreCase("(OFF)"))
                {
                    
                    Toast.makeText(activity.getApplicationContext(),
                            "Please set Send Notification to ON",
                            Toast.LENGTH_SHORT).show();
                    activity.actionList.setItemChecked(pos, false);
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", -1);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                else
                {
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", pos);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                
                break;
            
            case 4:
                // Unlike the other rows, this comparison is case-sensitive, so "(none)" counts as
                // set.
                if (value.equals("(None)"))
                {
                    Toast.makeText(activity.getApplicationContext(),
                            "Please enter details", Toast.LENGTH_SHORT)
                            .show();
                    activity.actionList.setItemChecked(pos, false);
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", -1);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                else
                {
                    HighFrequencyActivity.prefsEditor = HighFrequencyActivity.prefs
                            .edit();
                    HighFrequencyActivity.prefsEditor.putInt(
                            "SelectedHighAction", pos);
                    HighFrequencyActivity.prefsEditor.commit();
                }
                
                break;
            
        }
    }
}
