/*
 * Completion handler for the message list's item click path: when the sound ends it stops and
 * releases the activity's player, printing any error, then clears the player and playing flag and
 * shows the clear button instead of play.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

class PlaybackCompletionListener implements OnCompletionListener {
	final ParentMessageItemClickListener owner;
	
	PlaybackCompletionListener(ParentMessageItemClickListener owner){
		this.owner=owner;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		System.out.println("Msg over");
		try{
			owner.activity.player.stop();
			owner.activity.player.release();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// These resets run even if stop or release threw, so the screen always returns to idle.
		owner.activity.player = null;
		owner.activity.playing = false;
		owner.activity.clearButton.setVisibility(View.VISIBLE);
		owner.activity.playButton.setVisibility(View.GONE);
	}
}
