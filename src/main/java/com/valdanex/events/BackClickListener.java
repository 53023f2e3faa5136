package com.valdanex.events;

import android.content.Intent;
import android.view.View;

import com.valdanex.app.HomeActivity;

/**
 * The BackClick listener will act when the user clicks the back arrow image.
 * The result will be redirected to home screen and the current window will be
 * closed.
 */

class BackClickListener implements View.OnClickListener {

    final Events_Activity_New activity;

    BackClickListener(Events_Activity_New eventsNewActivity) {
        activity = eventsNewActivity;
    }

    @Override
    public void onClick(View v) {
        // Same path as the back key: a new HomeActivity is started and this screen is closed.
        activity.startActivity(new Intent(activity,HomeActivity.class));
        activity.finish();
    }
}
