/*
 * Click handler that opens the parent message list; with external storage mounted it lists the
 * messages directory and passes the result as the "ParentMsgList" extra, otherwise it opens the
 * list with no extra.
 */
package com.valdanex.settings;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;

class ShowListListener implements OnClickListener {
	final RecordParentMessageActivity owner;
	ShowListListener(RecordParentMessageActivity owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		// Compared ignoring case against the mounted state; storageState must be non-null here.
		if(owner.storageState.equalsIgnoreCase(Environment.MEDIA_MOUNTED)){
			owner.listedMessages = owner.listMessages(owner.messagesDir.getAbsoluteFile().toString());
			System.out.println(RecordParentMessageActivity.storageDir);
			Intent startMessageList= new Intent(owner, ParentMessageListActivity.class);
			startMessageList.putExtra("ParentMsgList", owner.listedMessages);
			owner.startActivity(startMessageList);
			System.out.println("Requested Show list");
			}
			else {
				//media not available: open the list without messages
				owner.startActivity(new Intent(owner, ParentMessageListActivity.class));
				}
	}
}
