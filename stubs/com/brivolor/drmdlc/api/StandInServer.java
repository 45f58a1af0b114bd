package com.brivolor.drmdlc.api;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * STAND-IN (test host only) for the servers the DRM engine talks to: a content server for
 * downloads (/files/NAME), a licence server (/licence), a personalization server (/personalize)
 * and a secure clock server (/time). One small HTTP/1.1 server on 127.0.0.1 with a port chosen at
 * start. It is written on a plain socket so that header names go out as written ("Content-Type"):
 * the JDK's HttpURLConnection, unlike Android's, looks response headers up case-sensitively.
 */
final class StandInServer {

	/** One request as the server saw it. */
	static final class Seen {
		final String path;
		final Map<String, List<String>> headers;
		final String body;

		Seen(String path, Map<String, List<String>> headers, String body) {
			this.path = path;
			this.headers = headers;
			this.body = body;
		}

		String header(String name) {
			for (Map.Entry<String, List<String>> e : headers.entrySet()) {
				if (e.getKey().equalsIgnoreCase(name)) {
					return String.join(",", e.getValue());
				}
			}
			return null;
		}
	}

	private final ServerSocket server;
	private final Map<String, String> fileTypes = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, String> grants = new HashMap<>();
	final Set<String> retiredVersions = new HashSet<>();
	final List<Seen> seen = new ArrayList<>();
	private String login;

	private StandInServer() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(this::serve, "StandInServer");
		t.setDaemon(true);
		t.start();
	}

	private void serve() {
		while (!server.isClosed()) {
			try (Socket c = server.accept()) {
				handle(c);
			} catch (IOException e) {
				// a broken connection ends only itself; a closed server ends the loop
			}
		}
	}

	static StandInServer start() throws IOException {
		return new StandInServer();
	}

	void stop() throws IOException {
		server.close();
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getLocalPort() + path;
	}

	/** Serves data at /files/NAME with its Content-Type. */
	void serve(String name, String contentType, byte[] data) {
		files.put(name, data);
		fileTypes.put(name, contentType);
	}

	/** From now on every request must carry these HTTP Basic credentials, else it gets 401. */
	void requireLogin(String user, String password) {
		login = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
	}

	/** The licence server answers requests for this content ID with this rights XML. */
	void grant(String contentId, String rightsXml) {
		grants.put(contentId, rightsXml);
	}

	synchronized Seen last() {
		return seen.isEmpty() ? null : seen.get(seen.size() - 1);
	}

	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				b.write(c);
			}
		}
		return b.toString(StandardCharsets.ISO_8859_1);
	}

	private void handle(Socket c) throws IOException {
		InputStream in = new BufferedInputStream(c.getInputStream());
		String[] requestLine = line(in).split(" ");
		Map<String, List<String>> headers = new HashMap<>();
		int length = 0;
		for (String h = line(in); !h.isEmpty(); h = line(in)) {
			int colon = h.indexOf(':');
			String name = h.substring(0, colon).trim();
			headers.computeIfAbsent(name, k -> new ArrayList<>()).add(h.substring(colon + 1).trim());
			if (name.equalsIgnoreCase("Content-Length")) {
				length = Integer.parseInt(h.substring(colon + 1).trim());
			}
		}
		String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
		String path = requestLine[1].split("\\?")[0];
		Seen request = new Seen(path, headers, body);
		synchronized (this) {
			seen.add(request);
		}
		OutputStream out = c.getOutputStream();
		if (login != null && !login.equals(request.header("Authorization"))) {
			send(out, 401, "text/plain", "login required".getBytes(StandardCharsets.UTF_8));
		} else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
			String name = path.substring(7);
			send(out, 200, fileTypes.get(name), files.get(name));
		} else if (path.equals("/licence")) {
			String kid = StandInFormats.unescape(StandInFormats.element(body, "KID"));
			String rights = kid == null ? null : grants.get(kid);
			if (rights != null) {
				send(out, 200, StandInFormats.RIGHTS_MIME, rights.getBytes(StandardCharsets.UTF_8));
			} else {
				// The fault comes with status 200: the library reads a response body only with 200.
				send(out, 200, "text/xml; charset=utf-8", fault("no licence for " + kid).getBytes(StandardCharsets.UTF_8));
			}
		} else if (path.equals("/personalize")) {
			send(out, 200, "text/xml; charset=utf-8", personalize(body).getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/time")) {
			String time = "<TimeResponse><Time>" + Instant.now() + "</Time></TimeResponse>";
			send(out, 200, "text/xml; charset=utf-8", time.getBytes(StandardCharsets.UTF_8));
		} else {
			send(out, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static String fault(String customData) {
		return "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
				+ "<faultcode>soap:Server</faultcode><faultstring>Licence request refused</faultstring><detail>"
				+ "<CustomData>" + StandInFormats.escape(customData) + "</CustomData></detail></soap:Fault></soap:Body>"
				+ "</soap:Envelope>";
	}

	private String personalize(String body) {
		String version = StandInFormats.element(body, "AppVersion");
		String session = StandInFormats.element(body, "SessionId");
		String status;
		if (session == null || session.isEmpty()) {
			status = "InvalidCredentials";
		} else if (retiredVersions.contains(version)) {
			status = "VersionTooOld";
		} else {
			status = "OK";
		}
		return "<PersonalizeResponse><Status>" + status + "</Status><DeviceCertificate>device "
				+ StandInFormats.element(body, "DeviceId") + "</DeviceCertificate></PersonalizeResponse>";
	}

	private static void send(OutputStream out, int status, String contentType, byte[] data) throws IOException {
		String reason = status == 200 ? " OK" : status == 401 ? " Unauthorized\r\nWWW-Authenticate: Basic realm=\"drm\"" : " Not Found";
		String head = "HTTP/1.1 " + status + reason + "\r\nContent-Type: "
				+ contentType + "\r\nContent-Length: " + data.length + "\r\nConnection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.ISO_8859_1));
		out.write(data);
		out.flush();
	}
}
