package com.valdanex.app;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.valdanex.stubs.MonitorServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/**
 * Shared part of the Home and Events tests: the server replacement, a mounted card, a microphone
 * that gives the sample the test sets, settings saved where the settings screens save them, and
 * the app's start.
 */
public class HomeRun {

	/** The sample every read of the microphone gives. */
	static volatile short sample = 100;
	/** The Home screen of the last launch. */
	static HomeActivity shown;
	public final MonitorServer server;

	public HomeRun() throws Exception {
		server = new MonitorServer().start(8080);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					return 0;
				}
				// 40 samples each 5 ms: a microphone at 8000 samples a second
				int n = Math.min(size, 40);
				Arrays.fill(data, offset, offset + n, sample);
				return n;
			}
		});
		sample = 100;
		// What the platform does for an app with targetSdkVersion <= 12, as this one: its
		// AsyncTasks run side by side, so a mail or push is not queued behind the recording.
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		AppStart.launch();
	}

	public void stop() {
		AppState.monitoring = false;
		server.stop();
	}

	public static SharedPreferences.Editor prefs(String file) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
	}

	/** The next launch, which reaches Home; its window is shown as the window manager would. */
	public static HomeActivity home() {
		shown = (HomeActivity) AppStart.launch();
		shown.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		idleMainLooper();
		return shown;
	}

	/** Another screen comes and goes: Home pauses and resumes, and reads its settings again. */
	static void pauseAndResume(HomeActivity home) {
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		instrumentation.callActivityOnPause(home);
		instrumentation.callActivityOnResume(home);
	}

	/** Gives the microphone a new sample and waits until Home's level bar shows it. */
	public static void hear(int value) throws InterruptedException {
		sample = (short) value;
		for (int i = 0; i < 400 && shown.noiseProgress.getProgress() != value; i++) {
			Thread.sleep(5);
			idleMainLooper();
		}
	}

	/**
	 * A noise, then quiet: a noise event. Home takes the start of the noise from its first loud
	 * update, and the loud level stays over a second (silence keeps the last level) before the
	 * quiet level comes.
	 */
	public static void noise(int value) throws InterruptedException {
		hear(value);
		sample = 0;
		Thread.sleep(20);
		idleMainLooper();
		Thread.sleep(1100);
		hear(100);
	}

	/** A media file the player knows, lasting the given milliseconds. */
	static DataSource media(String path, int millis) {
		DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path));
		ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
		return source;
	}

	/** Presses Start and lets the 10 second countdown pass. */
	public static void startMonitoring(HomeActivity home) throws InterruptedException {
		home.findViewById(R.id.btn_mon_start).performClick();
		idleMainLooper(10100, TimeUnit.MILLISECONDS);
		if (AppState.monitoring) {
			hear(sample);
		}
	}

	public static void battery(int level) {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level));
		idleMainLooper();
	}

	/** What the server has delivered, once it has n items or after 5 s. */
	public List<String> delivered(int n) throws InterruptedException {
		for (int i = 0; i < 200 && server.delivered.size() < n; i++) {
			Thread.sleep(25);
			idleMainLooper();
		}
		return new ArrayList<String>(server.delivered);
	}

	/** The saved events as "flag name", oldest first. */
	static List<String> events(HomeActivity home) {
		List<String> kinds = new ArrayList<String>();
		for (Object event : home.eventLogger.getAllEvents()) {
			kinds.add(((EventRecord) event).flag + " " + ((EventRecord) event).eventName);
		}
		return kinds;
	}
}
