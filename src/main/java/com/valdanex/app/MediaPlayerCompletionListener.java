package com.valdanex.app;

import android.media.MediaPlayer;

/*
 * This class overrides the onCompletion() to implement the logic when playing of a media file completes
 */
class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    private final HomeActivity activity;

    MediaPlayerCompletionListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Clears playing and triggered so a later alert can play again, frees and nulls the player,
     * and stamps playbackEndTime with the finish time.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        activity.triggered = false;
        activity.playing = false;

        System.out.println("Mediaplayer is " + activity.playing);

        // Stop and reset MediaPlayer object
        activity.player.stop();
        activity.player.release();
        activity.player = null;
        activity.playbackEndTime = activity.currentTimestamp();
    }
}
