package com.valdanex.events;

import android.content.DialogInterface;

/**
 * The Cancel Delete click listener class will act when the user clicks the no
 * button (prompted for deleting the events)
 */

class CancelDeleteListener implements DialogInterface.OnClickListener {

    final DeleteClickListener deleteListener;

    CancelDeleteListener(DeleteClickListener deleteClickListener) {
        deleteListener = deleteClickListener;

    }

    /**
     * No event is removed; the dialog dismisses itself after a button click.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do, the dialog just closes

    }
}
