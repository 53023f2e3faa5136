/*
 * Opens the context menu for a long-pressed view unless a message is playing. Returning false
 * during playback leaves the long press unconsumed.
 */
package com.valdanex.settings;

import android.view.View;

class ParentMessageLongClickListener implements View.OnLongClickListener{
	final ParentMessageListActivity activity;
	ParentMessageLongClickListener(ParentMessageListActivity act){
		this.activity = act;
	}
	@Override
	public boolean onLongClick(View v) {
		System.out.println("longpress called");
		// The null check comes first, so having no player counts as not playing.
		if(activity.player != null && activity.player.isPlaying()){
			System.out.println("longpress called & playing");
		   return false;
		}
		else{
			System.out.println("longpress called & not playing");
			activity.openContextMenu(v);
			return true;
		}
	}

}
