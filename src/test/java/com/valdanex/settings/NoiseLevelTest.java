/*
 * Drives the noise-level screens through Robolectric and checks what they save. The first test
 * opens them from the settings list, after a phone number has been saved there. It moves each
 * tab's seek bar, seconds spinner and action rows and reads back the "Low", "Medium" and "High"
 * preference files. It then feeds the noise test a fake microphone and checks that Home picks up
 * the saved values. The other tests build the older level screens directly, and check that tapping
 * a restored action in each tab clears it.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.*;

/** The noise-level tabs with the noise test, and the older level screens. */
public class NoiseLevelTest extends SettingsRun {

	@Test
	public void tabsSetLevelSecondsAndOneActionAndTestNoiseShowsTheLevel() throws Exception {
		ActivityController<Setting_Activity> list = settings();
		// Row 8 of the settings list opens the tabbed screen; the number saved first fills the
		// call action.
		tapRow(phone(list, "5550100").getListView(), 8);
		BabyNoiseLevelNew levels = next(list.get());

		Low_Freq_Activity_New low = tab(levels, "Low");
		assertEquals("40", text(low, R.id.txtvw_low_seeknoiselevel));
		// The tab's bar shows the level itself, but the file keeps level × 160: 30 is saved as
		// 4800, 60 as 9600 and 90 as 14400.
		drag(low, R.id.seekbar_low_noiselevel, 30);
		assertEquals("30", text(low, R.id.txtvw_low_seeknoiselevel));
		((Spinner) low.findViewById(R.id.spinner_low_seconds)).setSelection(4);
		// The spinner reports its selection through the looper; index 4 is saved as 5 seconds.
		ShadowLooper.idleMainLooper();
		assertEquals("None", text(low, R.id.txtvw_low_action_playsong_value));
		click(low, R.id.rltvw_low_action_playsong);
		// No song has been chosen, so the play-song tap adds no action key.
		assertEquals("{LowFreqSeekBarValue=4800, SelectedSecondsLow=5}", prefs(low, "Low"));
		click(low, R.id.rltvw_low_action_call);
		assertEquals(0, low.getSharedPreferences("Low", 0).getInt("SelectedLowAction", -9));
		// A second tap on the chosen action clears it to -1.
		click(low, R.id.rltvw_low_action_call);
		assertEquals(-1, low.getSharedPreferences("Low", 0).getInt("SelectedLowAction", -9));
		// A third tap chooses call again, which Home reads back below as action 0.
		click(low, R.id.rltvw_low_action_call);

		Medium_Freq_Activity_New medium = tab(levels, "Medium");
		drag(medium, R.id.seekbar_medium_noiselevel, 60);
		click(medium, R.id.rltvw_medium_action_call);
		// Medium and High were never given seconds, so their defaults are saved: 2 and 3.
		assertEquals("{MediumFreqSeekBarValue=9600, SelectedMediumAction=0, SelectedSecondsMedium=2}",
				prefs(medium, "Medium"));
		High_Freq_Activity_New high = tab(levels, "High");
		drag(high, R.id.seekbar_high_noiselevel, 90);
		click(high, R.id.rltvw_high_action_call);
		assertEquals("{HighFreqSeekBarValue=14400, SelectedHighAction=0, SelectedSecondsHigh=3}",
				prefs(high, "High"));

		// the microphone hears one buffer at level 30 (4800 / 160), then nothing
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			// Makes the source answer once, so only one buffer is heard.
			boolean heard;

			@Override
			public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
				if (heard) {
					return 0;
				}
				heard = true;
				// Each sample is 4800 in size, which the dialog shows as level 30 (4800 / 160).
				Arrays.fill(buffer, offset, offset + size, (short) -4800);
				return size;
			}
		});
		click(levels, R.id.imgvw_babynoiselevel_testnoise);
		Dialog test = ShadowDialog.getLatestDialog();
		TextView level = test.findViewById(R.id.txtvw_dialog_checksensilevel);
		// The recording is read off the main thread, so the looper is run until the label leaves
		// "0".
		waitFor(() -> !level.getText().toString().equals("0"));
		test.findViewById(R.id.btn_dialog_sensicheckdone).performClick();
		waitFor(() -> !test.isShowing());
		// After the dialog closes, its label and progress bar still hold the last level.
		assertEquals("30", level.getText().toString());
		assertEquals(30, ((ProgressBar) test.findViewById(R.id.progressbar_testmedium_alert)).getProgress());
		assertFalse(test.isShowing());

		click(levels, R.id.imgvwback_babynoiselevel_settings);
		assertTrue(levels.isFinishing());
		// Settings is resumed before its Home button is pressed.
		Setting_Activity settings = back(list);
		click(settings, R.id.imgvw_settings_home);
		next(settings);
		// Home's static levels and actions hold the values saved per tab.
		assertEquals(4800, field("lowLevel").getInt(null));
		assertEquals(9600, field("mediumLevel").getInt(null));
		assertEquals(14400, field("highLevel").getInt(null));
		assertEquals(5, HomeActivity.lowSeconds);
		assertEquals(0, field("lowAction").getInt(null));
	}

	@Test
	public void olderLevelScreensStartedDirectlySaveTheirControls() {
		// The saved number becomes the subtitle of row 0 in each action list.
		phone(settings(), "5550100");
		Class<?>[] screens = {LowFrequencyActivity.class, MediumFrequencyActivity.class,
				HighFrequencyActivity.class};
		String[] files = {"Low", "Medium", "High"};
		int[][] ids = {
				{R.id.seekbar_testlow, R.id.txtvw_Lowhighestvalue, R.id.spinner_lowfreafterseconds, R.id.list_lowfrequencyactions},
				{R.id.seekbar_testMedium, R.id.txtvw_mediumvalue, R.id.spinner_mediumfreafterseconds, R.id.list_mediumfrequencyactions},
				{R.id.seekbar_testHigh, R.id.txtvw_highestvalue, R.id.spinner_highfreafterseconds, R.id.list_highfrequencyactions}};
		for (int i = 0; i < 3; i++) {
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
			// These screens keep the raw value on the bar and show it divided by 160.
			drag(screen, ids[i][0], 4800);
			assertEquals("30", text(screen, ids[i][1]));
			((Spinner) screen.findViewById(ids[i][2])).setSelection(3);
			ShadowLooper.idleMainLooper();
			ListView actions = screen.findViewById(ids[i][3]);
			assertEquals("5550100", ((TextView) actions.getAdapter().getView(0, null, actions)
					.findViewById(R.id.subtitle)).getText().toString());
			tapRow(actions, 0);
			// Tapping row 0 checks it and saves action 0, along with seconds 4 for spinner index
			// 3.
			assertEquals(0, actions.getCheckedItemPosition());
			assertEquals("{" + files[i] + "FreqSeekBarValue=4800, Selected" + files[i] + "Action=0, SelectedSeconds"
					+ files[i] + "=4}", prefs(screen, files[i]));
			// a later drag keeps the seconds and the action
			drag(screen, ids[i][0], 6400);
			assertEquals("{" + files[i] + "FreqSeekBarValue=6400, Selected" + files[i] + "Action=0, SelectedSeconds"
					+ files[i] + "=4}", prefs(screen, files[i]));
		}
	}

	@Test
	public void aRestoredActionClearsOnTapInEveryTabAndUnsetRowsIgnoreTaps() {
		ActivityController<Setting_Activity> list = settings();
		// what the Send Notification screen saves when switched on
		list.get().getSharedPreferences("Send Notification State", 0).edit()
				.putBoolean("SendNotificationON", true).commit();
		// Settings is resumed before row 8 is tapped, so the notification state saved above is in
		// place when the tabs open.
		tapRow(back(list).getListView(), 8);
		BabyNoiseLevelNew levels = next(list.get());
		String[] tags = {"Low", "Medium", "High"};
		int[][] rows = {
				{R.id.rltvw_low_action_notification, R.id.rltvw_low_action_email},
				{R.id.rltvw_medium_action_notification, R.id.rltvw_medium_action_email},
				{R.id.rltvw_high_action_notification, R.id.rltvw_high_action_email}};
		for (int i = 0; i < 3; i++) {
			String key = "Selected" + tags[i] + "Action";
			// With notifications on, the notification row saves action 2.
			click(tab(levels, tags[i]), rows[i][0]);
			assertEquals(2, levels.getSharedPreferences(tags[i], 0).getInt(key, -9));
			// A new instance is built from the tab's intent, so it restores action 2 from the
			// file.
			Activity reopened = tab(levels, tags[i]);
			// No email address has been saved, so this row ignores the tap and action 2 stays.
			click(reopened, rows[i][1]);
			assertEquals(2, levels.getSharedPreferences(tags[i], 0).getInt(key, -9));
			click(reopened, rows[i][0]);
			// The tag names the tab that fails.
			assertEquals(tags[i], -1, levels.getSharedPreferences(tags[i], 0).getInt(key, -9));
		}
	}
}
