/*
 * Robolectric tests that drive the home screen through the HomeRun helper. Each test writes
 * SharedPreferences with HomeRun.prefs and builds the activity with HomeRun.home. It then feeds
 * sound levels with hear or noise and battery levels with battery, advances the main looper, and
 * checks views, AppState flags, started intents, the stub server's deliveries and the saved
 * events. A new HomeRun is made before each test and stopped after it, so run.delivered and
 * run.server only hold what that test caused. Thread.sleep is used where a test waits on real
 * time, such as a growing recording file. idleMainLooper is used where it waits on work posted to
 * the main thread.
 */
package com.valdanex.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.valdanex.about.AboutSpyNanny;
import com.valdanex.events.Events_Activity_New;
import com.valdanex.settings.Setting_Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Home: its buttons, monitoring, the noise actions, stop and quit, the battery reminder. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Per-test helper; its delivered(n) and server.delivered expose what the stub server received
	 * during this test only.
	 */
	HomeRun run;

	@Before
	public void setUp() throws Exception {
		run = new HomeRun();
	}

	@After
	public void tearDown() {
		// JUnit runs @After even when the test fails, so the run is always stopped before the next
		// test builds its own.
		run.stop();
	}

	/**
	 * Robolectric's getNextStartedActivity removes the intent it returns, so successive calls see
	 * successive launches in the order they happened. It returns null when nothing was started,
	 * which makes this helper throw.
	 */
	static String nextScreen(HomeActivity home) {
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void buttonsOpenAboutEventsAndSettings() {
		HomeActivity home = HomeRun.home();
		home.aboutButton.performClick();
		assertEquals(AboutSpyNanny.class.getName(), nextScreen(home));
		home.eventsButton.performClick();
		assertEquals(Events_Activity_New.class.getName(), nextScreen(home));
		home.settingsButton.performClick();
		assertEquals(Setting_Activity.class.getName(), nextScreen(home));
		// Only checked after all three clicks: the home activity must be finishing once it has
		// opened another screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void startWithoutAnActionAsksForOne() throws Exception {
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		assertEquals(home.getString(R.string.dialog_message_setaction),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
		assertFalse(AppState.monitoring);
		assertEquals(View.VISIBLE, home.startButton.getVisibility());
		assertEquals(View.INVISIBLE, home.stopButton.getVisibility());
	}

	@Test
	public void startCountsDownThenMonitorsRecordsAndSilences() throws Exception {
		// Low action 4 is the choice that plays the lullaby in eachLevelRunsItsActionAndSavesIt;
		// here it only gives Start an action, so the countdown can begin.
		HomeRun.prefs("Low").putInt("SelectedLowAction", 4).commit();
		HomeRun.prefs("SettingsAdap").putBoolean("SetAutoSilent", true).commit();
		HomeActivity home = HomeRun.home();
		home.startButton.performClick();
		// One second of looper time leaves 9 seconds on the label, so the countdown starts at 10
		// seconds.
		idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals("Monitoring starts in 9 sec", home.monitorStartText.getText().toString());
		assertEquals(View.INVISIBLE, home.startButton.getVisibility());
		assertFalse(AppState.monitoring);

		// 1 s + 9.1 s = 10.1 s is just past the 10-second countdown, so monitoring must now be on.
		idleMainLooper(9100, TimeUnit.MILLISECONDS);
		assertTrue(AppState.monitoring);
		assertEquals(View.VISIBLE, home.noiseProgress.getVisibility());
		assertEquals(View.VISIBLE, home.stopButton.getVisibility());
		// SetAutoSilent was set to true, so the ringer goes silent once monitoring has started.
		assertEquals(AudioManager.RINGER_MODE_SILENT, home.audioManager.getRingerMode());
		// The level heard is put into the progress bar unchanged: 2500 in, 2500 shown.
		HomeRun.hear(2500);
		assertEquals(2500, home.noiseProgress.getProgress());
		// Two seconds of looper time read as 00:00:02, so the elapsed time is shown as
		// hours:minutes:seconds since monitoring began.
		idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("00:00:02", home.progressTimeText.getText().toString());

		HomeRun.hear(100);
		// The recording is named after the MonitorStartTime string saved under "Home Activity",
		// wrapped as BN_<time>.amr inside AppState.noiseDirectory.
		File recording = new File(AppState.noiseDirectory, "BN_" + home.getSharedPreferences(
				"Home Activity", 0).getString("MonitorStartTime", "") + ".amr");
		// Two real one-second samples: the file must be non-empty after the first and larger after
		// the second, showing the recorder is still writing.
		Thread.sleep(1000);
		long size = recording.length();
		Thread.sleep(1000);
		assertTrue(size + " then " + recording.length(), size > 0 && recording.length() > size);
	}

	@Test
	public void eachLevelRunsItsActionAndSavesIt() throws Exception {
		// Low, medium and high are given actions 2, 1 and 0, and the asserts below tie them to
		// push, mail and call. The contacts, tokens and clip paths these actions read are saved
		// first.
		HomeRun.prefs("Low").putInt("SelectedLowAction", 2).commit();
		HomeRun.prefs("Medium").putInt("SelectedMediumAction", 1).commit();
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).commit();
		HomeRun.prefs("Email Id").putString("Email", "parent@example.com").commit();
		HomeRun.prefs("Phone Number").putString("Phone", "5551234").commit();
		HomeRun.prefs("Send Notification State").putBoolean("SendNotificationON", true).commit();
		HomeRun.prefs("Send Notification").putString("SelectedDeviceTokens", "tokA,tokB").commit();
		HomeRun.prefs("Lullaby").putString("Selected_Music_File_Data", "/sdcard/Music/Brahms.mp3").commit();
		HomeRun.prefs("Parent's Voice").putString("SelectedParentMessage", "Mum_1.amr").commit();
		// HomeRun.media registers each clip with a 1000 ms length and returns the data source the
		// player is expected to hold.
		Object lullaby = HomeRun.media("/sdcard/Music/Brahms.mp3", 1000);
		Object message = HomeRun.media(AppState.messagesDirectory + "/Mum_1.amr", 1000);
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		Thread.sleep(5000); // the actions run once monitoring has gone on for 5 s

		// 3000 counts as a low level, so action 2 sends one push per token in the comma-separated
		// list, tokA then tokB.
		HomeRun.hear(3000);
		idleMainLooper(1, TimeUnit.SECONDS);
		List<String> delivered = run.delivered(2);
		assertTrue(delivered.toString(), delivered.get(0).contains("(tokA)") && delivered.get(1).contains("(tokB)"));
		// 8000 is a medium level: action 1 adds a third delivery, the mail to the saved address.
		HomeRun.hear(8000);
		idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(run.delivered(3).get(2).startsWith("MAIL to parent@example.com"));
		// 12000 is a high level: action 0 starts ACTION_CALL to tel: plus the saved phone number.
		HomeRun.hear(12000);
		idleMainLooper(1, TimeUnit.SECONDS);
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551234", call.getDataString());

		// New actions are saved before pauseAndResume, and the next levels run them. The test
		// therefore expects the choices to be taken up again when the screen comes back.
		HomeRun.prefs("Low").putInt("SelectedLowAction", 4).commit();
		HomeRun.prefs("Medium").putInt("SelectedMediumAction", 3).commit();
		HomeRun.pauseAndResume(home); // back from the call
		HomeRun.hear(3000);
		idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(lullaby, shadowOf(home.player).getDataSource());
		// The lullaby was registered as 1000 ms long, so one more second of looper time lets it
		// finish before the medium level asks for the message.
		idleMainLooper(1, TimeUnit.SECONDS); // the lullaby ends
		HomeRun.hear(8000);
		idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(message, shadowOf(home.player).getDataSource());
		assertTrue(home.player.isPlaying());

		// Each action saves an event shown as "flag name"; all five kinds must be in the log.
		List<String> events = HomeRun.events(home);
		for (String kind : new String[] {"2 Email", "4 Notification", "3 Phone", "5 Lullaby",
				"6 Parent's Message Played"}) {
			assertTrue(kind + " in " + events, events.contains(kind));
		}
	}

	@Test
	public void stopSavesTheSleepAndBackAsksToQuit() throws Exception {
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).commit();
		HomeRun.prefs("SettingsAdap").putBoolean("SetAutoSilent", true).commit();
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		home.stopButton.performClick();
		assertFalse(AppState.monitoring);
		// With no noise heard, Stop saves exactly one event: the sleep, with flag 0.
		assertEquals("[0 Sleep]", HomeRun.events(home).toString());
		assertEquals(View.VISIBLE, home.startButton.getVisibility());
		assertEquals(View.GONE, home.noiseProgress.getVisibility());
		// Stop puts the ringer back to normal after auto-silent made it silent.
		assertEquals(AudioManager.RINGER_MODE_NORMAL, home.audioManager.getRingerMode());

		HomeRun.startMonitoring(home);
		// While monitoring, Back asks to quit. The negative button keeps monitoring and the
		// activity; the positive one stops monitoring and finishes the activity.
		home.onBackPressed();
		AlertDialog quit = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(home.getString(R.string.dialog_quit_message), shadowOf(quit).getMessage());
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper();
		assertTrue(AppState.monitoring);
		assertFalse(home.isFinishing());
		home.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper();
		assertFalse(AppState.monitoring);
		assertTrue(home.isFinishing());
	}

	@Test
	public void batteryAtTenSevenAndFiveSendsOnePushEach() throws Exception {
		HomeRun.prefs("SettingsAdap").putBoolean("SetBatteryReminder", true).commit();
		HomeRun.prefs("Send Notification").putString("SelectedDeviceTokens", "tokA").commit();
		HomeActivity home = HomeRun.home();
		// Each of 10, 7 and 5 must send exactly one push and save one "7 Low Battery Alert" event.
		for (int level : new int[] {10, 7, 5}) {
			HomeRun.battery(level);
		}
		List<String> delivered = run.server.delivered;
		assertEquals(3, delivered.size());
		assertTrue(delivered.get(2).endsWith("(tokA) from " + AppState.deviceName + ": "
				+ home.getString(R.string.batterylowmsg)));
		assertEquals("[7 Low Battery Alert, 7 Low Battery Alert, 7 Low Battery Alert]",
				HomeRun.events(home).toString());
	}

	@Test
	public void batteryAtOtherLevelsOrAgainOrWithTheReminderOffDoesNothing() throws Exception {
		HomeRun.prefs("Send Notification").putString("SelectedDeviceTokens", "tokA").commit();
		HomeActivity home = HomeRun.home();
		// With the reminder still off, level 10 must do nothing. The reminder is then switched on
		// and a new home is built.
		HomeRun.battery(10);
		HomeRun.prefs("SettingsAdap").putBoolean("SetBatteryReminder", true).commit();
		home = HomeRun.home();
		// None of these levels is 10, 7 or 5, so none may send.
		for (int level : new int[] {11, 9, 8, 6, 4, 0, 100}) {
			HomeRun.battery(level);
		}
		assertEquals(0, run.server.delivered.size());
		// The same level twice gives one push and one event, so a repeated level is not alerted
		// again.
		HomeRun.battery(10);
		HomeRun.battery(10);
		assertEquals(1, run.server.delivered.size());
		assertEquals(1, HomeRun.events(home).size());
	}

	@Test
	public void aQuieterLevelCancelsTheLouderTimersAndTheNoiseIsSaved() throws Exception {
		// SelectedSecondsHigh 3 makes the high action wait 3 seconds before calling.
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).putInt("SelectedSecondsHigh", 3).commit();
		HomeRun.prefs("Phone Number").putString("Phone", "5551234").commit();
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		Thread.sleep(5000);

		HomeRun.hear(12000);
		idleMainLooper(1, TimeUnit.SECONDS);
		// A low level 1 s after a high one, followed by 3 s of waiting, passes the call's due time
		// (1 + 3 > 3) with no call, so low cancelled the high timer.
		HomeRun.hear(3000); // low cancels high
		idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(home).getNextStartedActivity());
		HomeRun.hear(12000);
		idleMainLooper(1, TimeUnit.SECONDS);
		// The noise helper's quiet also cancels the pending high, and the noise it ended is saved
		// as a "1 Noise" event.
		HomeRun.noise(12000); // then quiet cancels high
		idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(HomeRun.events(home).contains("1 Noise"));

		HomeRun.hear(12000); // high alone goes on to call
		// With nothing heard after it, the high level calls once its 3 seconds pass.
		idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("tel:5551234", shadowOf(home).getNextStartedActivity().getDataString());
	}

	/** The duration of the last saved event of this flag, or null. */
	static String duration(HomeActivity home, int flag) {
		// The loop keeps overwriting, so the duration of the last matching event wins; null means
		// no event has this flag.
		String duration = null;
		for (Object event : home.eventLogger.getAllEvents()) {
			if (((EventRecord) event).flag == flag) {
				duration = ((EventRecord) event).duration;
			}
		}
		return duration;
	}

	@Test
	public void aLongNoiseIsRecordedWholeAndSavedFromItsStart() throws Exception {
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).commit();
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		// monitorStartTime is read from the static field here; it names the same BN_ file the
		// recording writes.
		File recording = new File(AppState.noiseDirectory, "BN_" + HomeActivity.monitorStartTime + ".amr");
		HomeRun.hear(3000);
		long size = recording.length();
		// 400 × 10 ms is about four real seconds, with the looper idled after each step so every
		// level is processed.
		for (int i = 0; i < 400; i++) { // four seconds of noise, each level shown
			Thread.sleep(10);
			idleMainLooper();
		}
		// More than 8192 bytes must be added during the noise, so the recording kept going across
		// the whole of it.
		assertTrue(size + " then " + recording.length(), recording.length() - size > 8192);
		// A quiet level ends the noise. Its saved duration must read "N sec(s)" with N at least 4,
		// counted from when the noise began.
		HomeRun.hear(100);
		String noise = duration(home, 1);
		assertTrue(noise, noise != null && noise.matches("\\d+ sec\\(s\\)")
				&& Integer.parseInt(noise.split(" ")[0]) >= 4);
	}

	@Test
	public void aSleepOfNinetyMinutesIsSavedAsOneHourAndThirty() throws Exception {
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).commit();
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		// Stop computes the sleep from the saved MonitorStartTime string, so rewriting it after
		// Start moves the start back 90 × 60000 = 5,400,000 ms. It must use the same
		// dd-MMM-yy_HH.mm.ss pattern.
		HomeRun.prefs("Home Activity").putString("MonitorStartTime", new SimpleDateFormat(
				"dd-MMM-yy_HH.mm.ss").format(new Date(System.currentTimeMillis() - 90 * 60000))).commit();
		home.stopButton.performClick();
		assertTrue(duration(home, 0), duration(home, 0).startsWith("1 hour(s) 30 min(s) "));
	}

	@Test
	public void clipsThatCannotBeOpenedHoldNoLaterAlertBack() throws Exception {
		// The lullaby and message paths are never registered with HomeRun.media, so low and medium
		// try to play clips that cannot be opened.
		HomeRun.prefs("Low").putInt("SelectedLowAction", 4).commit();
		HomeRun.prefs("Medium").putInt("SelectedMediumAction", 3).commit();
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).commit();
		HomeRun.prefs("Phone Number").putString("Phone", "5551234").commit();
		HomeRun.prefs("Lullaby").putString("Selected_Music_File_Data", "/sdcard/Music/Gone.mp3").commit();
		HomeRun.prefs("Parent's Voice").putString("SelectedParentMessage", "Gone_1.amr").commit();
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		Thread.sleep(5000);
		for (int level : new int[] {3000, 8000, 12000}) {
			HomeRun.hear(level);
			idleMainLooper(1, TimeUnit.SECONDS);
		}
		Intent call = shadowOf(home).getNextStartedActivity();
		// The null check makes a missing call fail as an unequal value, not as a
		// NullPointerException.
		assertEquals("tel:5551234", call == null ? null : call.getDataString());
	}

	@Test
	public void stopDuringALullabyAndANoiseEndsThemAndTheNextSessionStartsQuiet() throws Exception {
		HomeRun.prefs("Low").putInt("SelectedLowAction", 4).commit();
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).putInt("SelectedSecondsHigh", 3).commit();
		HomeRun.prefs("Phone Number").putString("Phone", "5551234").commit();
		HomeRun.prefs("Lullaby").putString("Selected_Music_File_Data", "/sdcard/Music/Brahms.mp3").commit();
		// The lullaby is registered as 60 s long so it is still playing when Stop is pressed.
		HomeRun.media("/sdcard/Music/Brahms.mp3", 60000);
		HomeActivity home = HomeRun.home();
		HomeRun.startMonitoring(home);
		Thread.sleep(5000);
		HomeRun.hear(3000);
		idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(home.player.isPlaying());
		// as on a device, a call on a released player throws
		shadowOf(home.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// The high level arms a 3-second call timer that Stop must cancel.
		HomeRun.hear(12000);
		Thread.sleep(100); // levels heard before Stop are still queued
		home.stopButton.performClick();
		// Stop releases the player and drops the reference, and clears the playing flag.
		assertNull(home.player);
		assertFalse(home.playing);
		// Five seconds is past the 3-second high delay, so no call may have been started.
		idleMainLooper(5, TimeUnit.SECONDS);
		assertNull(shadowOf(home).getNextStartedActivity());

		// The next session must not save a Noise event carried over from the noise that Stop
		// interrupted.
		HomeRun.sample = 100;
		HomeRun.startMonitoring(home);
		assertFalse(HomeRun.events(home).toString(), HomeRun.events(home).contains("1 Noise"));
	}

	@Test
	public void aRecordingThatCannotStartEndsTheMonitoring() throws Exception {
		HomeRun.prefs("High").putInt("SelectedHighAction", 0).commit();
		String noiseDirectory = AppState.noiseDirectory;
		// Pointing noiseDirectory at a plain file means the recording cannot be created there.
		AppState.noiseDirectory = File.createTempFile("noise", "").getPath(); // a file, no folder
		try {
			HomeActivity home = HomeRun.home();
			HomeRun.startMonitoring(home);
			assertFalse(AppState.monitoring);
			assertEquals(View.VISIBLE, home.startButton.getVisibility());
		} finally {
			// AppState.noiseDirectory is static, so it is restored even on failure to keep later
			// tests working.
			AppState.noiseDirectory = noiseDirectory;
		}
	}
}
