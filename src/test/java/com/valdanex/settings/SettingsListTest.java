/*
 * Drives the settings list and the screens it opens through Robolectric. It checks the list's
 * unset summaries and that Home and Back both finish the list and start Home. The row toggles are
 * saved to "SettingsAdap", and Home acts on them: it registers a battery receiver and silences the
 * ringer. The phone number and email screens are exercised through typing, validation, clearing
 * and a contact pick answered by SettingsRun's Store provider. Saving, and emptying the field, are
 * checked on the preference file and on the list summary.
 */
package com.valdanex.settings;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valdanex.app.AppState;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings list, its toggles, the phone number and the email address. */
public class SettingsListTest extends SettingsRun {

	@Test
	public void listShowsNotSetTextsAndHomeAndBackOpenHome() {
		Setting_Activity settings = settings().get();
		assertEquals(13, settings.getListAdapter().getCount());
		// Unset rows show "None"; row 6 shows "OFF" while notifications are off.
		for (int row : new int[] {1, 2, 4, 5}) {
			assertEquals("None", summary(settings, row));
		}
		assertEquals("OFF", summary(settings, 6));

		click(settings, R.id.imgvw_settings_home);
		assertTrue(settings.isFinishing());
		assertEquals(".HomeActivity", shadowOf(settings).getNextStartedActivity().getComponent()
				.getShortClassName());

		settings = settings().get();
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		assertEquals(".HomeActivity", shadowOf(settings).getNextStartedActivity().getComponent()
				.getShortClassName());
	}

	@Test
	public void togglesSaveAndHomeSilencesAndRegistersBatteryReceiver() {
		Setting_Activity settings = settings().get();
		// Rows 10 and 12 hold the auto-silent and battery-reminder toggles.
		toggle(settings, 10).performClick();
		toggle(settings, 12).performClick();
		assertEquals("{SetAutoSilent=true, SetBatteryReminder=true}", prefs(settings, "SettingsAdap"));

		click(settings, R.id.imgvw_settings_home);
		HomeActivity home = next(settings);
		boolean registered = false;
		// The receiver is found by class name and by its battery-changed action.
		for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication())
				.getRegisteredReceivers()) {
			registered |= receiver.broadcastReceiver.getClass().getSimpleName().equals("BatteryReceiver")
					&& receiver.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED);
		}
		assertTrue(registered);
		AudioManager audio = home.getSystemService(AudioManager.class);
		// The ringer stays normal until monitoring starts.
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
		// what the monitor's start countdown runs when it ends
		home.startMonitoring();
		// With auto-silent on, starting monitoring sets the ringer to silent.
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		click(home, R.id.btn_mon_stop);
		assertFalse(AppState.monitoring);
	}

	@Test
	public void phoneNumberTypedClearedPickedSavedAndEmptied() {
		// Store finds this number when a query passes contact id "7" as its argument.
		Store.add(Uri.withAppendedPath(Phone.CONTENT_URI, "7"), "+1 555 0100");
		ActivityController<Setting_Activity> list = settings();
		tapRow(list.get().getListView(), 4);
		PhoneNumberActivity phone = next(list.get());
		TextView field = phone.findViewById(R.id.edttxt_num);
		field.setText("55ab");
		// "55ab" is rejected: Back keeps the screen, shows the message and saves nothing.
		phone.onBackPressed();
		assertFalse(phone.isFinishing());
		assertEquals("Please enter a valid phone number", text(phone, R.id.txtvw_entervalidnum));
		assertEquals("{}", prefs(phone, "Phone Number"));

		click(phone, R.id.btn_clear_numtxt);
		assertEquals("", field.getText().toString() + text(phone, R.id.txtvw_entervalidnum));
		// Clearing empties both the field and the message, and hides the clear button.
		assertEquals(View.INVISIBLE, phone.findViewById(R.id.btn_clear_numtxt).getVisibility());

		click(phone, R.id.btn_addcontact);
		pickContact(phone, "7");
		assertEquals("+1 555 0100", field.getText().toString());
		click(phone, R.id.imgvwback_phoneactivity_settings);
		assertTrue(phone.isFinishing());
		assertEquals("+1 555 0100", summary(back(list), 4));

		tapRow(list.get().getListView(), 4);
		phone = next(list.get());
		field = phone.findViewById(R.id.edttxt_num);
		assertEquals("+1 555 0100", field.getText().toString());
		field.setText("");
		// An emptied field closes the screen and removes the saved number, so the row shows "None"
		// again.
		click(phone, R.id.imgvwback_phoneactivity_settings);
		assertTrue(phone.isFinishing());
		assertEquals("{}", prefs(phone, "Phone Number"));
		assertEquals("None", summary(back(list), 4));
	}

	@Test
	public void emailTypedClearedPickedSavedAndEmptied() {
		Store.add(Uri.withAppendedPath(Email.CONTENT_URI, "9"), "mum@home.example");
		ActivityController<Setting_Activity> list = settings();
		tapRow(list.get().getListView(), 5);
		EmailActivity email = next(list.get());
		TextView field = email.findViewById(R.id.edttxt_email_id);
		field.setText("mum@");
		// "mum@" is rejected, so the back icon leaves the screen open.
		click(email, R.id.imgvwback_emailactivity_settings);
		assertFalse(email.isFinishing());
		assertEquals("Please enter a valid email address", text(email, R.id.txtvw_entervalidemail));

		click(email, R.id.btn_clear_emailtxt);
		assertEquals("", field.getText().toString());
		click(email, R.id.btn_add_email);
		pickContact(email, "9");
		assertEquals("mum@home.example", field.getText().toString());
		// A valid address is saved under "Email" when Back is pressed.
		email.onBackPressed();
		assertTrue(email.isFinishing());
		assertEquals("{Email=mum@home.example}", prefs(email, "Email Id"));
		assertEquals("mum@home.example", summary(back(list), 5));

		tapRow(list.get().getListView(), 5);
		email = next(list.get());
		((TextView) email.findViewById(R.id.edttxt_email_id)).setText("");
		email.onBackPressed();
		assertTrue(email.isFinishing());
		assertEquals("None", summary(back(list), 5));
	}

	/**
	 * The adapter builds a fresh row, but its toggle still saves when clicked.
	 */
	private static CompoundButton toggle(Setting_Activity settings, int row) {
		return settings.getListAdapter().getView(row, null, settings.getListView())
				.findViewById(R.id.toggleauto);
	}

	/** The contact picker the screen opened answers with the given contact. */
	private static void pickContact(Activity screen, String id) {
		// Answers the pick the screen started for a result with the Contacts URI plus the given
		// id.
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, id)));
	}
}
