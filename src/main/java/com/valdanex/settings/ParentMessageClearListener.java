/*
 * Clears every saved parent message choice from parentVoicePrefs, unchecks the list and disables
 * the clear button.
 */
package com.valdanex.settings;

import android.view.View;

class ParentMessageClearListener implements View.OnClickListener {
	final ParentMessageListActivity activity;
	ParentMessageClearListener(ParentMessageListActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.parentVoicePrefsEditor = activity.parentVoicePrefs.edit();
		// clear removes all keys in this preferences file, not only the selected message.
		activity.parentVoicePrefsEditor.clear();
		activity.parentVoicePrefsEditor.commit();
		activity.messageListView.setItemChecked(-1, true);
		activity.clearButton.setEnabled(false);
		
	}

}
