/*
 * Walks the setup wizard from its first screen to Home, checking each screen's fields, pickers,
 * info pages and saved preferences, and which screen each button opens. The static helpers text,
 * first, pick, third, choose, direct and home are shared with SetupRulesTest and build on Wizard's
 * click, next, nextName and prefs. Contacts are picked by handing the screen a result Intent whose
 * data is a Contacts URI. Home's loaded values are read from its static fields by reflection.
 */
package com.valdanex.setupscreens;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.settings.Setting_Activity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.valdanex.setupscreens.Wizard.click;
import static com.valdanex.setupscreens.Wizard.next;
import static com.valdanex.setupscreens.Wizard.nextName;
import static com.valdanex.setupscreens.Wizard.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The setup wizard's jobs, each from the app's first launch. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

	static String text(Activity screen, int id) {
		// Reads a view's current text, as a plain String, by id.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static SetupScreenFirst first() {
		// Goes from the main screen through OK to the first screen.
		SetupScreenMain main = Wizard.start();
		click(main, R.id.btn_ssm_ok);
		return next(main);
	}

	/** Picks a contact in the picker that the given add button opens. */
	static void pick(SetupScreenFirst screen, int addButton, int contact) {
		click(screen, addButton);
		// Takes the intent the add button started for a result and checks it is a pick.
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		// Sends RESULT_OK back with Contacts.CONTENT_URI plus the contact id as the data, as the
		// contact picker would.
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, "" + contact)));
	}

	@Test
	public void mainShowsThreeLinesAndOkOpensFirst() {
		SetupScreenMain main = Wizard.start();
		assertEquals(main.getString(R.string.txtvw_ssm_help_line1), text(main, R.id.txtvw_ssm_line1));
		assertTrue(text(main, R.id.txtvw_ssm_line2).length() > 0);
		assertTrue(text(main, R.id.txtvw_ssm_line3).length() > 0);
		click(main, R.id.btn_ssm_ok);
		// OK finishes the main screen, so Back can't return to it.
		assertTrue(main.isFinishing());
		assertEquals(SetupScreenFirst.class.getName(), nextName(main));
	}

	@Test
	public void firstScreenFieldsPickersInfoBackAndNext() {
		SetupScreenFirst first = first();
		EditText phone = first.phoneField, email = first.emailField;
		// The device's account prefills the address; typing shows the clear buttons.
		assertEquals(Wizard.ACCOUNT, email.getText().toString());
		phone.setText("555-0199");
		// Typing makes the phone clear button visible, and clearing hides it again, as shown for
		// the email button.
		assertEquals(View.VISIBLE, first.phoneClearButton.getVisibility());
		click(first, R.id.btn_ssf_clear_numtxt);
		click(first, R.id.btn_ssf_clear_emailtxt);
		assertEquals("", phone.getText().toString());
		assertEquals("", email.getText().toString());
		assertEquals(View.INVISIBLE, first.emailClearButton.getVisibility());
		// Clearing the address also deletes the saved account address, leaving "Email Id" with no
		// keys.
		assertTrue(prefs("Email Id").getAll().isEmpty());
		// Contacts: one with a number and an address fills the fields, one without toasts.
		pick(first, R.id.btn_ssf_addphonenum, 2);
		assertEquals(first.getString(R.string.toast_no_phone_found), ShadowToast.getTextOfLatestToast());
		// Contact 1 has both a number and an address, and the two pickers each fill their own
		// field.
		pick(first, R.id.btn_ssf_addphonenum, 1);
		pick(first, R.id.btn_ssf_addemail, 1);
		assertEquals("555-0100", phone.getText().toString());
		assertEquals("grandma@example.com", email.getText().toString());
		// Info opens its page, whose close button closes it.
		click(first, R.id.btn_ssf_info);
		// Info opens a separate screen, while the first screen stays underneath.
		Ssf_Info info = next(first);
		click(info, R.id.btn_close_ssf_info);
		assertTrue(info.isFinishing());
		// Next saves both and opens the second screen.
		click(first, R.id.btn_ssf_next);
		assertEquals("555-0100", prefs("Phone Number").getString("Phone", null));
		assertEquals("grandma@example.com", prefs("Email Id").getString("Email", null));
		// Next saves both values and finishes the first screen.
		assertTrue(first.isFinishing());
		SetupScreenSecond second = next(first);
		// Back from the second screen reopens the first, Back from there the main screen.
		second.onBackPressed();
		SetupScreenFirst again = next(second);
		// The reopened first screen shows the saved number again.
		assertEquals("555-0100", again.phoneField.getText().toString());
		again.onBackPressed();
		// Back from the first screen goes to the main screen by name only, so next isn't needed.
		assertEquals(SetupScreenMain.class.getName(), nextName(again));
	}

	@Test
	public void secondScreenLevelsSavedTimes160() {
		SetupScreenFirst first = first();
		first.phoneField.setText("555-0100");
		click(first, R.id.btn_ssf_next);
		SetupScreenSecond second = next(first);
		// The low bar starts at 40.
		assertEquals("40", text(second, R.id.txtvw_sss_lowseekbarlevel));
		((SeekBar) second.findViewById(R.id.seekbar_sss_low)).setProgress(30);
		((SeekBar) second.findViewById(R.id.seekbar_sss_medium)).setProgress(55);
		((SeekBar) second.findViewById(R.id.seekbar_sss_high)).setProgress(90);
		assertEquals("30", text(second, R.id.txtvw_sss_lowseekbarlevel));
		assertEquals("55", text(second, R.id.txtvw_sss_mediumseekbarlevel));
		assertEquals("90", text(second, R.id.txtvw_sss_highseekbarlevel));
		click(second, R.id.btn_sss_info);
		Sss_Info info = next(second);
		click(info, R.id.btn_close_sss_info);
		assertTrue(info.isFinishing());
		click(second, R.id.btn_sss_next);
		// Each level is saved times 160: 30 becomes 4800, 55 becomes 8800, and 90 becomes 14400.
		assertEquals(4800, prefs("Low").getInt("LowFreqSeekBarValue", 0));
		assertEquals(8800, prefs("Medium").getInt("MediumFreqSeekBarValue", 0));
		assertEquals(14400, prefs("High").getInt("HighFreqSeekBarValue", 0));
		assertEquals(SetupScreenThird_New.class.getName(), nextName(second));
	}

	/** Runs the wizard from the app's start with a number and an address up to the tabs. */
	static SetupScreenThird_New third() {
		// Saves the number together with the account address, then skips the levels, so they keep
		// their defaults.
		SetupScreenFirst first = first();
		first.phoneField.setText("555-0100");
		click(first, R.id.btn_ssf_next);
		SetupScreenSecond second = next(first);
		click(second, R.id.btn_sss_skip);
		return next(second);
	}

	@Test
	public void thirdScreenTabsListValuesAndSaveChoices() {
		SetupScreenThird_New third = third();
		// Each tab is its own activity inside the third screen, so their views are found on the
		// tab and not on the third screen.
		Activity low = Wizard.tab(third, "Low"), medium = Wizard.tab(third, "Medium");
		Activity high = Wizard.tab(third, "High");
		// Each tab shows the saved values, with None or OFF where nothing is set.
		assertEquals("555-0100", text(low, R.id.txtvw_lsnphonevalue));
		assertEquals("None", text(low, R.id.txtvw_lsnparentmsgvalue));
		assertEquals("None", text(low, R.id.txtvw_lsnlullabyvalue));
		assertEquals("OFF", text(low, R.id.txtvw_lsnnotificationvalue));
		assertEquals(Wizard.ACCOUNT, text(medium, R.id.txtvw_msnemailvalue));
		assertEquals("555-0100", text(high, R.id.txtvw_hsnphonevalue));
		assertEquals(Wizard.ACCOUNT, text(high, R.id.txtvw_hsnemailvalue));
		click(third, R.id.btn_sst_infonew);
		Sst_Info info = next(third);
		click(info, R.id.btn_close_sst_info);
		assertTrue(info.isFinishing());
		// Low: the phone row is chosen; Done saves low 0, high 0 (a number), medium -1.
		click(low, R.id.rltv_lsnlistphone);
		assertTrue(((LowSetupScreenNew) low).phoneSelected);
		click(low, R.id.btn_lss_done_new);
		assertEquals(0, prefs("Low").getInt("SelectedLowAction", 9));
		assertEquals(0, prefs("High").getInt("SelectedHighAction", 9));
		assertEquals(-1, prefs("Medium").getInt("SelectedMediumAction", 9));
		assertEquals(HomeActivity.class.getName(), nextName(low));
		// Medium: the phone row is chosen; Skip saves medium 0, high 0, low 1 (an address).
		click(medium, R.id.rltv_msnlistphone);
		click(medium, R.id.btn_mss_skip_new);
		assertEquals(0, prefs("Medium").getInt("SelectedMediumAction", 9));
		assertEquals(1, prefs("Low").getInt("SelectedLowAction", 9));
		assertEquals(HomeActivity.class.getName(), nextName(medium));
		// High: the saved number preselects the phone row; Additional settings opens Settings.
		assertTrue(((HighSetupScreenNew) high).phoneSelected);
		click(high, R.id.btn_hss_additionalsettings_new);
		assertEquals(0, prefs("High").getInt("SelectedHighAction", 9));
		assertEquals(-1, prefs("Medium").getInt("SelectedMediumAction", 9));
		assertEquals(Setting_Activity.class.getName(), nextName(high));
	}

	/** Taps a row of a list, as a touch does. */
	static void choose(Activity screen, int list, int row) {
		ListView view = (ListView) screen.findViewById(list);
		// Builds a fresh row view and passes it to performItemClick, with both the position and
		// the id set to the row index, as a touch would.
		view.performItemClick(view.getAdapter().getView(row, null, view), row, row);
	}

	static <T extends Activity> T direct(Class<T> screen) {
		// Starts a screen directly, with no wizard step before it. setup takes it through create,
		// start and resume, so it reads whatever the preferences hold at that moment.
		return Robolectric.buildActivity(screen).setup().get();
	}

	@Test
	public void screensStartedDirectly() {
		SetupScreenFirst first = first();
		first.phoneField.setText("555-0100");
		// The number and the account address are saved here first, for the directly started
		// screens to read.
		click(first, R.id.btn_ssf_next);
		// SetupScreenThird lists the five actions three times; its button leaves for Home.
		SetupScreenThird third = direct(SetupScreenThird.class);
		assertEquals(5, ((ListView) third.findViewById(R.id.lstvw_sst_high)).getAdapter().getCount());
		click(third, R.id.btn_sst_info);
		assertEquals(HomeActivity.class.getName(), nextName(third));
		// Low: a saved address checks the email row (4); choosing the phone row saves 0.
		LowSetupScreen low = direct(LowSetupScreen.class);
		assertEquals(4, low.settingsList.getCheckedItemPosition());
		choose(low, R.id.lstvw_lowscreen, 0);
		assertEquals(0, prefs("Low").getInt("SelectedLowAction", 9));
		assertEquals(0, low.settingsList.getCheckedItemPosition());
		click(low, R.id.btn_lss_additionalsettings);
		assertEquals(Setting_Activity.class.getName(), nextName(low));
		click(low, R.id.btn_lss_skip);
		assertEquals(HomeActivity.class.getName(), nextName(low));
		click(low, R.id.btn_lss_done);
		assertEquals(HomeActivity.class.getName(), nextName(low));
		// Medium: choosing the phone row saves 0, choosing the unset lullaby row saves -1.
		MediumSetupScreen medium = direct(MediumSetupScreen.class);
		choose(medium, R.id.lstvw_mediumscreen, 0);
		assertEquals(0, prefs("Medium").getInt("SelectedMediumAction", 9));
		choose(medium, R.id.lstvw_mediumscreen, 1);
		// Row 1 is the lullaby. With no lullaby set, choosing it saves -1 instead of its row
		// index.
		assertEquals(-1, prefs("Medium").getInt("SelectedMediumAction", 9));
		click(medium, R.id.btn_mss_skip);
		assertEquals(HomeActivity.class.getName(), nextName(medium));
		click(medium, R.id.btn_mss_additionalsettings);
		assertEquals(Setting_Activity.class.getName(), nextName(medium));
		click(medium, R.id.btn_mss_done);
		assertEquals(HomeActivity.class.getName(), nextName(medium));
		// High: a saved number checks the phone row; choosing the email row saves 4.
		HighSetupScreen high = direct(HighSetupScreen.class);
		assertEquals(0, high.settingsList.getCheckedItemPosition());
		choose(high, R.id.lstvw_highscreen, 4);
		assertEquals(4, prefs("High").getInt("SelectedHighAction", 9));
		click(high, R.id.btn_hss_skip);
		assertEquals(HomeActivity.class.getName(), nextName(high));
		click(high, R.id.btn_hss_additionalsettings);
		assertEquals(Setting_Activity.class.getName(), nextName(high));
		click(high, R.id.btn_hss_done);
		assertEquals(HomeActivity.class.getName(), nextName(high));
		// Finishing the wizard's last screen sets the first-launch flag in "Splash Screen".
		assertTrue(prefs("Splash Screen").getBoolean("App Launched First Time", false));
	}

	static Object home(String field) throws Exception {
		// Takes one of HomeActivity's declared fields by name and makes it readable.
		Field f = HomeActivity.class.getDeclaredField(field);
		f.setAccessible(true);
		// get(null) works only on static fields, so the values read here are Home's statics.
		return f.get(null);
	}

	@Test
	public void homeLoadsWhatTheWizardSaved() throws Exception {
		SetupScreenThird_New third = third();
		Activity high = Wizard.tab(third, "High");
		click(high, R.id.btn_hss_done_new);
		HomeActivity home = next(high);
		// The number and the account address reach Home from the wizard's preferences.
		assertEquals("555-0100", home("phoneNumber"));
		assertEquals(Wizard.ACCOUNT, home("emailAddress"));
		// The levels were skipped, so these are the defaults times 160: 6400, 9600 and 12800 are
		// levels 40, 60 and 80.
		assertEquals(6400, home("lowLevel"));
		assertEquals(9600, home("mediumLevel"));
		assertEquals(12800, home("highLevel"));
		// High 0 is the phone action, because a number was saved. Medium stays -1, and Low 1 is
		// the email action, because the account address is set.
		assertEquals(0, home("highAction"));
		assertEquals(-1, home("mediumAction"));
		assertEquals(1, home("lowAction"));
	}
}
