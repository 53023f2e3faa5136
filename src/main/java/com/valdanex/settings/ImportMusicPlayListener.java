/*
 * Toggles preview playback on the ImportMusic screen. When nothing is playing, a tap builds a
 * MediaPlayer from the selected musicPaths entry and starts it. When a song is playing, a tap
 * stops and releases that player. player, isPlaying and the button icon are shared with
 * MusicItemClickListener, the back button and the completion listener.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import com.valdanex.app.R;

class ImportMusicPlayListener implements View.OnClickListener
{
    final ImportMusic activity;
    
    ImportMusicPlayListener(ImportMusic activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        
        if (!activity.isPlaying)
        {
            // A selectedPos of -1 means no row is chosen, so a tap then does nothing.
            if (activity.selectedPos != -1)
            {
                activity.player = MediaPlayer.create(activity,
                        Uri.parse((String) activity.musicPaths.get(activity.selectedPos)));
                // create() gives null for a file that is missing, unreadable or not audio; then
                // nothing plays.
                if (activity.player != null)
                {
                    activity.isPlaying = true;
                    activity.player.start();
                    activity.playButton.setImageResource(R.drawable.stop);
                }
            }
            
        }
        
        else
        {
            // The stop branch resets the flag and icon before stopping the player.
            activity.isPlaying = false;
            activity.playButton.setImageResource(R.drawable.play_2);
            activity.player.stop();
            activity.player.release();
            
        }
        
        // The completion listener resets the button and frees the player when the song ends on its
        // own.
        if (activity.player != null)
            activity.player.setOnCompletionListener(new ImportMusicPlayCompletionListener(this));
        
    }
    
}
