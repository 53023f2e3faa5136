package com.valdanex.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valdanex.app.AppStart;
import com.valdanex.app.AppState;
import com.valdanex.app.R;
import com.valdanex.stubs.MonitorServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Shared steps of the pairing tests: the phone, its screens and a second phone over HTTP. */
final class Pairing {

	static final String URL = "http://server.example:8080/MonitorBaby/rest/";

	private Pairing() {
	}

	/** This phone: IMEI, Bluetooth name and model; AsyncTasks run in place. */
	static void phone() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setDeviceId("356938035643809");
		BluetoothAdapter.getDefaultAdapter().setName("Nursery");
		ShadowBuild.setModel("AB1");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** First launch (setup screens), then the next one, which reaches Home. */
	static Activity home() {
		AppStart.launch();
		return AppStart.launch();
	}

	static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		T next = Robolectric.buildActivity(expected, intent).setup().get();
		idle();
		return next;
	}

	/** Runs what the main looper has due, with a frame's time so that lists lay out again. */
	static void idle() {
		idleMainLooper(50, TimeUnit.MILLISECONDS);
	}

	static Setting_Activity settings(Activity home) {
		home.findViewById(R.id.btn_Settings).performClick();
		return next(home, Setting_Activity.class);
	}

	/** Settings, row "Send Notification". */
	static SendNotificationActivity sendNotification(Setting_Activity settings) {
		click(settings, 6);
		return next(settings, SendNotificationActivity.class);
	}

	static View row(ListActivity screen, int position) {
		ListView list = screen.getListView();
		list.setSelection(position);
		idle();
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void click(ListActivity screen, int position) {
		ListView list = screen.getListView();
		list.performItemClick(row(screen, position), position, list.getItemIdAtPosition(position));
		idle();
	}

	static void toggleNotifications(SendNotificationActivity screen) {
		row(screen, 1).findViewById(R.id.togglesendnoti).performClick();
		idle();
	}

	/** Titles of the paired-device rows (from position 6). */
	static List<String> devices(SendNotificationActivity screen) {
		List<String> titles = new ArrayList<String>();
		for (int i = 6; i < screen.getListView().getCount(); i++) {
			titles.add(((TextView) row(screen, i).findViewById(R.id.list_dev_item_entry_title_chck))
					.getText().toString());
		}
		return titles;
	}

	static AlertDialog alert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Types a code into the Enter Code dialog (row 4) and presses Send. */
	static void enterCode(SendNotificationActivity screen, String code) {
		click(screen, 4);
		int[] fields = { R.id.edttxt_alertkey1, R.id.edttxt_alertkey2, R.id.edttxt_alertkey3,
				R.id.edttxt_alertkey4 };
		for (int i = 0; i < 4; i++) {
			((TextView) screen.enterCodeDialog.findViewById(fields[i])).setText(code.substring(i, i + 1));
		}
		screen.enterCodeDialog.findViewById(R.id.btn_alertdone).performClick();
		idle();
	}

	/** Another phone registers with the server and asks it for a pairing code. */
	static String otherPhoneCode(String name, String token) throws IOException {
		post("register", "{\"DEVICENAME\":\"" + name + "\",\"DEVICETOKEN\":\"" + token
				+ "\",\"DEVICEIMEI\":\"490154203237518\"}");
		return post("random", "{\"RANDOM\":\"\",\"DEVICETOKEN\":\"" + token
				+ "\",\"DEVICEIMEI\":\"490154203237518\"}");
	}

	/** Set-up: another phone asks for a code, and this phone's id is paired with it over HTTP. */
	static void paired(String name, String token) throws IOException {
		post("pair", "{\"RANDOM\":\"" + otherPhoneCode(name, token) + "\",\"DEVICETOKEN\":\""
				+ AppState.registrationId + "\",\"DEVICEIMEI\":\"356938035643809\"}");
	}

	/** Long press on a row, then the context menu's Unpair. */
	static void unpair(SendNotificationActivity screen, int position) {
		screen.getListView().showContextMenuForChild(row(screen, position));
		idle();
		shadowOf(alert()).clickOnItem(0);
		idle();
	}

	static String post(String endpoint, String json) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(URL + endpoint).openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(json.getBytes(StandardCharsets.UTF_8));
		out.close();
		return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** From now on, keeps each request the server gets as "endpoint body", in order. */
	static List<String> requests(MonitorServer server) throws ReflectiveOperationException {
		List<String> requests = new CopyOnWriteArrayList<String>();
		Method handle = MonitorServer.class.getDeclaredMethod("handle", HttpExchange.class);
		handle.setAccessible(true);
		HttpServer http = (HttpServer) field(MonitorServer.class, server, "server");
		http.removeContext("/MonitorBaby/rest/");
		http.createContext("/MonitorBaby/rest/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String path = exchange.getRequestURI().getPath();
			requests.add(path.substring(path.lastIndexOf('/') + 1) + " " + new String(body, StandardCharsets.UTF_8));
			exchange.setStreams(new ByteArrayInputStream(body), null);
			try {
				handle.invoke(server, exchange);
			} catch (ReflectiveOperationException e) {
				throw new IOException(e);
			}
		});
		return requests;
	}

	static List<String> endpoints(List<String> requests) {
		List<String> endpoints = new ArrayList<String>();
		for (String request : requests) {
			endpoints.add(request.substring(0, request.indexOf(' ')));
		}
		return endpoints;
	}

	/** A field the tests can't reach otherwise: the server's state, a value kept in the app. */
	static Object field(Class<?> owner, Object of, String name) throws ReflectiveOperationException {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(of);
	}
}
