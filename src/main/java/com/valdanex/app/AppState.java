/*
 * Holds settings and status as static fields that activities and listeners read and write
 * directly, with no locking. loadDeviceName builds the device name from the Bluetooth adapter name
 * and Build.MODEL.
 */
package com.valdanex.app;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.os.Environment;

import java.util.ArrayList;

/**
 * Encapsulates application state shared across multiple Activity instances as
 * static members.
 */
public class AppState {

	public static String registrationId = null;
	public static String deviceName;
	public static String imei = null;
	public static String pairingCode = null;
	public static String userEmail = null;
	public static String accountName = null;

	/**
	 * Raw ArrayList, so its elements carry no type and callers must cast what they take out.
	 */
	public static ArrayList pendingEvents = new ArrayList();

	public static boolean monitoring = false;
	public static boolean recordingEnabled = false;
	public static boolean listeningEnabled = false;
	public static boolean alarmEnabled = false;
	public static String ringtoneName = null;
	public static String ringtoneUri = null;

	public static int alertLevel = 0;
	public static String statusText = null;
	public static boolean paused = false;

	/**
	 * These paths are computed once, when the class loads, from the external storage directory at
	 * that moment.
	 */
	public static String appDirectory = Environment.getExternalStorageDirectory()
			+ "/Eye My Baby";
	public static String messagesDirectory = appDirectory + "/Parent's Messages";
	public static String noiseDirectory = appDirectory + "/Baby's Noise";

	public static boolean uploadInProgress = false;
	public static int uploadCount = 0;

	/**
	 * Example: adapter name "Pixel" and model "X1" give "Pixel(X1)"; a null adapter name gives
	 * just "X1". If getDefaultAdapter returns null, getName throws, the catch swallows it, and
	 * deviceName keeps its earlier value, which is null on the first call.
	 */
	public static String loadDeviceName() {

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

		try {
			deviceName = adapter.getName();
			if (deviceName != null) {
				// append the device model
				deviceName += "(" + android.os.Build.MODEL + ")";
			} else {
				deviceName = Build.MODEL;
			}

		} catch (Exception e) {
			// Keep the previous name when no adapter is available
		}
		return deviceName;
	}
}
