/*
 * Tests the local HTTP server that serves files from the dxdrm media folder, and
 * DxBluetoothListener's view of A2DP playback. setUp registers DxWebServerProvider, which is
 * expected to start the server, then polls the port before any request is sent. Each test writes
 * uniquely named files, and tearDown deletes them. request sends a raw HTTP/1.1 request and reads
 * until the server closes the connection; assertServed splits that response into head and body to
 * check status, Content-Length and bytes. ShadowPlayingA2dp lets the test decide which connected
 * devices count as playing.
 */
package com.brivolor.drmdlc.api;

import static com.brivolor.drmdlc.api.DrmTestSupport.app;
import static com.brivolor.drmdlc.api.DrmTestSupport.bytes;
import static com.brivolor.drmdlc.api.DrmTestSupport.dcf;
import static com.brivolor.drmdlc.api.DrmTestSupport.file;
import static com.brivolor.drmdlc.api.DrmTestSupport.rights;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreamingAndBluetoothTest.ShadowPlayingA2dp.class)
public class StreamingAndBluetoothTest {

	/** The host's A2DP proxy, which also says which connected devices are playing. */
	@Implements(BluetoothA2dp.class)
	public static class ShadowPlayingA2dp extends ShadowBluetoothA2dp {
		/**
		 * Static so the test can change it without holding the shadow instance. Because it
		 * outlives each test, the Bluetooth test clears it at the end.
		 */
		static final Set<BluetoothDevice> sPlaying = new HashSet<>();

		@Implementation
		protected boolean isA2dpPlaying(BluetoothDevice device) {
			return sPlaying.contains(device);
		}
	}

	private static final File MEDIA = new File("/mnt/sdcard/dxdrm");

	private IDxDrmDlc drm;
	private final Set<File> made = new HashSet<>();

	@Before
	public void setUp() throws Exception {
		drm = DrmTestSupport.drm();
		// The wait is at most about two seconds (100 polls of 20 ms). The loop goes on even if the
		// port never opens, which leaves that failure to the first request.
		Robolectric.setupContentProvider(DxWebServerProvider.class, "com.brivolor.drmdlc.api.webserver");
		MEDIA.mkdirs();
		for (int i = 0; i < 100 && !listening(); i++) {
			Thread.sleep(20);
		}
	}

	@After
	public void tearDown() {
		for (File f : made) {
			f.delete();
		}
	}

