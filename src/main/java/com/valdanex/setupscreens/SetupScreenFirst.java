/*
 * Collects the phone number and email address used for alerts. They are prefilled from the Phone
 * Number and Email Id preference files, or for email from the device account. onCreate loads the
 * stored values, commits a device-account email back to prefs when none is stored, shows clear
 * buttons for non-empty fields, and hands each button and field to its own listener object along
 * with this activity. onActivityResult takes a picked contact, looks up its phone number for
 * request code 100 or its email for request code 200 by contact id, and writes the result into the
 * matching field.
 */
package com.valdanex.setupscreens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanex.app.AccountHelper;
import com.valdanex.app.AnalyticsHelper;
import com.valdanex.app.R;

public class SetupScreenFirst extends Activity {
    public Button skipButton;

    public Button nextButton;

    public EditText phoneField;

    public EditText emailField;

    public Button phoneClearButton;

    public Button emailClearButton;

    public Button addPhoneButton;

    public Button addEmailButton;

    public TextView phoneHelpText;

    public TextView emailHelpText;

    public SharedPreferences splashPrefs;

    public SharedPreferences phonePrefs;

    public SharedPreferences.Editor phoneEditor;

    public SharedPreferences emailPrefs;

    public SharedPreferences.Editor emailEditor;

    public Button infoButton;

    /**
     * Kept in step with phoneField by onCreate and onActivityResult; it is the empty string when
     * no real number is stored.
     */
    public String phoneNumber;

    public String emailAddress;

    AlertDialog.Builder alertBuilder;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed picks only log a warning and leave both fields and both strings
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case (100):
                    Cursor c = null;
                    try {
                        Uri contactData = data.getData();
                        Log.v("PHONE NUMBER", "Got a contact result: " + contactData.toString());

                        // The last path segment of the returned contact URI is used as the
                        // CONTACT_ID to match phone rows; for a URI ending in /42 the query
                        // selects the phone entries of contact 42.
                        String lastPart = contactData.getLastPathSegment();

                         c = getContentResolver().query(
                                CommonDataKinds.Phone.CONTENT_URI, null,
                                CommonDataKinds.Phone.CONTACT_ID + "=?", new String[] {lastPart},
                                null);

                        int numberIndex = c
                                .getColumnIndex(CommonDataKinds.Phone.NUMBER);

                        // Only the first matching row is used, so a contact with several numbers
                        // yields whichever the provider returns first. With no rows, phoneNumber
                        // keeps its earlier value.
                        if (c.moveToFirst()) {
                            phoneNumber = c.getString(numberIndex);

                            Log.v("PHONE NUMBER", "Got phonenumber: " + phoneNumber);
                        }

                        else {
                            Log.w("PHONE NUMBER", "No results");
                        }
                    }
                    catch (Exception e) {
                        Log.e("PHONE NUMBER", "Failed to get phone data", e);
                    }

                    finally {
                        if (c != null) {
                            c.close();
                        }

                        // The finally block runs even after an exception, so the field is
                        // rewritten with the previous phoneNumber. The toast appears when that
                        // value is empty, for example the empty string set in onCreate on a fresh
                        // install.
                        phoneField.setText(phoneNumber);
                        if (phoneNumber.length() == 0)
                            Toast.makeText(this,
                                    getResources().getString(R.string.toast_no_phone_found),
                                    Toast.LENGTH_SHORT).show();
                    }

                    break;

