package com.valdanex.settings;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdanex.app.AppStart;
import com.valdanex.app.AppState;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.stubs.MonitorServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the settings tests: the app's start, its screens, a media store and contacts. */
@RunWith(RobolectricTestRunner.class)
public abstract class SettingsRun {

	static MonitorServer server;

	/**
	 * The device's external storage. Robolectric's own folders hold a "_", and the record screen
	 * cuts a message's full path at its first "_", which a device's "/storage/emulated/0" allows.
	 */
	static final File SDCARD = new File(System.getProperty("java.io.tmpdir"),
			"sdcard" + ProcessHandle.current().pid());

	/** The app's server, mounted external storage, playable media, the media store and contacts. */
	@Before
	public void begin() throws Exception {
		server = new MonitorServer().start(8080);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowEnvironment.setExternalStorageDirectory(SDCARD.toPath());
		wipe(SDCARD);
		// AppState reads the folder once, in whichever test loads it first
		AppState.appDirectory = SDCARD + "/Eye My Baby";
		AppState.messagesDirectory = AppState.appDirectory + "/Parent's Messages";
		AppState.noiseDirectory = AppState.appDirectory + "/Baby's Noise";
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
		Store.rows.clear();
		Robolectric.setupContentProvider(Store.class, MediaStore.AUTHORITY);
		Robolectric.setupContentProvider(Store.class, ContactsContract.AUTHORITY);
	}

	@After
	public void end() {
		server.stop();
		wipe(SDCARD);
	}

	private static void wipe(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			wipe(files[i]);
		}
		file.delete();
	}

	/** The app's start twice (the second reaches Home), then Home's Settings button. */
	static ActivityController<Setting_Activity> settings() {
		AppStart.launch();
		Activity home = AppStart.launch();
		home.findViewById(R.id.btn_Settings).performClick();
		return build(shadowOf(home).getNextStartedActivity());
	}

	/** Builds the screen the given one started last. */
	static <T extends Activity> T next(Activity from) {
		return SettingsRun.<T>build(shadowOf(from).getNextStartedActivity()).get();
	}

	/** Opens a tab of the noise-level screen: Robolectric's TabHost keeps the tab's intent only. */
	static <T extends Activity> T tab(BabyNoiseLevelNew screen, String tag) {
		screen.getTabHost().setCurrentTabByTag(tag);
		return SettingsRun.<T>build(((ShadowTabHost.ShadowTabSpec) Shadow.extract(
				shadowOf(screen.getTabHost()).getCurrentTabSpec())).getContentAsIntent()).get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> build(Intent intent) {
		try {
			return Robolectric.buildActivity((Class<T>) Class.forName(
					intent.getComponent().getClassName()), intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Brings a screen back to the front after the one it started has finished. */
	static <T extends Activity> T back(ActivityController<T> controller) {
		return controller.pause().stop().restart().start().resume().get();
	}

	/** Taps a row of a list as the list would. */
	static void tapRow(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
	}

	/** The summary the settings list shows on a row. */
	static String summary(Setting_Activity settings, int position) {
		return ((TextView) settings.getListAdapter().getView(position, null, settings.getListView())
				.findViewById(R.id.sa_list_item_entry_summary)).getText().toString();
	}

	/** Saves a phone number through the list's Phone Number screen. */
	static Setting_Activity phone(ActivityController<Setting_Activity> list, String number) {
		tapRow(list.get().getListView(), 4);
		PhoneNumberActivity screen = next(list.get());
		((TextView) screen.findViewById(R.id.edttxt_num)).setText(number);
		screen.onBackPressed();
		return back(list);
	}

	/**
	 * Home's lullaby (4) or parent-message (3) action as its alert timers run it once an alert has
	 * triggered: plays the choice loadSettings read, and returns Home's player.
	 */
	static MediaPlayer homeAction(HomeActivity home, int action) throws Exception {
		field("triggered").setBoolean(home, true);
		if (action == 4) {
			home.playLullaby((String) field("lullabySelection").get(null));
		} else {
			home.playParentMessage((String) field("parentMessageSelection").get(null));
		}
		return (MediaPlayer) field("player").get(home);
	}

	/** One of Home's fields. */
	static Field field(String name) throws NoSuchFieldException {
		Field field = HomeActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** The file a player plays, or null when it plays none. */
	static String playing(MediaPlayer player) {
		return player == null || !player.isPlaying() ? null
				: (String) ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
	}

	/** A drag of a seek bar to the given level, ending with the finger lifted. */
	static void drag(Activity screen, int id, int progress) {
		SeekBar bar = screen.findViewById(id);
		bar.setProgress(progress);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	/** Lets background work and the main looper run until the condition holds, for up to 2 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String prefs(Activity screen, String file) {
		return new TreeMap<String, Object>(screen.getSharedPreferences(file, 0).getAll()).toString();
	}

	/**
	 * Media store and contacts: audio file paths under the media store's URI, and a contact's
	 * phone numbers or email addresses under Phone's or Email's URI plus the contact id.
	 */
	public static class Store extends ContentProvider {
		static final Map<Uri, List<String>> rows = new HashMap<Uri, List<String>>();

		static void add(Uri uri, String value) {
			rows.computeIfAbsent(uri, key -> new ArrayList<String>()).add(value);
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA,
					ContactsContract.Data.DATA1});
			for (String value : rows.getOrDefault(args == null ? uri
					: Uri.withAppendedPath(uri, args[0]), new ArrayList<String>())) {
				cursor.addRow(new Object[] {value, value});
			}
			return cursor;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
