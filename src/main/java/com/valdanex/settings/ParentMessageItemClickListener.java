/*
 * Handles a tap on a parent message. The tapped name and position are recorded on the activity and
 * saved as the only entries in parentVoicePrefs, and the row is checked. Playback then toggles: a
 * message already playing is stopped first. The playing flag decides whether the tapped file under
 * AppState.messagesDirectory starts or the current player is stopped. A PlaybackCompletionListener
 * is attached whenever a player remains.
 */
package com.valdanex.settings;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.valdanex.app.AppState;

class ParentMessageItemClickListener implements AdapterView.OnItemClickListener{
	final ParentMessageListActivity activity;
	ParentMessageItemClickListener(ParentMessageListActivity act){
		this.activity = act;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		activity.selectedMessage = (String) activity.messageNames.get(position);
		activity.contextPosition = position;
		System.out.println("Selected message on selection:" + activity.selectedMessage);
		activity.messageListView.setItemChecked(activity.contextPosition, true);
		activity.parentVoicePrefsEditor=activity.parentVoicePrefs.edit();
		// Clearing before the puts leaves only these two keys in the file.
		activity.parentVoicePrefsEditor.clear();
		activity.parentVoicePrefsEditor.putString("SelectedParentMessage", activity.selectedMessage);
		activity.parentVoicePrefsEditor.putInt("SelectedParentMessagePosition", position);
		activity.parentVoicePrefsEditor.commit();
		activity.clearButton.setEnabled(true);
		
		try{
			// A null player makes isPlaying throw. The catch logs it and the flow continues.
			if(activity.player.isPlaying()){
				activity.player.stop();
				activity.player.release();
				activity.player = null;
				activity.playing = false;
				activity.clearButton.setVisibility(View.GONE);
				activity.playButton.setVisibility(View.VISIBLE);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			// A playing message was just stopped and playing reset, so a tap during playback
			// starts the tapped message instead of only stopping.
			if(activity.playing == false){
				int selected = activity.messageListView.getCheckedItemPosition();
				if(selected!=AdapterView.INVALID_POSITION){
				try{
					activity.playing = true;
				// MediaPlayer.create returns null when the file cannot be prepared. start then
				// throws and is logged, while playing stays true.
				activity.player = MediaPlayer.create(activity, Uri.parse(AppState.messagesDirectory + "/" + activity.messageNames.get(activity.contextPosition)));
				activity.player.start();
				}catch(Exception e){
					e.printStackTrace();
				}
				activity.clearButton.setVisibility(View.GONE);
				activity.playButton.setVisibility(View.VISIBLE);
				}
			}
			else if(activity.playing == true){
				activity.playing = false;
				try{
				activity.player.stop();
				activity.player.release();
				}catch(Exception e){
					e.printStackTrace();
				}
				activity.player = null;
				activity.clearButton.setVisibility(View.VISIBLE);
				activity.playButton.setVisibility(View.GONE);
			}
			if(activity.player!=null){
			activity.player.setOnCompletionListener(new PlaybackCompletionListener(ParentMessageItemClickListener.this));
			}
	}

}