                case (200):
                    Cursor cursor = null;
                    try {
                        Uri contactData = data.getData();
                        Log.v("EMAIL ID", "Got a contact result: " + contactData.toString());

                        String lastPart = contactData.getLastPathSegment();

                        // Same lookup as the phone case, matching email rows by contact id and
                        // reading the Email.DATA column.
                        cursor = getContentResolver().query(
                                CommonDataKinds.Email.CONTENT_URI, null,
                                CommonDataKinds.Email.CONTACT_ID + "=?", new String[] {
                                    lastPart
                                },
                                null);

                        cursor.moveToFirst();
                        int emailIndex = cursor.getColumnIndex(CommonDataKinds.Email.DATA);

                        if (cursor.moveToFirst()) {
                            emailAddress = cursor.getString(emailIndex);
                            Log.v("EMAIL ID", "Got email: " + emailAddress);
                        }

                        else {
                            Log.w("EMAIL ID", "No results");
                        }
                    }
                    catch (Exception e) {
                        Log.e("EMAIL ID", "Failed to get email data", e);
                    }

                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }

                        // As with phone, a failed lookup puts the earlier emailAddress back into
                        // the field; this toast uses the long duration.
                        emailField.setText(emailAddress);
                        if (emailAddress.length() == 0)
                            Toast.makeText(this,
                                    getResources().getString(R.string.toast_no_email_found),
                                    Toast.LENGTH_LONG).show();
                    }

                    break;
            }

        }

        else {
            Log.w("PHONE NUMBER", "Warning: activity result not ok");
        }

    }

    public void onBackPressed() {
        // Goes back explicitly to SetupScreenMain and finishes, without saving the field contents.
        startActivity(new Intent(this, SetupScreenMain.class));
        overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.setupscreenfirstactivity);
        skipButton = (Button) findViewById(R.id.btn_ssf_skip);
        nextButton = (Button) findViewById(R.id.btn_ssf_next);
        phoneField = (EditText) findViewById(R.id.edttxt_ssf_num);
        emailField = (EditText) findViewById(R.id.edttxt_ssf_emailid);
        phoneHelpText = (TextView) findViewById(R.id.txtvw_ssf_entervalidnum);
        emailHelpText = (TextView) findViewById(R.id.txtvw_ssf_entervalidemail);
        emailClearButton = (Button) findViewById(R.id.btn_ssf_clear_emailtxt);
        phoneClearButton = (Button) findViewById(R.id.btn_ssf_clear_numtxt);
        addPhoneButton = (Button) findViewById(R.id.btn_ssf_addphonenum);
        addEmailButton = (Button) findViewById(R.id.btn_ssf_addemail);
        infoButton = (Button) findViewById(R.id.btn_ssf_info);

        splashPrefs = getSharedPreferences("Splash Screen", MODE_PRIVATE);
        phonePrefs = getSharedPreferences("Phone Number", MODE_PRIVATE);
        emailPrefs = getSharedPreferences("Email Id", MODE_PRIVATE);
        alertBuilder = new AlertDialog.Builder(this);
        // Missing keys return the placeholder strings. The placeholder phone is never copied into
        // the field, so the field stays empty and phoneNumber is emptied to match it.
        phoneNumber = phonePrefs.getString("Phone", getResources().getString(
                R.string.txtvw_alerts_phonenumber_info));
        emailAddress = emailPrefs.getString("Email", getResources().getString(
                R.string.txtvw_alerts_emailid_info));
        System.out.println("phone:" + phoneNumber + " email:" + emailAddress);
        if (!phoneNumber.equalsIgnoreCase(getResources().getString(
                R.string.txtvw_alerts_phonenumber_info))) phoneField.setText(phoneNumber);
        else phoneNumber = "";

        // No email stored yet: fall back to the device account's email
        if (emailAddress.equalsIgnoreCase(getResources().getString(
                R.string.txtvw_alerts_emailid_info))) {
            // The account email is committed to the Email Id file at once. Later screens such as
            // MediumSetupScreenNew then read it as a real address instead of the placeholder.
            emailAddress = AccountHelper.getEmail(this);
            emailEditor = emailPrefs.edit();
            emailEditor.putString("Email", emailAddress);
            emailEditor.commit();
            emailField.setText(emailAddress);
        }

        emailField.setText(emailAddress);
        System.out.println("email length:" + emailField.getText().length());
        System.out.println("phone length:" + phoneField.getText().length());
        // Clear buttons are only made visible here; with an empty field they keep whatever
        // visibility the layout gives them.
        if (phoneField.getText().length() > 0) phoneClearButton.setVisibility(View.VISIBLE);

        if (emailField.getText().length() > 0) emailClearButton.setVisibility(View.VISIBLE);

        // Keeps the soft keyboard hidden when the screen opens, even though it has editable
        // fields.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Each listener receives this activity, which gives it access to the public fields above.
        infoButton.setOnClickListener(new SetupScreenFirstInfoListener(this));

        phoneField.addTextChangedListener(new PhoneFieldTextWatcher(this));
        phoneClearButton.setOnClickListener(new PhoneFieldClearListener(this));

        addPhoneButton.setOnClickListener(new AddPhoneClickListener(this));

        emailField.addTextChangedListener(new EmailFieldTextWatcher(this));
        emailClearButton.setOnClickListener(new EmailFieldClearListener(this));

        addEmailButton.setOnClickListener(new AddEmailClickListener(this));

        skipButton.setOnClickListener(new SetupScreenFirstSkipListener(this));

        nextButton.setOnClickListener(new SetupScreenFirstNextListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.startSession(this, "YOUR_ANALYTICS_API_KEY");
    }

    @Override
    public void onStop() {
        super.onStop();
        AnalyticsHelper.endSession(this);
    }
}
