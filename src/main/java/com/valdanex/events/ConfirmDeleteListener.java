package com.valdanex.events;

import android.content.DialogInterface;
import android.content.Intent;

import com.valdanex.app.R;

/**
 * The Confirm Delete click listener will act when the user clicks the yes
 * button for deleting the events. We close this activity and reopen it to
 * display the current events (after deleting).
 */

class ConfirmDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener deleteListener;
    ConfirmDeleteListener(DeleteClickListener deleteClickListener) {
        deleteListener = deleteClickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes every stored event, then opens a fresh copy of this screen, which reloads the
        // now empty lists.
        deleteListener.activity.eventDb.deleteAllEvents();
        deleteListener.activity.startActivity(new Intent(deleteListener.activity,Events_Activity_New.class));
        deleteListener.activity.finish();
        // finish() only schedules the close, so these updates still run on the old instance.
        deleteListener.activity.deleteButton.setEnabled(false);
        deleteListener.activity.eventsLayout.setBackgroundResource(R.drawable.shock_bg_01);
    }
}