	/**
	 * True as soon as a TCP connection succeeds; try-with-resources closes the socket at once.
	 */
	private static boolean listening() {
		try (Socket s = new Socket("127.0.0.1", 5554)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	private File media(String extension, byte[] data) throws IOException {
		// nanoTime makes each name unique across tests and runs. Recording the file in made lets
		// tearDown remove it.
		File f = new File(MEDIA, "t" + System.nanoTime() + extension);
		Files.write(f.toPath(), data);
		made.add(f);
		return f;
	}

	/** The whole raw response to a request, read until the server closes the connection. */
	private static String request(String method, String path, String range) throws IOException {
		try (Socket s = new Socket("127.0.0.1", 5554)) {
			OutputStream out = s.getOutputStream();
			// The Range header is sent only when range is given. ISO-8859-1 maps each byte to
			// exactly one char, so binary bodies survive the String round trip byte for byte.
			out.write((method + " " + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n"
					+ (range == null ? "" : "Range: bytes=" + range + "\r\n") + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			return new String(s.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
		}
	}

	private static void assertServed(File f, String range, int status, byte[] expected) throws IOException {
		String response = request("GET", "/" + f.getName(), range);
		// The first blank line ends the headers, and the body starts 4 chars after it. For
		// example, range 100-1099 expects status 206 with Content-Length 1000.
		int end = response.indexOf("\r\n\r\n");
		String head = response.substring(0, end);
		assertTrue(head, head.startsWith("HTTP/1.1 " + status + " "));
		assertTrue(head, head.contains("\r\nContent-Length: " + expected.length + "\r\n"));
		assertArrayEquals(expected, response.substring(end + 4).getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void plainFileIsServedWholeAndByRange() throws Exception {
		byte[] data = bytes(5000);
		File movie = media(".mp4", data);

		// Ranges are inclusive: 100-1099 covers bytes 100 through 1099, which is copyOfRange(100,
		// 1100). An open end such as 4000- runs to the last of the 5000 bytes.
		assertServed(movie, null, 200, data);
		assertServed(movie, "100-1099", 206, Arrays.copyOfRange(data, 100, 1100));
		assertServed(movie, "4000-", 206, Arrays.copyOfRange(data, 4000, 5000));
		// HEAD must send headers only, ending in the blank line with no body. The header order and
		// values are matched exactly.
		assertTrue(request("HEAD", "/" + movie.getName(), null).endsWith("Content-Length: 5000\r\n"
				+ "Connection: close\r\nContent-Type: video/mp4\r\n\r\n"));
	}

	@Test
	public void dcfWithValidLicenceIsServedInTheClearAndUsesACount() throws Exception {
		byte[] data = bytes(3000);
		File song = media(".dcf", dcf("cid:stream@example.com", "audio/mpeg", data));
		// The licence allows 3 plays, yet after three GETs (whole file, a range and 0-) countLeft
		// is 2. Only one count is used across all these requests, and each body is the clear
		// payload rather than the DCF bytes on disk.
		drm.importDrmObject(file("r.dr", rights("cid:stream@example.com", "play", "<o-dd:count>3</o-dd:count>")).getPath());

		assertServed(song, null, 200, data);
		assertServed(song, "600-1799", 206, Arrays.copyOfRange(data, 600, 1800));
		assertServed(song, "0-", 206, data);

		assertEquals(2, drm.getRightsInfo(app(), song.getPath())[0].getCountLeft());
	}

	@Test
	public void dcfWithoutLicenceMissingFileAndOutsidePathGetNoContent() throws Exception {
		File locked = media(".dcf", dcf("cid:locked@example.com", "audio/mpeg", bytes(700)));
		// A DCF without a licence, a missing file and a path climbing out with .. all get an empty
		// response: the server closes the connection without sending even a status line.
		String[] requests = { "/" + locked.getName(), "/missing.mp4", "/../../etc/hostname" };
		for (String path : requests) {
			assertEquals(path, "", request("GET", path, null));
		}
	}

	@Test
	public void serviceStartsServerWhenBound() throws Exception {
		DxWebServerService service = Robolectric.buildService(DxWebServerService.class).create().get();

		// onBind returns a LocalBinder whose getService is this same service, and the port must be
		// listening afterwards.
		DxWebServerService.LocalBinder binder = (DxWebServerService.LocalBinder) service.onBind(new Intent());

		assertSame(service, binder.getService());
		assertTrue(listening());
	}

	@Test
	public void bluetoothListenerFollowsTheA2dpProxy() {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// A shadowed proxy that the adapter hands to listeners. The headset is connected but is
		// not playing yet.
		BluetoothA2dp proxy = Shadow.newInstanceOf(BluetoothA2dp.class);
		shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, proxy);
		BluetoothDevice headset = adapter.getRemoteDevice("00:11:22:33:44:55");
		ShadowPlayingA2dp shadow = Shadow.extract(proxy);
		shadow.addDevice(headset, BluetoothProfile.STATE_CONNECTED);
		DxBluetoothListener listener = new DxBluetoothListener();
		assertFalse(listener.isBluetoothStreaming());

		// getProfileProxy delivers the proxy to the listener, but isBluetoothStreaming stays false
		// until a connected device is in sPlaying.
		assertTrue(adapter.getProfileProxy(app(), listener, BluetoothProfile.A2DP));
		assertFalse(listener.isBluetoothStreaming());
		ShadowPlayingA2dp.sPlaying.add(headset);
		assertTrue(listener.isBluetoothStreaming());

		// Closing the proxy disconnects the listener, so it reports false even though sPlaying
		// still holds the headset.
		adapter.closeProfileProxy(BluetoothProfile.A2DP, proxy);
		assertFalse(listener.isBluetoothStreaming());
		ShadowPlayingA2dp.sPlaying.clear();
	}
}
