/*
 * Runs the library's network jobs against a local StandInServer: downloading DRM messages and DCF
 * files, running initiators, acquiring and renewing rights, and the failure paths for a SOAP
 * fault, a login demand, an unreachable port and a connect timeout. Each test starts a fresh
 * server and a fresh library, and mounts external storage so downloads land in its download
 * folder. Assertions read server.last() to see the request that was sent, and read rights back
 * with getRightsInfo or verifyRights.
 */
package com.brivolor.drmdlc.api;

import static com.brivolor.drmdlc.api.DrmTestSupport.app;
import static com.brivolor.drmdlc.api.DrmTestSupport.bytes;
import static com.brivolor.drmdlc.api.DrmTestSupport.dcf;
import static com.brivolor.drmdlc.api.DrmTestSupport.file;
import static com.brivolor.drmdlc.api.DrmTestSupport.initiator;
import static com.brivolor.drmdlc.api.DrmTestSupport.message;
import static com.brivolor.drmdlc.api.DrmTestSupport.rights;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import android.os.Environment;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {

	/**
	 * Content id shared by the DCF files and the rights that the tests grant for them.
	 */
	private static final String SONG = "cid:song1@example.com";

	private StandInServer server;
	private IDxDrmDlc drm;
	private File download;

	@Before
	public void setUp() throws Exception {
		// The server is started before the library so its URL can go into files and initiators.
		server = StandInServer.start();
		drm = DrmTestSupport.drm();
		// External storage is reported as mounted and the download folder is given block
		// statistics, so the library can save downloads there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		download = new File(Environment.getExternalStorageDirectory(), "download");
		ShadowStatFs.registerStats(download, 100000, 100000, 100000);
	}

	@After
	public void tearDown() throws IOException {
		server.stop();
	}

	/**
	 * Writes a 3000-byte clear DCF for SONG whose Rights-Issuer header tells the library where to
	 * request a licence.
	 */
	private File song(String rightsIssuer) throws IOException {
		return file("song.dcf", dcf(SONG, "audio/mpeg", bytes(3000), "Rights-Issuer: " + rightsIssuer));
	}

	@Test
	public void downloadsAreSavedUnderDownloadWithTheirLicence() throws Exception {
		server.serve("tune.dm", StandInFormats.MESSAGE_MIME, message(rights("cid:tune@example.com", "play",
				"<o-dd:count>4</o-dd:count>"), "tune@example.com", "audio/mpeg", bytes(9000)));
		drm.setCookies(new String[] { "s=1" });

		drm.importDrmObject(Uri.parse(server.url("/files/tune.dm")));
		// Cookies set beforehand are sent with the download request.
		assertEquals("s=1", server.last().header("Cookie"));
		// Importing the same message twice saves the second copy as tune_1.dcf instead of
		// overwriting tune.dcf.
		drm.importDrmObject(Uri.parse(server.url("/files/tune.dm")));

		File saved = new File(download, "tune.dcf");
		assertEquals("cid:tune@example.com", StandInFormats.Dcf.read(saved).contentUri);
		assertArrayEquals(bytes(9000), StandInFormats.Dcf.read(saved).data);
		assertTrue(new File(download, "tune_1.dcf").isFile());
		// The rights part of the message was installed, so the saved file reports 4 plays left.
		assertEquals(4, drm.getRightsInfo(app(), saved.getPath())[0].getCountLeft());

		// A plain DCF download is stored byte for byte as served, with no rewrapping.
		byte[] clip = dcf("cid:clip@example.com", "video/mp4", bytes(5000));
		server.serve("clip.dcf", StandInFormats.DCF_MIME, clip);
		drm.importDrmObject(Uri.parse(server.url("/files/clip.dcf")));
		assertArrayEquals(clip, java.nio.file.Files.readAllBytes(new File(download, "clip.dcf").toPath()));
	}

	@Test
	public void initiatorFromUrlInstallsLicenceFromItsServer() throws Exception {
		// The Rights-Issuer address cannot be reached, so a licence can only come from the
		// initiator's own LA_URL.
		File song = song("http://unused.invalid/");
		server.grant(SONG, rights(SONG, "play", null));
		server.serve("go.xml", StandInFormats.INITIATOR_MIME,
				initiator(SONG, server.url("/licence"), "shop-42").getBytes());

		drm.executeInitiator(server.url("/files/go.xml"));

		assertTrue(drm.verifyRights(song.getPath()));
		// The initiator's custom data is forwarded in the licence request body.
		assertTrue(server.last().body.contains("<CustomData>shop-42</CustomData>"));
	}

	@Test
	public void initiatorFileInPathAndUriFormsInstallsLicence() throws Exception {
		File song = song("http://unused.invalid/");
		server.grant(SONG, rights(SONG, "play", "<o-dd:count>2</o-dd:count>"));
		File init = file("go.xml", initiator(SONG, server.url("/licence"), "c"));

		// The same file is run once as a plain path and once as a Uri, and each run installs one
		// licence, so two rights are expected.
		drm.executeInitiator(init.getPath());
		drm.executeInitiator(Uri.parse(init.getPath()));

		assertEquals(2, drm.getRightsInfo(app(), song.getPath()).length);
		try {
			// A missing initiator file surfaces as IOException rather than a DRM exception.
			drm.executeInitiator(new File(app().getFilesDir(), "none.xml").getPath());
			fail();
		} catch (IOException expected) {
		}
	}

	@Test
	public void silentAcquisitionUsesSilentUrlElseRightsIssuerWithCustomDataAndCookies() throws Exception {
		File song = song(server.url("/licence"));
		server.grant(SONG, rights(SONG, "play", null));
		// Two cookies are joined as "a=1; b=2" into one Cookie header.
		drm.setCookies(new String[] { "a=1", "b=2" });

		// With no silent URL given, the request goes to the DCF's Rights-Issuer.
		drm.acquireRights(song.getPath(), "custom-1", null);
		assertEquals("a=1; b=2", server.last().header("Cookie"));
		assertTrue(server.last().body.contains("<KID>cid:song1@example.com</KID><CustomData>custom-1</CustomData>"));

		// other.dcf has the same content id but an unreachable Rights-Issuer, so this acquisition
		// succeeds only through the explicit URL passed in.
		File other = file("other.dcf", dcf(SONG, "audio/mpeg", bytes(10), "Rights-Issuer: http://unused.invalid/"));
		drm.acquireRights(app(), Uri.fromFile(other), "custom-2", server.url("/licence"));
		// Renewals by path and by Uri each add another licence for SONG; together with the two
		// acquisitions that makes four.
		drm.renewRights(song.getPath(), "custom-3");
		drm.renewRights(app(), Uri.fromFile(song), "custom-4");

		assertTrue(server.last().body.contains("<CustomData>custom-4</CustomData>"));
		assertEquals(4, drm.getRightsInfo(app(), song.getPath()).length);
	}

	@Test
	public void unknownContentEndsInSoapErrorWithServersCustomData() throws Exception {
		// Nothing is granted for SONG, so the server answers with a SOAP fault whose custom data
		// names the content.
		File song = song(server.url("/licence"));
		try {
			drm.acquireRights(song.getPath(), "custom", null);
			fail();
		} catch (DrmServerSoapErrorException e) {
			assertEquals("no licence for " + SONG, e.getCustomData());
			assertTrue(e.getSoapErrorBody().contains("<soap:Fault>"));
		}
		assertFalse(drm.verifyRights(song.getPath()));
	}

	@Test
	public void serverDemandingLoginFailsTheJobUntilCredentialsAreGiven() throws Exception {
		File song = song(server.url("/licence"));
		server.grant(SONG, rights(SONG, "play", null));
		byte[] init = initiator(SONG, server.url("/licence"), "c").getBytes();
		// From here on the server refuses requests that lack these credentials.
		server.requireLogin("a", "b");
		try {
			drm.acquireRights(song.getPath(), null, null);
			fail();
		} catch (DrmGeneralFailureException e) {
			// The message names the host taken from the server URL.
			assertEquals("HTTP authentication required by 127.0.0.1", e.getMessage());
		}
		try {
			// An initiator run fails the same way and installs nothing.
			drm.executeInitiator(file("go.xml", init).getPath());
			fail();
		} catch (DrmGeneralFailureException expected) {
		}
		assertFalse(drm.verifyRights(song.getPath()));

		// The program answers the demand with credentials and a retry of the same request.
		DrmImportEngine engine = new DrmImportEngine(init, null, null);
		engine.setImportListener(new DrmImportListener());
		try {
			engine.start();
			fail();
		} catch (DrmHttpAuthenticationRequired expected) {
		}
		// A null first argument is passed with user "a" and password "b"; the retry then repeats
		// the refused request with the login header that the next assertion checks.
		engine.setHttpCredentials(null, "a", "b");
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, engine.retryHttpRequestWithCredentials());
		assertEquals("Basic YTpi", server.last().header("Authorization"));
		assertTrue(drm.verifyRights(song.getPath()));
	}

	@Test
	public void unreachableServerIsCommunicationFailure() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
		// so connections to it are refused.
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			port = s.getLocalPort();
		}
		File song = song("http://127.0.0.1:" + port + "/licence");
		try {
			drm.acquireRights(song.getPath(), null, null);
			fail();
		} catch (DrmCommunicationFailureException expected) {
		}
		try {
			// A failed download maps to the same communication exception as a failed licence
			// request.
			drm.importDrmObject(Uri.parse("http://127.0.0.1:" + port + "/files/x.dm"));
			fail();
		} catch (DrmCommunicationFailureException expected) {
		}
	}

	@Test
	public void networkTimeoutIsClampedAndReachesConnections() throws Exception {
		List<Socket> fillers = new ArrayList<>();
		// Backlog 1 and no accept calls: the filler sockets use up the queue, so later connects
		// hang until they time out instead of being refused.
		try (ServerSocket full = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// At most four fillers are tried, and filling stops at the first connect that fails
			// within 200 ms, because the queue is then full.
			for (int i = 0; i < 4; i++) {
				Socket s = new Socket();
				try {
					s.connect(full.getLocalSocketAddress(), 200);
					fillers.add(s);
				} catch (IOException backlogFull) {
					s.close();
					break;
				}
			}
			File song = song("http://127.0.0.1:" + full.getLocalPort() + "/licence");
			// A one-second timeout is requested; the elapsed-time window below shows it was raised
			// before use.
			drm.setConfigurationParams(EDxConfigurationParams.DX_DRM_OPERATION_NETWORK_TIMEOUT, 1);

			long start = System.nanoTime();
			try {
				drm.acquireRights(song.getPath(), null, null);
				fail();
			} catch (DrmCommunicationFailureException expected) {
			}
			// The POST connects twice (body, then response), each waiting the clamped 5 s.
			long seconds = (System.nanoTime() - start) / 1_000_000_000L;
			// Two 5-second waits give about 10 s, so the window of 9 to under 15 s fits the raised
			// value and rules out both 1 s and the 60 s default.
			assertTrue("took " + seconds + " s", seconds >= 9 && seconds < 15);
		} finally {
			for (Socket s : fillers) {
				s.close();
			}
		}
	}
}
