/*
 * Robolectric test that starts a MonitorServer on port 8080 before each test and prepares the
 * phone with Pairing.phone(). It configures two paired devices, push notifications and a mail
 * address through the settings screens. It then launches Home and calls its push and mail senders
 * directly, checking the server's delivered messages and the endpoints hit. It also checks that a
 * mail body with quotes and a newline survives as JSON. After the server stops,
 * EmailPoster.sendEmail must return null.
 */
package com.valdanex.settings;

import android.widget.EditText;

import com.valdanex.app.AppStart;
import com.valdanex.app.AppState;
import com.valdanex.app.HomeActivity;
import com.valdanex.app.R;
import com.valdanex.net.EmailPoster;
import com.valdanex.stubs.MonitorServer;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Home's push and mail alerts reach the replacement server, one request each; a mail's
 * text goes as JSON whatever it holds, and a mail that fails returns no earlier answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertDeliveryTest {

	MonitorServer server;

	@Before
	public void start() throws Exception {
		server = new MonitorServer().start(8080);
		Pairing.phone();
	}

	@After
	public void stop() {
		// Stopping in @After frees port 8080 for the next test, even when this one fails.
		server.stop();
	}

	@Test
	public void pushAndMailReachTheServer() throws Exception {
		Setting_Activity settings = Pairing.settings(Pairing.home());
		Pairing.paired("Kitchen(XY9)", "gcm-kitchen");
		Pairing.paired("Garden(GX2)", "gcm-garden");
		SendNotificationActivity screen = Pairing.sendNotification(settings);
		Pairing.toggleNotifications(screen);
		Pairing.click(screen, 6);
		screen.findViewById(R.id.imgvwback_notification_settings).performClick();
		Pairing.click(settings, 5);
		EmailActivity email = Pairing.next(settings, EmailActivity.class);
		((EditText) email.findViewById(R.id.edttxt_email_id)).setText("parent@example.com");
		email.findViewById(R.id.imgvwback_emailactivity_settings).performClick();

		HomeActivity home = (HomeActivity) AppStart.launch();
		// The request log is taken before any send, so index 2 below is the third request: the
		// direct EmailPoster call.
		List<String> requests = Pairing.requests(server);
		// The alerts show only hours and minutes of this time string: 14-May-13_15.08.02 appears
		// as (15.08).
		String time = "14-May-13_15.08.02";
		home.sendPushAlert(time, "Crying Alert!");
		// Pairing.field with a null receiver reads the static emailAddress saved from the email
		// screen.
		home.sendEmailAlert((String) Pairing.field(HomeActivity.class, null, "emailAddress"), time);
		// the push names its sender by the id it came with; the mail's id as the app sent it
		assertEquals(AppState.registrationId, Pairing.field(EmailPoster.class, null, "deviceToken"));
		assertEquals(Arrays.asList(
				"PUSH to Kitchen(XY9) (gcm-kitchen) from Nursery(AB1): Your baby is making noise (15.08).",
				"MAIL to parent@example.com from Nursery(AB1): [Baby Monitor Alert] Your baby is making noise (15.08)."),
				server.delivered);
		assertEquals(Arrays.asList("push", "mail"), Pairing.endpoints(requests));

		String body = "Your baby is making noise.\nShe said \"Mama\".";
		EmailPoster.sendEmail(Pairing.URL + "mail", "Nursery(AB1)", AppState.registrationId,
				"parent@example.com", "Baby Monitor Alert", body);
		// Each request is logged as "mail " followed by its JSON; stripping that prefix lets BODY
		// be parsed and compared with the quotes and newline intact.
		assertEquals(body, new JSONObject(requests.get(2).substring("mail ".length())).getString("BODY"));
		server.stop();
		// With the server stopped the mail fails, and sendEmail must return null rather than the
		// previous answer.
		assertNull(EmailPoster.sendEmail(Pairing.URL + "mail", "Nursery(AB1)", AppState.registrationId,
				"parent@example.com", "Baby Monitor Alert", body));
	}
}
