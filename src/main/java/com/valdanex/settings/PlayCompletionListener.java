/*
 * Completion handler for playback on the record screen: when the sound ends it releases and clears
 * the player, resets the play button to its play icon and label, and re-enables the record and
 * list buttons.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.valdanex.app.R;

class PlayCompletionListener implements OnCompletionListener {
	final PlayToggleListener owner;
	PlayCompletionListener(PlayToggleListener owner){
		this.owner=owner;
	}
	@Override
	public void onCompletion(MediaPlayer mp) {
		System.out.println("Msg over");
		owner.owner.player.stop();
		owner.owner.player.release();
		// The player is nulled after release, so the toggle's next click creates a new one.
		owner.owner.player=null;
		owner.owner.playing=false;
		owner.owner.playButton.setText("");
		owner.owner.recordButton.setEnabled(true);
		owner.owner.playButton.setBackgroundResource(R.drawable.play_50x50);
		owner.owner.playStopText.setText(owner.owner.getResources().getString(R.string.txtvw_play_record));
		owner.owner.listButton.setEnabled(true);
		
	}
}
