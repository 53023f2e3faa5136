/*
 * Runs when the preview started by ImportMusicPlayListener reaches its end. It clears isPlaying,
 * stops and releases the shared player, and sets the play icon again.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;

import com.valdanex.app.R;

class ImportMusicPlayCompletionListener implements MediaPlayer.OnCompletionListener
{
    final ImportMusicPlayListener parent;
    
    ImportMusicPlayCompletionListener(ImportMusicPlayListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        System.out.println("lullaby play over");
        parent.activity.isPlaying = false;
        parent.activity.player.stop();
        parent.activity.player.release();
        // Setting player to null makes the next tap on play build a new MediaPlayer.
        parent.activity.player = null;
        
        parent.activity.playButton.setImageResource(R.drawable.play_2);
        
    }
    
}
