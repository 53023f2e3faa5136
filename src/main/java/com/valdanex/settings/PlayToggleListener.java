/*
 * Play/stop toggle for the record screen, driven by the playing flag. Starting parses the selected
 * message path into a name, date and time for display, creates and starts a player, and locks the
 * record and list buttons; stopping releases the player and restores the idle controls. A started
 * player gets a completion listener that performs the same reset when the sound ends.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.valdanex.app.R;

class PlayToggleListener implements OnClickListener {
	final RecordParentMessageActivity owner;
	PlayToggleListener(RecordParentMessageActivity owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		
		if(!owner.playing){
			owner.playing=true;
			System.out.println("playing ::"+RecordParentMessageActivity.selectedParentMessage);
			// The name is the text between the last slash and the first underscore, so
			// ".../Message 3_x_y.amr" gives "Message 3"; the path must contain an underscore after
			// its last slash.
			String messageName=RecordParentMessageActivity.selectedParentMessage.substring(RecordParentMessageActivity.selectedParentMessage.lastIndexOf("/")+1, RecordParentMessageActivity.selectedParentMessage.indexOf("_"));
			String d_t=RecordParentMessageActivity.selectedParentMessage.substring(RecordParentMessageActivity.selectedParentMessage.indexOf("_")+1, RecordParentMessageActivity.selectedParentMessage.length());
			// The date is the text up to the next underscore.
			String date=d_t.substring(0, d_t.indexOf("_"));
			// The time ends three characters before the last dot, so "14.05.30.amr" gives "14.05"
			// and the seconds are dropped.
			String time=d_t.substring(d_t.indexOf("_")+1, d_t.lastIndexOf('.')-3);
			owner.nameText.setVisibility(View.VISIBLE);
			owner.dateText.setVisibility(View.VISIBLE);
			owner.nameText.setText(messageName);
			owner.dateText.setText(date+" "+time);
			// If the player cannot be created or started, the screen stays ready to play.
			try{
				owner.player=MediaPlayer.create(owner, Uri.parse(RecordParentMessageActivity.selectedParentMessage));
				owner.player.start();
			}
			catch(Exception e){
				owner.playing=false;
				return;
			}
			owner.recordButton.setEnabled(false);
			owner.playButton.setBackgroundResource(R.drawable.stop_50x50);
			owner.playStopText.setText("Stop");
			owner.listButton.setEnabled(false);
			
		}
		else {
			owner.playing=false;
			//stop playing
			try{
				owner.player.stop();
				owner.player.release();
			}
			catch(Exception e){
				
			}
			// Once the player is null, the check below skips it, so only a freshly started player
			// gets the completion listener.
			owner.player=null;
			owner.dateText.setVisibility(View.INVISIBLE);
			owner.playButton.setText("");
			owner.playButton.setBackgroundResource(R.drawable.play_50x50);
			owner.recordButton.setEnabled(true);
			owner.playStopText.setText(owner.getResources().getString(R.string.txtvw_play_record));
			owner.listButton.setEnabled(true);
		}
		
		if(owner.player!=null){	//play started
			owner.player.setOnCompletionListener(new PlayCompletionListener(this));
		}
		
	}
}
