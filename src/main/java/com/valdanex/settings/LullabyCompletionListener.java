package com.valdanex.settings;

import android.media.MediaPlayer;

import com.valdanex.app.R;

class LullabyCompletionListener implements MediaPlayer.OnCompletionListener
{
	
	//Lullaby playback completed
	final LullabyPlayListener listener;
	
	 LullabyCompletionListener(LullabyPlayListener listener) {
		 this.listener = listener;
	}
	 @Override
		public void onCompletion(MediaPlayer mp) {
			System.out.println("lullaby play over");
			listener.activity.isPlaying=false;
			listener.activity.mediaPlayer.stop();
			listener.activity.mediaPlayer.release();
			listener.activity.mediaPlayer=null;
			listener.activity.playButton.setImageResource(R.drawable.play_2);
		}

}
