package com.valdanex.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;

import com.valdanex.net.DeviceRegistrar;
import com.google.android.gcm.GCMRegistrar;

/**
 * This class implements the splash screen activity to display splash screen
 * until it completes navigation
 */
public class SplashScreenActivity extends Activity {

	/**
	 * Delay in milliseconds before SplashRedirect runs: 5000 ms is five seconds.
	 */
	private final int splashDelay = 5000;
	public static SharedPreferences splashPrefs;
	public static SharedPreferences.Editor splashEditor;
	public static SharedPreferences deviceNamePrefs;
	public static SharedPreferences.Editor imeiEditor;
	public static SharedPreferences registrationPrefs;
	DeviceRegistrar registrationClient;

	boolean launchedFirstTime = false;

	static String deviceName = "";
	static String registrationResult;

	@Override
	/**
	 * @param savedInstanceState Instance of the saved state
	 */
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// remove title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_screen);

		// SpyNannySplash opens these same preference files and keys, so renaming a file or key
		// here splits the stored data between the two screens.
		deviceNamePrefs = getSharedPreferences("Device Name",
				Context.MODE_PRIVATE);
		splashPrefs = getSharedPreferences("Splash Screen",
				Context.MODE_PRIVATE);
		registrationPrefs = getSharedPreferences("Registration ID",
				Context.MODE_PRIVATE);
		TelephonyManager manager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The ID is saved under "IMEI No" because registerDevice reads it back from preferences,
		// not from AppState.
		AppState.imei = manager.getDeviceId();
		System.out.println("IMEI::" + AppState.imei);
		imeiEditor = deviceNamePrefs.edit();
		imeiEditor.putString("IMEI No", AppState.imei);
		imeiEditor.commit();

		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);

		// Read the stored GCM registration ID
		AppState.registrationId = GCMRegistrar.getRegistrationId(this);
		// Kept under "Reg Id" for SendNotificationActivity, which reads the id from there
		registrationPrefs.edit().putString("Reg Id", AppState.registrationId).commit();

		Log.i("Reg Id", AppState.registrationId);
		// register() does not write the new ID back to AppState.registrationId, so the check below
		// still sees "" on a first launch. Server registration then waits for a later launch that
		// finds a stored ID.
		if (AppState.registrationId.equalsIgnoreCase("")) {
			// Issue a gcm registration making a network call.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		}

		if (!(AppState.registrationId.equalsIgnoreCase(""))) {
			registerDevice(); // Register device with the server
		}

		// Defaults to false when the key has never been written.
		launchedFirstTime = splashPrefs.getBoolean("App Launched First Time",
				false);

		// Keep the splash screen visible for five seconds before moving on
		new Handler().postDelayed(new SplashRedirect(this), splashDelay);

	}

	/**
	 * Sends the registration only when the current device name differs from the one stored under
	 * "DEVICENAME". The new name is stored only after the server answers SUCCESS, so a failed call
	 * is repeated at the next launch.
	 */
	public void registerDevice() {

		registrationClient = new DeviceRegistrar();
		AppState.loadDeviceName();
		deviceName = splashPrefs.getString("DEVICENAME", "");
		System.out.println("deviceName::" + deviceName + " & DEVICE_NAME:"
				+ AppState.deviceName);
		try {
			// Case-insensitive, so a rename that only changes case does not re-register. On a
			// first run the stored name is "", so any non-empty name registers.
			if (!(AppState.deviceName.equalsIgnoreCase(deviceName))) {
				System.out.println("in if");
				AppState.imei = deviceNamePrefs.getString("IMEI No", "");
				System.out.println("IMEI No.:" + AppState.imei);
				System.out.println("Reg ID" + AppState.registrationId);
				registrationResult = registrationClient.register(
						"http://demos.example:8080/MonitorBaby/rest/register",
						AppState.deviceName, AppState.registrationId,
						AppState.imei);
				if ("SUCCESS".equalsIgnoreCase(registrationResult)) {
					// Stored only once the server has the device, so a failed registration is
					// sent again at the next launch.
					splashEditor = splashPrefs.edit();
					splashEditor.putString("DEVICENAME", AppState.deviceName);
					splashEditor.commit();
				}
			}

		} catch (Exception e) {

			// A network error ends here, and the stored name keeps its old value.
			e.printStackTrace();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with endSession in onStop, so each visible period of the screen is one analytics
		// session.
		AnalyticsHelper.startSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsHelper.endSession(this);
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	public void onBackPressed() {
		// Prevent back button press
	}

}
