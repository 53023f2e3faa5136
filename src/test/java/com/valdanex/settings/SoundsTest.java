/*
 * Drives the settings screens under Robolectric to check the sound features from start to finish:
 * importing a lullaby from the media store, recording parent messages into
 * AppState.messagesDirectory, and which stored choice Home later plays. Each test opens the
 * settings list and taps a row: row 2 for the lullaby and row 1 for Parent's Voice. It follows the
 * started screens with next and back, and checks both the views and the shared preferences files
 * "Lullaby" and "Parent's Voice". Playback and recording run on ShadowMediaPlayer and
 * ShadowMediaRecorder, so a recording exists only as a file the test creates at the recorder's
 * output path. The record helper is shared by the message tests and ends back on the settings
 * list, whose summary shows the new message.
 */
package com.valdanex.settings;

import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.valdanex.app.AppState;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The lullaby and the parent's messages, and what Home plays of them. */
public class SoundsTest extends SettingsRun {

	@Test
	public void lullabyImportedPreviewedShownClearedAndPlayedByHome() throws Exception {
		// Each file is created on disk and also registered in the media store, so the picker gets
		// a store row whose file really exists.
		File music = new File(Environment.getExternalStorageDirectory(), "Music");
		music.mkdirs();
		for (String name : new String[] {"Rain.wav", "brahms Lullaby.mp3", "Memo.ogg"}) {
			new File(music, name).createNewFile();
			Store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music + "/" + name);
		}
		// Full paths, extension included, because the preferences and the player hold the path and
		// not the shown name.
		String brahms = music + "/brahms Lullaby.mp3", rain = music + "/Rain.wav";
		ActivityController<Setting_Activity> list = settings();
		tapRow(list.get().getListView(), 2);
		ImportLullabyActivity lullaby = next(list.get());
		// With no lullaby chosen yet, the clear button starts disabled.
		assertFalse(lullaby.findViewById(R.id.imgvw_imprtlullaby_clear).isEnabled());

		click(lullaby, R.id.btn_importfrommusic);
		ImportMusic picker = next(lullaby);
		ListView songs = picker.findViewById(R.id.lstvw_music);
		// Three files were registered but only two are listed, and Memo.ogg is not among them. The
		// expected order puts "brahms Lullaby" before "Rain", which a plain code-point sort would
		// reverse, since 'R' (82) sorts before 'b' (98).
		assertEquals(2, songs.getAdapter().getCount());
		assertEquals("brahms Lullaby", name(songs, 0));
		assertEquals("Rain", name(songs, 1));
		// A single tap does three things: it checks the row, writes the full path and position to
		// "Lullaby", and starts playing the song.
		tapRow(songs, 0);
		assertEquals(0, songs.getCheckedItemPosition());
		assertEquals("{Selected_Music_File_Data=" + brahms + ", Selected_Music_File_Pos=0}",
				prefs(picker, "Lullaby"));
		assertEquals(brahms, playing(picker.player));
		// Play toggles: the first click stops the song and the second starts the same path again.
		click(picker, R.id.imgvw_imprtlullabylist_play);
		assertNull(playing(picker.player));
		click(picker, R.id.imgvw_imprtlullabylist_play);
		assertEquals(brahms, playing(picker.player));
		click(picker, R.id.imgvwback_imprtlullabylist_back);
		// Leaving the picker releases its player and nulls the field, so no song keeps playing
		// behind the import screen.
		assertNull(picker.player);

		lullaby = next(picker);
		// The import screen shows the chosen song without its extension.
		assertEquals("brahms Lullaby", text(lullaby, R.id.txtvw_importedsong));
		click(lullaby, R.id.imgvw_imprtlullaby_clear);
		assertEquals("", text(lullaby, R.id.txtvw_importedsong));
		// Clear empties both the label and every key in "Lullaby", not just the path.
		assertEquals("{}", prefs(lullaby, "Lullaby"));

