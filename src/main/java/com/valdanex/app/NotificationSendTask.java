package com.valdanex.app;

import android.os.AsyncTask;

/*
 * This class implements the logic to send an alert as push notification
 */
class NotificationSendTask extends AsyncTask<Void, Void, Void> {

    private final HomeActivity activity;

    NotificationSendTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Sends the fixed "Crying Alert!" text with sleepEndTime as read when the task runs, not when
     * it is created.
     */
    protected Void sendNotification(Void... voids) {
        activity.sendPushAlert(HomeActivity.sleepEndTime, "Crying Alert!");
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // sends the push notification in a separate thread
        return sendNotification(params);
    }
}
