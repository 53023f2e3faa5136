/*
 * Shows the parent voice messages whose file names arrive in the launching intent's
 * "ParentMsgList" extra, lets the user delete one, and returns to RecordParentMessageActivity on
 * back. populateList splits each file name into message, date and time parts and checks the row
 * whose name contains the selection saved under "SelectedParentMessage" in the "Parent's Voice"
 * preferences. A long press opens a context menu; its delete action removes the matching file from
 * AppState.messagesDirectory, drops the row from both lists and rebuilds the list. Deleting the
 * selected message clears those preferences.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.AppState;
import com.valdanex.app.R;

import java.io.File;
import java.util.ArrayList;

public class ParentMessageListActivity extends Activity {

	ListView messageListView;
	ParentMessageAdapter adapter;
	/**
	 * Parallel lists: row i of messageItems is built from name i of messageNames, so both must
	 * always be removed from at the same index.
	 */
	ArrayList messageNames = new ArrayList(), messageItems;
	ImageView backButton, playButton, clearButton;
	MediaPlayer player;
	boolean playing=false;
	/**
	 * selectedPosition is -1 while no row is checked; contextPosition is set when the context menu
	 * opens and read when one of its items is chosen.
	 */
	int selectedPosition=-1, contextPosition;
	public static SharedPreferences parentVoicePrefs;
	public static SharedPreferences.Editor parentVoicePrefsEditor;
	String selectedMessage;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.parentmsglistactivity);
		messageListView = (ListView) findViewById(R.id.lstvwparentmsg);
		backButton = (ImageView) findViewById(R.id.imgvw_parentmsglist_back);
		playButton = (ImageView) findViewById(R.id.imgvw_parentmsglist_play);
		clearButton = (ImageView) findViewById(R.id.imgvw_parentmsglist_clear);
		messageListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		parentVoicePrefs = getSharedPreferences("Parent's Voice", MODE_PRIVATE);
		Intent intent = getIntent();
		// Names are read only while external storage is mounted; otherwise messageNames keeps its
		// empty initial list and no rows are shown.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			try {
				messageNames = intent.getExtras().getStringArrayList(
						"ParentMsgList");
				if (messageNames.size() == 0) {
					Toast.makeText(getApplicationContext(), "No files",
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// If the intent carries no extras, the failure is only printed and messageNames
				// stays empty.
				e.printStackTrace();
			}
		}
		messageItems = new ArrayList();

		clearButton.setVisibility(View.VISIBLE);
		playButton.setVisibility(View.GONE);
		// The info string resource is the fallback, so matching it means nothing was ever selected
		// and the clear button is disabled.
		selectedMessage = parentVoicePrefs.getString("SelectedParentMessage",
				getResources().getString(
						R.string.txtvw_sounds_record_parent_msg_info));
		System.out.println("selected msg:" + selectedMessage);
		if (selectedMessage.equalsIgnoreCase(getResources().getString(
				R.string.txtvw_sounds_record_parent_msg_info))) {
			clearButton.setEnabled(false);
		}
		populateList();
		registerForContextMenu(messageListView);
		backButton.setOnClickListener(new ParentMessageBackListener(this));
		clearButton.setOnClickListener(new ParentMessageClearListener(this));
		messageListView
				.setOnLongClickListener(new ParentMessageLongClickListener(this));
		messageListView
				.setOnItemClickListener(new ParentMessageItemClickListener(this));
		playButton.setOnClickListener(new ParentMessageDoneListener(this));
	}

	/**
	 * Appends one item per name to messageItems without emptying it first, so a rebuild relies on
	 * the items being cleared beforehand.
	 */
	public void populateList() {
		System.out.println("size of parentMsgList:" + messageNames.size());
		for (int i = 0; i < messageNames.size(); i++) {
			String date, time, message;
			String nameAtIndex = (String) messageNames.get(i);
			System.out.println("parentmsg list:" + nameAtIndex);
			// Each name needs at least two "_" characters, or a substring call throws. For "Msg
			// 4_xx_12345.m4a" this yields message "Msg 4", date "xx" and time "12", because the
			// three characters before the last "." are dropped.
			message = nameAtIndex.substring(0, nameAtIndex.indexOf("_"));
			date = nameAtIndex.substring(nameAtIndex.indexOf("_") + 1,
					nameAtIndex.lastIndexOf("_"));
			time = nameAtIndex.substring(nameAtIndex.lastIndexOf("_") + 1,
					nameAtIndex.lastIndexOf(".") - 3);
			System.out.println("Message " + message);
			System.out.println("Date:" + date);
			System.out.println("Time: " + time);
			messageItems.add(new ParentMessageItem(message, date, time));
			// The match is a substring test and the loop keeps going, so the last matching name
			// wins.
			if (((String) messageNames.get(i)).contains(selectedMessage)) {
				System.out.println("contains");
				selectedPosition = i;
			}
			// The adapter is rebuilt and rebound on every pass, so the check and scroll settle on
			// the state after the final name.
			adapter = new ParentMessageAdapter(ParentMessageListActivity.this,
					messageItems);
			messageListView.setAdapter(adapter);
			messageListView.setItemChecked(selectedPosition, true);
			messageListView.setSelection(selectedPosition);
			messageListView.smoothScrollToPosition(selectedPosition,
					selectedPosition);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The position is captured here because onContextItemSelected receives no row information
		// of its own.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		contextPosition = info.position;
		super.onCreateContextMenu(menu, v, menuInfo);
		// While playing is true no menu is inflated, so nothing can be deleted during playback.
		if (!playing)
			getMenuInflater().inflate(R.menu.prnt_msg_listcontext, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.parentmsg_del:
			ParentMessageItem select = (ParentMessageItem) messageItems
					.get(contextPosition);
			System.out.println("Value at delete:"
					+ messageNames.get(contextPosition));
			File storageDir = new File(AppState.messagesDirectory);
			// The file is found by comparing its name with the row's name, ignoring case.
			File[] fileList = storageDir.listFiles();
			for (int i = 0; i < fileList.length; i++) {
				try {
					if (((String) messageNames.get(contextPosition))
							.equalsIgnoreCase(fileList[i].getName())) {
						System.out.println("file on delete:" + fileList[i].getName());
						System.out.println("array file on delete:" + messageNames.get(contextPosition));
						System.out.println("deleted");
						fileList[i].delete();
						// Unlike populateList, this test needs the whole name to equal the
						// selection. clear() removes every key in "Parent's Voice", not just the
						// selection.
						if (((String) messageNames.get(contextPosition))
								.equalsIgnoreCase(selectedMessage)) {
							parentVoicePrefsEditor = parentVoicePrefs.edit();
							parentVoicePrefsEditor.clear();
							parentVoicePrefsEditor.commit();
							messageListView.setItemChecked(contextPosition, false);
							selectedPosition = -1;
						}
						System.out.println("before, parentmsgbean array size:"
								+ messageItems.size());
						System.out.println("before, parentmsglist array size:"
								+ messageNames.size());
						messageItems.remove(contextPosition);
						messageNames.remove(contextPosition);
						System.out.println("after, parentmsgbean array size:"
								+ messageItems.size());
						System.out.println("after, parentmsglist array size:"
								+ messageNames.size());
						adapter.clear();
						populateList();
						// Stops the scan after the first matching file, since the lists have
						// already been rebuilt.
						break;
					}
				} catch (IndexOutOfBoundsException e) {
				} catch (Exception e) {
				}
			}
			System.out.println(fileList.length);
			break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Any exception from the player, including when none was created, is caught so the screen
		// still navigates back.
		try {
			if (player.isPlaying()) {
				player.stop();
				player.release();
				player = null;
				playing = false;
				clearButton.setVisibility(View.VISIBLE);
				playButton.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		startActivity(new Intent(ParentMessageListActivity.this,
				RecordParentMessageActivity.class));
		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Opens an analytics session that onStop closes.
		AnalyticsHelper.startSession(ParentMessageListActivity.this, "YOUR_ANALYTICS_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(ParentMessageListActivity.this);
	}
}
