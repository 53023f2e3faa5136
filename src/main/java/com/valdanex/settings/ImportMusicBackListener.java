/*
 * Leaves the ImportMusic screen. A song that is still playing is stopped and released first. Then
 * a new ImportLullabyActivity is started and ImportMusic finishes.
 */
package com.valdanex.settings;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.R;

class ImportMusicBackListener implements View.OnClickListener

{
    final ImportMusic activity;
    
    ImportMusicBackListener(ImportMusic activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        // If no song has been played yet, player is null and isPlaying() throws
        // NullPointerException. The empty catch swallows it, so navigation still happens.
        try
        {
            if ((activity.player.isPlaying()))
                
            {
                activity.player.stop();
                activity.player.release();
                // Setting player to null shows the other listeners that no player exists.
                activity.player = null;
                
                activity.isPlaying = false;
                activity.playButton.setImageResource(R.drawable.play_2);
                
            }
        }
        catch (Exception e)
        {
        }
        
        // Previous Activity
        activity.startActivity(new Intent(activity,
                ImportLullabyActivity.class));
        activity.finish();
        
    }
    
}
