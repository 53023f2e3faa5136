/*
 * Goes back from the parent message list. Any playing message is stopped and released, then
 * RecordParentMessageActivity is started and the current screen finishes.
 */
package com.valdanex.settings;

import android.content.Intent;
import android.view.View;

class ParentMessageBackListener implements View.OnClickListener {
	final ParentMessageListActivity activity;
	ParentMessageBackListener(ParentMessageListActivity act){
		this.activity = act;	
	}
	@Override
	public void onClick(View v) {
		// If player is null, isPlaying throws and the catch only logs it, so navigation still
		// happens.
		try{
			if(activity.player.isPlaying()){
			activity.player.stop();
			activity.player.release();
			activity.player = null;
			activity.playing = false;
			activity.clearButton.setVisibility(View.VISIBLE);
			activity.playButton.setVisibility(View.GONE);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, RecordParentMessageActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
