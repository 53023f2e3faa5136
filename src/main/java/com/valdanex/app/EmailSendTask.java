package com.valdanex.app;

import android.os.AsyncTask;

/*
 * This class implements the logic to send an alert through Email
 */
class EmailSendTask extends AsyncTask<Void, Void, Void> {

    private final HomeActivity activity;

    EmailSendTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Reads the shared email address and sleepEndTime when the task runs, not when it is created.
     */
    protected Void sendEmail(Void... voids) {
        activity.sendEmailAlert(HomeActivity.emailAddress, HomeActivity.sleepEndTime);
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // sends the email in a separate thread
        return sendEmail(params);
    }
}
