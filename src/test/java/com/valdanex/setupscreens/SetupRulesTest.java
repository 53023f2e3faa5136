/*
 * Checks the first wizard screen's validation and the fringe branches of the action tabs, each
 * case starting from the app's launch through SetupWizardTest's helpers and Wizard. Validation is
 * observed three ways: through the error labels, through the resource each field's background was
 * built from, and through the "Email Id" and "Phone Number" preferences. The tab test confirms
 * that an empty number turns off the phone row, leaving High with no action and Low with the email
 * action.
 */
package com.valdanex.setupscreens;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.EditText;

import com.valdanex.app.AppStart;
import com.valdanex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.valdanex.setupscreens.SetupWizardTest.first;
import static com.valdanex.setupscreens.SetupWizardTest.pick;
import static com.valdanex.setupscreens.SetupWizardTest.text;
import static com.valdanex.setupscreens.Wizard.click;
import static com.valdanex.setupscreens.Wizard.next;
import static com.valdanex.setupscreens.Wizard.nextName;
import static com.valdanex.setupscreens.Wizard.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rules and branches the setup wizard rests on, from the app's first launch. */
@RunWith(RobolectricTestRunner.class)
public class SetupRulesTest {

	static int background(EditText field) {
		// The drawable itself can't be compared, so its shadow reports the resource id it was
		// inflated from, which is then checked against R.drawable.edittext_valid or
		// edittext_invalid.
		Drawable background = field.getBackground();
		return shadowOf(background).getCreatedFromResId();
	}

	@Test
	public void invalidNumberOrAddressKeepsTheScreenWithTheError() {
		SetupScreenFirst first = first();
		first.phoneField.setText("abc");
		first.emailField.setText("not-an-address");
		// Next with both values invalid shows both error lines, marks both fields invalid, and
		// opens nothing.
		click(first, R.id.btn_ssf_next);
		assertEquals(first.getString(R.string.txtvw_enter_valid_phone),
				text(first, R.id.txtvw_ssf_entervalidnum));
		assertEquals(first.getString(R.string.txtvw_enter_valid_email),
				text(first, R.id.txtvw_ssf_entervalidemail));
		assertEquals(R.drawable.edittext_invalid, background(first.phoneField));
		assertEquals(R.drawable.edittext_invalid, background(first.emailField));
		// The invalid number is cleared from its field, while the invalid address stays as typed.
		assertEquals("", first.phoneField.getText().toString());
		assertFalse(first.isFinishing());
		assertNull(shadowOf(first).getNextStartedActivity());
		// A valid address with an empty number: the address is saved, the screen stays.
		first.emailField.setText("grandma@example.com");
		// The field's background changes as the text changes, before Next is pressed.
		assertEquals(R.drawable.edittext_valid, background(first.emailField));
		click(first, R.id.btn_ssf_next);
		// Validation is per field: the valid address is saved even though the empty number keeps
		// the screen open.
		assertEquals("grandma@example.com", prefs("Email Id").getString("Email", null));
		assertFalse(prefs("Phone Number").contains("Phone"));
		assertEquals(first.getString(R.string.txtvw_enter_valid_phone),
				text(first, R.id.txtvw_ssf_entervalidnum));
		assertFalse(first.isFinishing());
	}

	@Test
	public void skipSavesTheAccountAddressAndNoNumber() {
		SetupScreenFirst first = first();
		first.phoneField.setText("555-0100");
		first.emailField.setText("grandma@example.com");
		click(first, R.id.btn_ssf_skip);
		// Skip ignores both typed values, keeps the account address, and stores no number.
		assertEquals(Wizard.ACCOUNT, prefs("Email Id").getString("Email", null));
		assertFalse(prefs("Phone Number").contains("Phone"));
		assertEquals(SetupScreenSecond.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutAGoogleAccountSkipSavesNoAddress() {
		// Launching through AppStart instead of Wizard.start leaves no account, so the address
		// field starts empty.
		SetupScreenMain main = (SetupScreenMain) AppStart.launch();
		click(main, R.id.btn_ssm_ok);
		SetupScreenFirst first = next(main);
		assertEquals("", first.emailField.getText().toString());
		click(first, R.id.btn_ssf_skip);
		// With an empty field, Skip leaves the Email key absent rather than storing an empty
		// string.
		assertFalse(prefs("Email Id").contains("Email"));
		assertEquals(SetupScreenSecond.class.getName(), nextName(first));
	}

	@Test
	public void contactWithoutNumberOrAddressToastsAndClearRemovesTheSavedValue() {
		SetupScreenFirst first = first();
		// No number stored yet: a contact without one leaves the field empty.
		pick(first, R.id.btn_ssf_addphonenum, 2);
		// Contact 2 has neither a number nor an address, so each picker shows its toast.
		assertEquals(first.getString(R.string.toast_no_phone_found),
				ShadowToast.getTextOfLatestToast());
		assertEquals("", first.phoneField.getText().toString());
		// The account address is already stored before any Next or Skip.
		assertEquals(Wizard.ACCOUNT, prefs("Email Id").getString("Email", null));
		click(first, R.id.btn_ssf_clear_emailtxt);
		// Clear removes the saved key, not just the field's text.
		assertFalse(prefs("Email Id").contains("Email"));
		pick(first, R.id.btn_ssf_addemail, 2);
		assertEquals(first.getString(R.string.toast_no_email_found),
				ShadowToast.getTextOfLatestToast());
		assertEquals("", first.emailField.getText().toString());
	}

	@Test
	public void withoutANumberThePhoneRowsIgnoreTapsAndHighActionIsNone() {
		SetupScreenFirst first = first();
		click(first, R.id.btn_ssf_skip);
		SetupScreenSecond second = next(first);
		click(second, R.id.btn_sss_next);
		SetupScreenThird_New third = next(second);
		LowSetupScreenNew low = Wizard.tab(third, "Low");
		// With no stored number the phone value reads None, and taps on the phone and lullaby rows
		// select nothing.
		assertEquals("None", text(low, R.id.txtvw_lsnphonevalue));
		click(low, R.id.rltv_lsnlistphone);
		click(low, R.id.rltv_lsnlistlullaby);
		assertFalse(low.phoneSelected || low.lullabySelected);
		// The stored address preselects the email row; a second tap clears it.
		click(low, R.id.rltv_lsnlistemail);
		assertFalse(low.emailSelected);
		HighSetupScreenNew high = Wizard.tab(third, "High");
		assertFalse(high.phoneSelected);
		click(high, R.id.btn_hss_done_new);
		// The default of 9 tells a missing key apart from a stored -1. Without a number High and
		// Medium get -1, and Low gets 1 from the preselected email row, even though it was tapped
		// off.
		assertEquals(-1, prefs("High").getInt("SelectedHighAction", 9));
		assertEquals(-1, prefs("Medium").getInt("SelectedMediumAction", 9));
		assertEquals(1, prefs("Low").getInt("SelectedLowAction", 9));
		// Done on High opens Home.
		Activity home = next(high);
		assertEquals(com.valdanex.app.HomeActivity.class, home.getClass());
	}
}
