/*
 * Completion handler for playback on the message list screen: when the sound ends it stops and
 * releases the list's player, clears it and the playing flag, and shows the clear button instead
 * of play.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.View;

class ParentMessageCompletionListener implements OnCompletionListener {
	final ParentMessageDoneListener owner;
	
	ParentMessageCompletionListener(ParentMessageDoneListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		System.out.println("Msg over");
		owner.owner.player.stop();
		owner.owner.player.release();
		// Nulling the player after release leaves no released instance for later checks.
		owner.owner.player = null;
		owner.owner.playing = false;
		owner.owner.clearButton.setVisibility(View.VISIBLE);
		owner.owner.playButton.setVisibility(View.GONE);
	}
}
