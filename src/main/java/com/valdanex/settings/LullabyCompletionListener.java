/*
 * When a lullaby finishes, resets the player state of the activity reached through the given
 * MusicItemClickListener and shows the play icon again.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;

import com.valdanex.app.R;

class LullabyCompletionListener implements MediaPlayer.OnCompletionListener
{
	
	//Lullaby playback completed
	final MusicItemClickListener listener;
	
	 LullabyCompletionListener(MusicItemClickListener listener) {
		 this.listener = listener;
	}
	 @Override
		public void onCompletion(MediaPlayer mp) {
			System.out.println("lullaby play over");
			listener.activity.isPlaying=false;
			listener.activity.player.stop();
			listener.activity.player.release();
			// Nulling the field after release leaves it no longer pointing at a released player.
			listener.activity.player=null;
			listener.activity.playButton.setImageResource(R.drawable.play_2);
		}

}