		click(lullaby, R.id.btn_importfrommusic);
		picker = next(lullaby);
		// Row 1 is Rain. Leaving with the system back press must keep the tap's selection.
		tapRow((ListView) picker.findViewById(R.id.lstvw_music), 1);
		picker.onBackPressed();
		click(next(picker), R.id.imgvwback_imprtlullaby_settings);
		Setting_Activity settings = back(list);
		// Row 2 of the settings list now summarises the lullaby by its bare name.
		assertEquals("Rain", summary(settings, 2));
		click(settings, R.id.imgvw_settings_home);
		HomeActivity home = next(settings);
		// Home's action 4 plays the stored lullaby path.
		assertEquals(rain, playing(homeAction(home, 4)));
	}

	@Test
	public void parentMessagesRecordedPlayedListedDeletedClearedAndPlayedByHome() throws Exception {
		ActivityController<Setting_Activity> list = settings();
		String first = record(list, "Message 1");
		Thread.sleep(1000); // names carry the second they were recorded in
		String second = record(list, "Message 2");

		// Opening the recorder again shows the latest recording's name.
		tapRow(list.get().getListView(), 1);
		RecordParentMessageActivity recorder = next(list.get());
		assertEquals("Message 2", text(recorder, R.id.txtvw_rec_name));
		click(recorder, R.id.btn_playstartstop);
		// Playback uses the file under messagesDirectory, so the stored value is only a file name
		// that gets joined to the directory.
		assertEquals(AppState.messagesDirectory + "/" + second, playing(recorder.player));
		click(recorder, R.id.btn_playstartstop);
		// Stopping playback releases the player and nulls the field.
		assertNull(recorder.player);

		click(recorder, R.id.imgvw_list_msg);
		ParentMessageListActivity messages = next(recorder);
		ListView rows = messages.findViewById(R.id.lstvwparentmsg);
		// Newest first. Row 0 comes up checked because the latest recording was saved as the
		// selection.
		assertEquals("Message 2", row(rows, 0));
		assertEquals("Message 1", row(rows, 1));
		assertEquals(0, rows.getCheckedItemPosition());
		// Tapping row 1 selects the older message, storing its file name with position 1, and
		// plays it.
		tapRow(rows, 1);
		assertEquals("{SelectedParentMessage=" + first + ", SelectedParentMessagePosition=1}",
				prefs(messages, "Parent's Voice"));
		assertEquals(AppState.messagesDirectory + "/" + first, playing(messages.player));
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS); // the message ends

		// Row 0 is Message 2, which is not the selected one. Deleting it removes only its file and
		// leaves the selection of the first message, stale position 1 included.
		delete(messages, rows, 0);
		assertEquals("[" + first + "]", Arrays.toString(new File(AppState.messagesDirectory).list()));
		assertEquals("{SelectedParentMessage=" + first + ", SelectedParentMessagePosition=1}",
				prefs(messages, "Parent's Voice"));
		click(messages, R.id.imgvw_parentmsglist_clear);
		assertEquals("{}", prefs(messages, "Parent's Voice"));
		// After Clear, a tap on the one remaining row selects it again at position 0.
		tapRow(rows, 0);
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		delete(messages, rows, 0);
		assertEquals(0, new File(AppState.messagesDirectory).list().length);
		// Deleting the message that is selected also removes the selection, unlike the earlier
		// delete of an unselected row.
		assertEquals("{}", prefs(messages, "Parent's Voice"));

		// Back from the list reopens the recorder, and the recorder's back button returns to
		// settings.
		messages.onBackPressed();
		click(next(messages),
				R.id.imgvwback_recparentmsg_settings);
		back(list);
		// With the directory empty again, the next recording is named Message 1 once more.
		String last = record(list, "Message 1");
		click(list.get(), R.id.imgvw_settings_home);
		HomeActivity home = next(list.get());
		// Home's action 3 plays the most recent recording from messagesDirectory.
		assertEquals(AppState.messagesDirectory + "/" + last, playing(homeAction(home, 3)));
	}

	@Test
	public void recordingLeftForAnotherAppIsStoppedAndReleased() throws Exception {
		ActivityController<Setting_Activity> list = settings();
		tapRow(list.get().getListView(), 1);
		// The recorder screen is built from the started intent rather than through next, so the
		// test can drive its pause, stop and destroy itself.
		ActivityController<RecordParentMessageActivity> screen =
				build(shadowOf(list.get()).getNextStartedActivity());
		click(screen.get(), R.id.btn_recstartstop);
		// The recorder is kept in a local first, so its state can still be checked after the
		// screen is destroyed.
		MediaRecorder recorder = screen.get().recorder;
		screen.pause(); // the home key or a call
		assertTrue(screen.get().isFinishing());
		screen.stop().destroy();
		// Pausing while recording finishes the screen, and by destroy the recorder is released.
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
	}

	/**
	 * Media store rows with no extension are left out; a listed file that can't be played (gone
	 * since) is selected, and neither a tap nor Play plays it.
	 */
	@Test
	public void pickerSkipsPathsWithoutExtensionAndPlaysNoLostFile() throws Exception {
		// Paths with no extension, in both the external and the internal store, must not be
		// listed.
		Store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SDCARD + "/Music/Voice memo");
		Store.add(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "/system/media/audio/Chime");
		String lost = SDCARD + "/Music/Lost.mp3";
		Store.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, lost);
		// Setting this path as a data source makes the shadow player throw IOException, as if the
		// file were gone.
		ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
				Uri.parse(lost)), new IOException("No such file"));
		ActivityController<Setting_Activity> list = settings();
		tapRow(list.get().getListView(), 2);
		ImportLullabyActivity lullaby = next(list.get());
		click(lullaby, R.id.btn_importfrommusic);
		ImportMusic picker = next(lullaby);
		ListView songs = picker.findViewById(R.id.lstvw_music);
		// Of the three store rows, only Lost.mp3 has an extension, so it is the single row.
		assertEquals(1, songs.getAdapter().getCount());
		tapRow(songs, 0);
		// The tap still saves the selection even though playback fails.
		assertEquals("{Selected_Music_File_Data=" + lost + ", Selected_Music_File_Pos=0}",
				prefs(picker, "Lullaby"));
		// A failed data source leaves nothing playing, whether it came from the tap or from Play.
		assertNull(playing(picker.player));
		click(picker, R.id.imgvw_imprtlullabylist_play);
		assertNull(playing(picker.player));
	}

	/** A recording that can't start leaves the screen on Record and saves nothing. */
	@Test
	@Config(shadows = BusyMicrophone.class)
	public void recordingThatCannotStartSavesNothing() {
		ActivityController<Setting_Activity> list = settings();
		tapRow(list.get().getListView(), 1);
		RecordParentMessageActivity recorder = next(list.get());
		// With prepare failing, the label stays on Record and the recorder field is left null, so
		// no half-built recorder remains.
		click(recorder, R.id.btn_recstartstop);
		assertEquals("Record", text(recorder, R.id.txtvw_record_stop));
		assertNull(recorder.recorder);
		// A second click after the failure neither saves nor finishes the screen. The message name
		// is still Message 1 and "Parent's Voice" stays empty.
		click(recorder, R.id.btn_recstartstop);
		assertEquals("Message 1", text(recorder, R.id.txtvw_rec_name));
		assertFalse(recorder.isFinishing());
		assertEquals("{}", prefs(recorder, "Parent's Voice"));
	}

	/** A recorder that can't be prepared, as when another app holds the microphone. */
	@Implements(MediaRecorder.class)
	public static class BusyMicrophone extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void prepare() {
			// Any recorder's prepare throws, so every attempt to start recording in this test
			// fails.
			throw new IllegalStateException("prepare failed.");
		}
	}

	/** A long press on a row, then the menu's Delete. */
	private static void delete(ParentMessageListActivity messages, ListView rows, int row) {
		// The row is a child index of the ListView, so it counts visible children. The long press
		// opens the row's context menu, and the Delete item is then sent straight to the activity.
		rows.getChildAt(row).performLongClick();
		messages.onContextItemSelected(new RoboMenuItem(R.id.parentmsg_del));
	}

	/** Records a message from the list's Parent's Voice row and returns its file name. */
	private static String record(ActivityController<Setting_Activity> list, String name)
			throws Exception {
		tapRow(list.get().getListView(), 1);
		RecordParentMessageActivity recorder = next(list.get());
		// The first click starts recording: the label switches to Stop and the recorder gets its
		// output path.
		click(recorder, R.id.btn_recstartstop);
		assertEquals(name, text(recorder, R.id.txtvw_rec_name));
		assertEquals("Stop", text(recorder, R.id.txtvw_record_stop));
		File file = new File(shadowOf(recorder.recorder).getOutputPath());
		assertEquals(AppState.messagesDirectory, file.getParent());
		// Output files are named after the message, then an underscore, then the time of
		// recording.
		assertTrue(file.getName().startsWith(name + "_"));
		file.createNewFile(); // what the microphone's recording leaves
		click(recorder, R.id.btn_recstartstop);
		assertTrue(recorder.isFinishing());
		assertEquals(name + " saved and selected", ShadowToast.getTextOfLatestToast());
		// Saving a recording replaces "Parent's Voice" with just the file name and no position.
		assertEquals("{SelectedParentMessage=" + file.getName() + "}", prefs(recorder, "Parent's Voice"));
		// Row 1 of the settings list summarises the selected message by its display name.
		assertEquals(name, summary(back(list), 1));
		return file.getName();
	}

	private static String name(ListView list, int row) {
		// Builds a fresh lullaby row through the adapter, with no view to reuse, and reads its
		// name label. Rows need not be on screen for this.
		return ((TextView) list.getAdapter().getView(row, null, list)
				.findViewById(R.id.txtvw_lullabyname)).getText().toString();
	}

	private static String row(ListView list, int row) {
		// The same as name, but reads the message label of a Parent's Voice list row.
		return ((TextView) list.getAdapter().getView(row, null, list)
				.findViewById(R.id.txtvw_parentmessage)).getText().toString();
	}
}
