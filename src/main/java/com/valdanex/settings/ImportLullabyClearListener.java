/*
 * Resets the imported lullaby. It wipes ImportLullabyActivity's static preferences, empties and
 * hides the song name, clears importedSong, and disables the clear button.
 */
package com.valdanex.settings;

import android.view.View;

class ImportLullabyClearListener implements View.OnClickListener
{
    final ImportLullabyActivity activity;
    
    ImportLullabyClearListener(ImportLullabyActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // Clean the SharedPreferences
        ImportLullabyActivity.prefsEditor = ImportLullabyActivity.prefs.edit();
        
        // clear removes every key in that preferences file, not only the song entry.
        ImportLullabyActivity.prefsEditor.clear();
        ImportLullabyActivity.prefsEditor.commit();
        
        activity.songNameText.setText("");
        activity.importedSong="";
        activity.songNameText.setVisibility(View.INVISIBLE);
        
        activity.clearButton.setEnabled(false);
    }
    
}
