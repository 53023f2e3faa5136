package com.valdanex.events;

import android.app.AlertDialog;
import android.view.View;

import com.valdanex.app.R;

/**
 * The Delete click listener will be act when the user clicks the delete button. If the button state is showing all events then clicking on
 * that button  should show all the events. Or if the state is delete then clicking the button should bring up an alert dialog and ask for
 * confirmation for deleting or cancel
 */

class DeleteClickListener implements View.OnClickListener {

    final Events_Activity_New activity;

    DeleteClickListener(Events_Activity_New eventActivity) {
        activity = eventActivity;
    }

    @Override
    public void onClick(View v) {
        // The button text is the mode. It reads button_allevents after an entry was clicked, and
        // the delete text otherwise; the comparison ignores case.
        if (activity.deleteButton.getText().toString().equalsIgnoreCase(activity.getResources()
                .getString(R.string.button_allevents))) {
            // Clearing the adapter empties displayItems, which buildEventList then refills with
            // all events.
            activity.adapter.clear();
            activity.buildEventList();
            activity.deleteButton.setText(R.string.button_delete);
        } else {
            // When no events were loaded at creation, a click does nothing.
            if (activity.allEvents.size() > 0) {

                // Ask for confirmation before deleting

                activity.dialogBuilder = new AlertDialog.Builder(activity);

                // set dialog message
                activity.dialogBuilder.setTitle(R.string.dialog_titlemessage_delete_event);
                activity.dialogBuilder.setMessage(R.string.dialog_message_deleterows_events);

                activity.dialogBuilder.setPositiveButton(R.string.dialog_quit_yes,
                        new ConfirmDeleteListener(this));

                activity.dialogBuilder.setNegativeButton(R.string.dialog_quit_no,
                        new CancelDeleteListener(this));

                // Back closes the dialog without deleting.
                activity.dialogBuilder.setCancelable(true);

                // show it

                activity.dialogBuilder.show();

            }

        }
    }
}
