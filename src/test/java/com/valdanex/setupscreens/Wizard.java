package com.valdanex.setupscreens;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.TabActivity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.valdanex.app.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the setup wizard tests: the device's account and contacts, and the app's start. */
final class Wizard {

	static final String ACCOUNT = "parent@gmail.com";

	/** Gives the run a Google account and contacts, then starts the app (first launch). */
	static SetupScreenMain start() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account(ACCOUNT, "com.google"));
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		return (SetupScreenMain) AppStart.launch();
	}

	/** Builds the activity that the given one started last, as the system would. */
	static <T extends Activity> T next(Activity from) {
		return build(shadowOf(from).getNextStartedActivity());
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T build(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts the content activity of a tab of the given tab screen, as the host's tab manager does
	 * (Robolectric's TabHost keeps the intent but starts nothing).
	 */
	static <T extends Activity> T tab(TabActivity screen, String tag) {
		ShadowTabSpec spec = Shadow.extract(
				((ShadowTabHost) Shadow.extract(screen.getTabHost())).getSpecByTag(tag));
		assertEquals(tag, spec.getIndicatorLabel());
		return build(spec.getContentAsIntent());
	}

	/** Class of the activity that the given one started last. */
	static String nextName(Activity from) {
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Contacts of the device: contact 1 has a number and an address, contact 2 has neither. Answers
	 * the queries on the phone and email data that SetupScreenFirst makes (selection CONTACT_ID=?).
	 */
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args,
				String sortOrder) {
			boolean phones = uri.equals(CommonDataKinds.Phone.CONTENT_URI);
			MatrixCursor cursor = new MatrixCursor(new String[] {
					phones ? CommonDataKinds.Phone.NUMBER : CommonDataKinds.Email.DATA});
			if ("1".equals(args[0])) cursor.addRow(new Object[] {
					phones ? "555-0100" : "grandma@example.com"});
			return cursor;
		}

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return null; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}
}
