package com.valdanex.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.valdanex.app.AppStart;
import com.valdanex.app.AppState;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.net.DeviceRegistrar;
import com.valdanex.setupscreens.SetupScreenMain;
import com.valdanex.stubs.MonitorServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registration and pairing through the app's screens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

	static final String KITCHEN_LIST = "{\"DEVICETOKEN\":\"gcm-kitchen\",\"DEVICEIMEI\":\"1\"}";

	MonitorServer server;

	@Before
	public void start() throws Exception {
		server = new MonitorServer().start(8080);
		Pairing.phone();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The first launch registers with GCM only; the next one with the server, in one
	 * request. A registration that can't reach the server returns no earlier status.
	 */
	@Test
	public void nextLaunchRegistersTheDevice() throws Exception {
		Map<?, ?> devices = (Map<?, ?>) Pairing.field(MonitorServer.class, server, "devices");
		List<String> requests = Pairing.requests(server);
		assertTrue(AppStart.launch() instanceof SetupScreenMain);
		assertTrue(devices.isEmpty());
		assertTrue(AppStart.launch() instanceof HomeActivity);
		assertTrue(AppState.registrationId.startsWith("gcm-"));
		assertEquals(Collections.singletonMap(AppState.registrationId, "Nursery(AB1)"), devices);
		assertEquals(Arrays.asList("register"), Pairing.endpoints(requests));

		server.stop();
		assertNull(new DeviceRegistrar().register(Pairing.URL + "register", "Nursery(AB1)",
				AppState.registrationId, "356938035643809"));
	}

	/**
	 * The ON/OFF toggle is saved; the list shows the devices from /pairlist, asked once. When
	 * the server can't be reached, no earlier list is taken for the current one.
	 */
	@Test
	public void sendNotificationScreen() throws Exception {
		Setting_Activity settings = Pairing.settings(Pairing.home());
		Pairing.paired("Kitchen(XY9)", "gcm-kitchen");
		List<String> requests = Pairing.requests(server);
		SendNotificationActivity screen = Pairing.sendNotification(settings);
		assertEquals(Arrays.asList("pairlist"), Pairing.endpoints(requests));
		assertEquals(Arrays.asList("Kitchen(XY9)"), Pairing.devices(screen));
		Pairing.toggleNotifications(screen);
		SharedPreferences state = screen.getSharedPreferences("Send Notification State",
				Context.MODE_PRIVATE);
		assertTrue(state.getBoolean("SendNotificationON", false));

		screen.findViewById(R.id.imgvwback_notification_settings).performClick();
		screen = Pairing.sendNotification(settings);
		assertTrue(((CompoundButton) Pairing.row(screen, 1).findViewById(R.id.togglesendnoti)).isChecked());
		Pairing.toggleNotifications(screen);
		assertFalse(state.getBoolean("SendNotificationON", true));

		server.stop();
		screen.findViewById(R.id.imgvwback_notification_settings).performClick();
		assertNull(Pairing.sendNotification(settings).deviceListJson);
	}

	/** Generate Code shows the code from /random; OK ends it (one /timeup) and reloads. */
	@Test
	public void generateCode() throws Exception {
		SendNotificationActivity screen = Pairing.sendNotification(Pairing.settings(Pairing.home()));
		Pairing.toggleNotifications(screen);
		Pairing.click(screen, 3);
		AlertDialog dialog = Pairing.alert();
		String code = Pairing.message(dialog).replace("Enter this code on the other device: ", "");
		assertTrue(code.matches("\\d{4}"));
		Map<?, ?> codes = (Map<?, ?>) Pairing.field(MonitorServer.class, server, "codes");
		assertEquals(Collections.singletonMap(code, AppState.registrationId), codes);

		// the other phone enters the code while the dialog is up
		Pairing.post("register", "{\"DEVICENAME\":\"Kitchen(XY9)\",\"DEVICETOKEN\":\"gcm-kitchen\","
				+ "\"DEVICEIMEI\":\"1\"}");
		assertEquals("{\"STATUS\":\"paired\"}", Pairing.post("pair", "{\"RANDOM\":\"" + code
				+ "\",\"DEVICETOKEN\":\"gcm-kitchen\",\"DEVICEIMEI\":\"1\"}"));
		List<String> requests = Pairing.requests(server);
		Pairing.ok(dialog);
		assertEquals(Arrays.asList("timeup", "pairlist"), Pairing.endpoints(requests));
		assertTrue(codes.isEmpty());
		assertEquals(Arrays.asList("Kitchen(XY9)"), Pairing.devices(screen));

		// the server can't be reached: the failure is shown, not the code from before
		server.stop();
		Pairing.click(screen, 3);
		assertEquals(screen.getString(R.string.msg_failure), Pairing.message(Pairing.alert()));
	}

	/**
	 * A code the other phone asked for, typed here, pairs the two both ways, in one request.
	 * A code sent while the server can't be reached gets no earlier answer.
	 */
	@Test
	public void enterCodePairs() throws Exception {
		SendNotificationActivity screen = Pairing.sendNotification(Pairing.settings(Pairing.home()));
		Pairing.toggleNotifications(screen);
		String code = Pairing.otherPhoneCode("Kitchen(XY9)", "gcm-kitchen");
		List<String> requests = Pairing.requests(server);
		Pairing.enterCode(screen, code);
		assertEquals(Arrays.asList("pair"), Pairing.endpoints(requests));
		AlertDialog said = Pairing.alert();
		assertEquals("Device Paired.", Pairing.message(said));
		Pairing.ok(said);
		assertEquals(Arrays.asList("Kitchen(XY9)"), Pairing.devices(screen));
		assertEquals("{\"DEVICELIST\":[{\"Nursery(AB1)\":\"" + AppState.registrationId + "\"}]}",
				Pairing.post("pairlist", KITCHEN_LIST));

		server.stop();
		Pairing.enterCode(screen, code);
		assertNull(screen.pairResponse);
	}

	/** A wrong code and a second pairing with the same phone are refused, and named. */
	@Test
	public void wrongCodeAndAlreadyPaired() throws Exception {
		SendNotificationActivity screen = Pairing.sendNotification(Pairing.settings(Pairing.home()));
		Pairing.toggleNotifications(screen);
		String code = Pairing.otherPhoneCode("Kitchen(XY9)", "gcm-kitchen");
		Pairing.enterCode(screen, "0000");
		assertEquals(screen.getString(R.string.msg_wrong_random), Pairing.message(Pairing.alert()));
		Pairing.ok(Pairing.alert());
		assertEquals(Collections.emptyList(), Pairing.devices(screen));

		Pairing.enterCode(screen, code);
		Pairing.ok(Pairing.alert());
		Pairing.enterCode(screen, Pairing.otherPhoneCode("Kitchen(XY9)", "gcm-kitchen"));
		assertEquals(screen.getString(R.string.msg_already_paired), Pairing.message(Pairing.alert()));
		Pairing.ok(Pairing.alert());
		assertEquals(Arrays.asList("Kitchen(XY9)"), Pairing.devices(screen));
	}

	/** A selected device is saved as push target; Unpair removes one everywhere. */
	@Test
	public void selectAndUnpair() throws Exception {
		Setting_Activity settings = Pairing.settings(Pairing.home());
		Pairing.paired("Kitchen(XY9)", "gcm-kitchen");
		Pairing.paired("Garden(GX2)", "gcm-garden");
		SendNotificationActivity screen = Pairing.sendNotification(settings);
		Pairing.toggleNotifications(screen);
		Pairing.click(screen, 7);
		SharedPreferences targets = screen.getSharedPreferences("Send Notification",
				Context.MODE_PRIVATE);
		assertEquals("gcm-garden", targets.getString("SelectedDeviceTokens", null));

		Pairing.unpair(screen, 6);
		assertEquals("Unpaired", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Garden(GX2)"), Pairing.devices(screen));
		assertEquals("{\"DEVICELIST\":[{}]}", Pairing.post("pairlist", KITCHEN_LIST));
	}

	/** A device is a target only while notifications are ON, and a second click drops it. */
	@Test
	public void selectionNeedsNotificationsOn() throws Exception {
		Setting_Activity settings = Pairing.settings(Pairing.home());
		Pairing.paired("Kitchen(XY9)", "gcm-kitchen");
		SendNotificationActivity screen = Pairing.sendNotification(settings);
		SharedPreferences targets = screen.getSharedPreferences("Send Notification",
				Context.MODE_PRIVATE);
		Pairing.click(screen, 6);
		assertFalse(targets.contains("SelectedDeviceTokens"));
		Pairing.toggleNotifications(screen);
		Pairing.click(screen, 6);
		assertEquals("gcm-kitchen", targets.getString("SelectedDeviceTokens", null));
		Pairing.click(screen, 6);
		assertEquals("", targets.getString("SelectedDeviceTokens", null));
	}
}
