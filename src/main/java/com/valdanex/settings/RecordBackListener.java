/*
 * Back handler for the record screen: it ends any recording or playback in progress, releasing the
 * recorder or player and resetting their controls, then finishes the activity.
 */
package com.valdanex.settings;

import android.view.View;
import android.view.View.OnClickListener;

import com.valdanex.app.R;

class RecordBackListener implements OnClickListener {
	final RecordParentMessageActivity owner;
	RecordBackListener(RecordParentMessageActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		//check if device is recording
			if(owner.recording){
				owner.recording=false;
				// Stopped, released and then nulled, the same order the record toggle uses, so the
				// activity keeps no released recorder.
				owner.recorder.stop();
				owner.recorder.release();
				owner.recorder=null;
				owner.recordButton.setBackgroundResource(R.drawable.record_start_50x50);
				owner.stopText.setText(owner.getResources().getString(R.string.txtvw_start_record));
				owner.recordTimer.stop();
				owner.recordingLabel.setVisibility(View.INVISIBLE);
				owner.recordTimer.setVisibility(View.INVISIBLE);
				owner.listButton.setEnabled(true);
			}
			//check if playing
			if(owner.playing){
				owner.playing=false;
				owner.player.stop();
				owner.player.release();
				// Nulling the player keeps the released instance from being reused.
				owner.player=null;
				owner.playButton.setBackgroundResource(R.drawable.play_50x50);
				owner.playStopText.setText(owner.getResources().getString(R.string.txtvw_play_record));
				owner.listButton.setEnabled(true);
			}
			//so now no more recording and playing
			owner.finish();
		
	}

}
