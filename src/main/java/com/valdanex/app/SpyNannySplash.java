/*
 * Splash activity that stores the IMEI in the "Device Name" preferences and reads the GCM
 * registration id, requesting one when none exists. It then runs SplashAsyncTask, which calls
 * registerDevice on a background thread and opens the setup or home screen. The static preference
 * and editor fields are shared with SplashAsyncTask, so onCreate assigns them before the task
 * starts.
 */
package com.valdanex.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;

import com.valdanex.net.DeviceRegistrar;
import com.google.android.gcm.GCMRegistrar;

public class SpyNannySplash extends Activity {

	/**
	 * Assigned but not read in this class; the screen change is left to SplashAsyncTask.
	 */
	private final int splashDelay = 5000;
	public static SharedPreferences splashPrefs;
	public static SharedPreferences.Editor splashEditor;
	public static SharedPreferences deviceNamePrefs;
	public static SharedPreferences.Editor imeiEditor;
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

		deviceNamePrefs = getSharedPreferences("Device Name",
				Context.MODE_PRIVATE);
		splashPrefs = getSharedPreferences("Splash Screen",
				Context.MODE_PRIVATE);
		TelephonyManager manager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Stored in AppState and also saved under "IMEI No", which registerDevice reads back.
		AppState.imei = manager.getDeviceId();
		System.out.println("IMEI::" + AppState.imei);
		imeiEditor = deviceNamePrefs.edit();
		imeiEditor.putString("IMEI No", AppState.imei);
		imeiEditor.commit();

		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);

		// Read the stored GCM registration ID
		AppState.registrationId = GCMRegistrar.getRegistrationId(this);

		Log.i("Reg Id", AppState.registrationId);
		// GCMRegistrar.register is asynchronous, so registrationId stays empty for the rest of
		// this launch, and SplashAsyncTask skips registerDevice until a later launch finds a
		// stored id.
		if (AppState.registrationId.equalsIgnoreCase("")) {
			// Issue a gcm registration making a network call.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		}

		// Register in the background, then move on to the next screen
		new SplashAsyncTask(this).execute();
		// Read after execute(), but onPostExecute runs on the main thread only after onCreate
		// returns, so the task still sees this value.
		launchedFirstTime = splashPrefs.getBoolean("App Launched First Time",
				false);

	}

	/**
	 * Sends the registration only when the current device name differs, ignoring case, from the
	 * one stored under "DEVICENAME". On a first launch the stored name is "", so any name such as
	 * "Pixel(X1)" registers. A null current name throws inside the try, is caught, and nothing is
	 * sent.
	 */
	public void registerDevice() {

		registrationClient = new DeviceRegistrar();
		AppState.loadDeviceName();
		deviceName = splashPrefs.getString("DEVICENAME", "");
		System.out.println("deviceName::" + deviceName + " & DEVICE_NAME:"
				+ AppState.deviceName);
		try {
			if (!(AppState.deviceName.equalsIgnoreCase(deviceName))) {
				System.out.println("in if");
				// The IMEI is read back from preferences instead of taken from the
				// TelephonyManager again.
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

			// The error is only printed. Since "DEVICENAME" is unchanged, the names still differ
			// at the next launch and the registration is sent again.
			e.printStackTrace();
		}
	}

}
