package com.valdanex.app;

import android.media.MediaPlayer;

/*
 * This class overrides the onCompletion() to implement the logic when playing of a media file completes
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    private final HomeActivity activity;

    PlaybackCompletionListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Clears playing and triggered so the next alert may start playback, frees and nulls the
     * player, then stamps playbackEndTime with the finish time.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        activity.triggered = false;
        activity.playing = false;

        System.out.println("media player is " + activity.playing);

        // Stop and reset MediaPlayer object
        activity.player.stop();
        activity.player.release();
        activity.player = null;
        activity.playbackEndTime = activity.currentTimestamp();
    }
}
