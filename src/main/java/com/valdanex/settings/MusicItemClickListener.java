/*
 * Handles a tap on a song in ImportMusic. It records the row as the chosen file and replaces the
 * whole ImportMusic preferences with its position and path. It then stops any song already playing
 * and starts the tapped one. player, isPlaying and playButton live on the activity and are shared
 * with ImportMusicPlayListener and the back button. Each player built here gets a
 * LullabyCompletionListener.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.valdanex.app.AppState;
import com.valdanex.app.R;

class MusicItemClickListener implements AdapterView.OnItemClickListener
{
    final ImportMusic activity;
    
    MusicItemClickListener(ImportMusic activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        activity.selectedPos = pos;
        // The same path is saved to the preferences and handed to the player below.
        activity.selectedPath = (String) activity.musicPaths.get(pos);
        
        System.out.println("pos:" + activity.selectedPos);
        
        // The row is checked explicitly so it stays highlighted as the selection.
        activity.musicList.setItemChecked(activity.selectedPos, true);
        System.out.println("item checked:"
                + activity.musicList.isItemChecked(pos));
        
        System.out.println(activity.selectedPath + " "
                + AppState.ringtoneUri);
        
        ImportMusic.prefsEditor = ImportMusic.prefs.edit();
        
        // clear removes every key first, so only the position and path from this tap remain.
        ImportMusic.prefsEditor.clear();
        ImportMusic.prefsEditor.putInt(
                "Selected_Music_File_Pos",
                activity.selectedPos);
        ImportMusic.prefsEditor.putString(
                "Selected_Music_File_Data",
                activity.selectedPath);
        ImportMusic.prefsEditor.commit();
        
        // Before any song has played, player is null and isPlaying() throws NullPointerException.
        // The empty catch swallows it, and the tap continues.
        try
        {
            if ((activity.player.isPlaying()))
                
            {
                activity.player.stop();
                activity.player.release();
                activity.player = null;
                
                activity.isPlaying = false;
                activity.playButton.setImageResource(R.drawable.play_2);
                
            }
        }
        catch (Exception e)
        {
        }
        
        // Once the block above has stopped a playing song, isPlaying is false, so tapping a new
        // row during playback switches to the new song.
        if (!activity.isPlaying)
        {
            if (activity.selectedPos != -1)
            {
                activity.player = MediaPlayer.create(activity,
                        Uri.parse((String) activity.musicPaths.get(activity.selectedPos)));
                // create() gives null for a file that is missing, unreadable or not audio; the row
                // stays selected and nothing plays.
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
            activity.isPlaying = false;
            activity.playButton.setImageResource(R.drawable.play_2);
            activity.player.stop();
            activity.player.release();
            
        }
        
        // A completion listener is attached only when a player exists, which excludes the case
        // where MediaPlayer.create returned null.
        if (activity.player != null)
            activity.player
            .setOnCompletionListener(new LullabyCompletionListener(this));
        
    }
    
}
