/*
 * Gives the tests a fresh library for each test by resetting static fields through reflection and
 * then building a new DxDrmDlc. It also writes input files under the app's files directory, and
 * builds rights XML, DCF containers, multipart DRM messages, PlayReady headers, initiators and
 * deterministic byte arrays. Tests call drm() or reset() first, because the singletons and the
 * clock flag otherwise carry over from the previous test.
 */
package com.brivolor.drmdlc.api;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Shared test helper: resets the library's process-wide state between tests, grants the
 * permissions, and writes the files the engine stand-in reads.
 */
final class DrmTestSupport {

	/**
	 * All five permissions that getDxDrmDlc checks; DxDrmDlcSetupTest grants a subset of them to
	 * make the check fail.
	 */
	static final String[] PERMISSIONS = { Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.BLUETOOTH,
			Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.READ_PHONE_STATE };

	private DrmTestSupport() {
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Static state of DxDrmDlc, DxDrmClient and DxPlatformUtils outlives a test: reset it. */
	static void reset() {
		set(DxDrmDlc.class, "g_dxDrmDlc", null);
		set(DxDrmDlc.class, "bInitialized", false);
		set(DxDrmDlc.class, "mLogConfig", null);
		set(DxDrmDlc.class, "mDrmClient", null);
		set(DxDrmDlc.class, "g_isClockSet", false);
		set(DxDrmDlc.class, "mHttpTimeoutInSec", 60);
		set(DxDrmClient.class, "g_dxDrmClient", null);
		set(DxPlatformUtils.class, "gContext", null);
		// The clock URL is a JVM-wide system property, so it must be cleared too, or a time server
		// from one test would set the clock in the next.
		System.clearProperty(StandInEngine.CLOCK_URL_PROPERTY);
	}

	/**
	 * Writes a static field, so f.set takes null as the target; a renamed or removed field
	 * surfaces as an AssertionError instead of a silently skipped reset.
	 */
	private static void set(Class<?> c, String name, Object value) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			f.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A fresh library instance with all its permissions granted. */
	static IDxDrmDlc drm() throws Exception {
		// Resetting comes first so getDxDrmDlc builds a new instance instead of returning the last
		// test's singleton.
		reset();
		// Permissions must be granted before getDxDrmDlc runs, because that call is what checks
		// them.
		shadowOf(app()).grantPermissions(PERMISSIONS);
		return DxDrmDlc.getDxDrmDlc(app());
	}

	/**
	 * Writes under getFilesDir and overwrites any file of the same name left by an earlier step.
	 */
	static File file(String name, byte[] data) throws IOException {
		File f = new File(app().getFilesDir(), name);
		Files.write(f.toPath(), data);
		return f;
	}

	static File file(String name, String text) throws IOException {
		return file(name, text.getBytes(StandardCharsets.UTF_8));
	}

	/** OMA DRM v1 rights XML for one content: a permission element and its constraint XML. */
	static String rights(String cid, String permission, String constraint) {
		return "<o-ex:rights xmlns:o-ex=\"http://odrl.net/1.1/ODRL-EX\" xmlns:o-dd=\"http://odrl.net/1.1/ODRL-DD\">"
				+ "<o-ex:context><o-dd:version>1.0</o-dd:version></o-ex:context><o-ex:agreement><o-ex:asset>"
				+ "<o-ex:context><o-dd:uid>" + cid + "</o-dd:uid></o-ex:context></o-ex:asset><o-ex:permission>"
				+ "<o-dd:" + permission + ">"
				+ (constraint == null ? "" : "<o-ex:constraint>" + constraint + "</o-ex:constraint>")
				+ "</o-dd:" + permission + "></o-ex:permission></o-ex:agreement></o-ex:rights>";
	}

	/** An OMA DRM v1 DCF holding data in the clear, with headers given as "Name: value" lines. */
	static byte[] dcf(String cid, String contentType, byte[] data, String... headers) {
		StandInFormats.Dcf d = new StandInFormats.Dcf();
		d.contentType = contentType;
		d.contentUri = cid;
		d.data = data;
		for (String h : headers) {
			d.headers.put(h.substring(0, h.indexOf(':')), h.substring(h.indexOf(':') + 1).trim());
		}
		return d.toBytes();
	}

	/** A DRM message with a rights part (when given) and one content part. */
	static byte[] message(String rightsXml, String contentId, String contentType, byte[] data) {
		// The delimiter is "--boundary-1", and the message closes with "--boundary-1--". When
		// rightsXml is null the message carries only the content part.
		StringBuilder m = new StringBuilder("--boundary-1\r\n");
		if (rightsXml != null) {
			m.append("Content-Type: application/vnd.oma.drm.rights+xml\r\nContent-Transfer-Encoding: binary\r\n\r\n")
					.append(rightsXml).append("\r\n--boundary-1\r\n");
		}
		m.append("Content-Type: ").append(contentType).append("\r\nContent-ID: <").append(contentId)
				.append(">\r\nContent-Transfer-Encoding: binary\r\n\r\n")
				.append(new String(data, StandardCharsets.ISO_8859_1)).append("\r\n--boundary-1--\r\n");
		// ISO-8859-1 maps each byte to one char and back, so the binary payload survives the
		// String round trip unchanged, which UTF-8 would not guarantee.
		return m.toString().getBytes(StandardCharsets.ISO_8859_1);
	}

	static String header(String kid, String laUrl) {
		return "<Header><KID>" + kid + "</KID><LA_URL>" + laUrl + "</LA_URL></Header>";
	}

	static String initiator(String kid, String laUrl, String customData) {
		return "<PlayReadyInitiator><LicenseAcquisition>" + header(kid, laUrl) + "<CustomData>" + customData
				+ "</CustomData></LicenseAcquisition></PlayReadyInitiator>";
	}

	/**
	 * Fills a byte array by the rule i*7+3 wrapped to a byte: bytes(3) is {3, 10, 17}, and index
	 * 40 gives 283, stored as 27.
	 */
	static byte[] bytes(int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++) {
			b[i] = (byte) (i * 7 + 3);
		}
		return b;
	}
}
