/*
 * Done button handler for the message list: it stops any playback and swaps the play button for
 * clear, then takes the name at the context position as the selected message.
 */
package com.valdanex.settings;

import android.view.View;
import android.view.View.OnClickListener;

class ParentMessageDoneListener implements OnClickListener {
	final ParentMessageListActivity owner;
	
	ParentMessageDoneListener(ParentMessageListActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		if(owner.playing){
			owner.playing=false;
			owner.player.stop();
			owner.player.release();
			owner.player=null;
			owner.clearButton.setVisibility(View.VISIBLE);
			owner.playButton.setVisibility(View.GONE);
			
			
		}
		// A player that is still set gets the completion listener; after the stop above it is
		// already null.
		if(owner.player!=null){
			owner.player.setOnCompletionListener(new ParentMessageCompletionListener(this));
		}
		// contextPosition must be a valid index into messageNames, or get throws.
		owner.selectedMessage=(String)owner.messageNames.get(owner.contextPosition);
		System.out.println("selected parent msg on done::"+owner.selectedMessage);
	
		
		
	}
}
