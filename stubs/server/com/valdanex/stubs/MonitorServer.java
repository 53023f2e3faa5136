package com.valdanex.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Replacement for the app's own server (/MonitorBaby/rest/*, port 8080), which can't be had: a
 * small working server on loopback that keeps registered devices, pairing codes and pairs while it
 * runs, and prints each mail and push it delivers. stubs/hosts points the app's server names here.
 * Start alone: java stubs/server/com/valdanex/stubs/MonitorServer.java
 */
public class MonitorServer {

	/** Registered devices: token to name. */
	final Map<String, String> devices = new LinkedHashMap<String, String>();
	/** Open pairing codes: code to the token of the device that asked for it. */
	final Map<String, String> codes = new LinkedHashMap<String, String>();
	/** Pairs, both ways: token to the tokens it is paired with. */
	final Map<String, Set<String>> pairs = new LinkedHashMap<String, Set<String>>();
	/** Delivered mails and pushes, as printed. */
	public final List<String> delivered = new ArrayList<String>();
	private final Random random = new Random();
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		new MonitorServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public MonitorServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/MonitorBaby/rest/", this::handle);
		server.start();
		System.out.println("MonitorServer listening on 127.0.0.1:" + port);
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String path = exchange.getRequestURI().getPath();
		String endpoint = path.substring(path.lastIndexOf('/') + 1);
		int status = 400;
		String answer = "";
		if (body.trim().length() > 0) {
			synchronized (this) {
				Map<String, Object> json = Json.parse(body);
				String token = (String) json.get("DEVICETOKEN");
				status = 200;
				if ("register".equals(endpoint)) {
					devices.put(token, (String) json.get("DEVICENAME"));
					answer = "SUCCESS";
				} else if ("random".equals(endpoint)) {
					String code;
					do {
						code = String.valueOf(1000 + random.nextInt(9000));
					} while (codes.containsKey(code));
					codes.put(code, token);
					answer = code;
				} else if ("timeup".equals(endpoint)) {
					if (token != null && token.equals(codes.get(json.get("RANDOM")))) {
						codes.remove(json.get("RANDOM"));
					}
					status = 204;
				} else if ("pair".equals(endpoint)) {
					answer = "{\"STATUS\":\"" + pair((String) json.get("RANDOM"), token) + "\"}";
				} else if ("pairlist".equals(endpoint)) {
					StringBuilder list = new StringBuilder();
					for (String other : paired(token)) {
						list.append(list.length() == 0 ? "" : ",").append('"').append(devices.get(other))
								.append("\":\"").append(other).append('"');
					}
					answer = "{\"DEVICELIST\":[{" + list + "}]}";
				} else if ("unpair".equals(endpoint)) {
					String other = (String) json.get("PAIREDDEVICETOKEN");
					paired(token).remove(other);
					paired(other).remove(token);
					answer = "SUCCESS";
				} else if ("push".equals(endpoint)) {
					for (Object to : (List<?>) json.get("PARENTDEVICETOKENS")) {
						deliver("PUSH to " + devices.get(to) + " (" + to + ") from " + devices.get(token)
								+ ": " + json.get("MESSAGE"));
					}
					status = 204;
				} else if ("mail".equals(endpoint)) {
					deliver("MAIL to " + json.get("EMAILID") + " from " + json.get("DEVICENAME")
							+ ": [" + json.get("SUBJECT") + "] " + json.get("BODY"));
				} else {
					status = 404;
				}
			}
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	private String pair(String code, String token) {
		String owner = codes.get(code);
		if (owner == null) {
			return "wrong random";
		}
		if (owner.equals(token) || !devices.containsKey(token)) {
			return "error";
		}
		if (paired(token).contains(owner)) {
			return "already paired";
		}
		paired(token).add(owner);
		paired(owner).add(token);
		return "paired";
	}

	private Set<String> paired(String token) {
		Set<String> set = pairs.get(token);
		if (set == null) {
			set = new LinkedHashSet<String>();
			pairs.put(token, set);
		}
		return set;
	}

	private void deliver(String what) {
		delivered.add(what);
		System.out.println("MonitorServer delivers " + what);
	}

	/** Reads the flat JSON the app sends: one object of strings and arrays of strings. */
	static final class Json {
		private final String text;
		private int at;

		private Json(String text) {
			this.text = text;
		}

		static Map<String, Object> parse(String text) {
			Map<String, Object> object = new LinkedHashMap<String, Object>();
			Json json = new Json(text);
			json.expect('{');
			while (json.peek() != '}') {
				String key = json.string();
				json.expect(':');
				object.put(key, json.peek() == '[' ? json.array() : json.string());
				if (json.peek() == ',') {
					json.at++;
				}
			}
			return object;
		}

		private List<String> array() {
			List<String> items = new ArrayList<String>();
			expect('[');
			while (peek() != ']') {
				items.add(string());
				if (peek() == ',') {
					at++;
				}
			}
			at++;
			return items;
		}

		/** A quoted string; the app does not escape its values, so a quote ends it. */
		private String string() {
			expect('"');
			int end = text.indexOf('"', at);
			String value = text.substring(at, end);
			at = end + 1;
			return value;
		}

		private char peek() {
			while (Character.isWhitespace(text.charAt(at))) {
				at++;
			}
			return text.charAt(at);
		}

		private void expect(char c) {
			if (peek() != c) {
				throw new IllegalArgumentException("expected " + c + " at " + at + " in " + text);
			}
			at++;
		}
	}
}
