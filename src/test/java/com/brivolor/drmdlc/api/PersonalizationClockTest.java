/*
 * Covers personalization, the secure clock and hand-made challenges. Personalization is run
 * against StandInServer, refused, done locally from provisioning.dat, and kept across a new
 * library instance. The clock is set from the time server named by
 * StandInEngine.CLOCK_URL_PROPERTY. Challenges are posted by send, the way an app would, and their
 * answers fed back. Each test gets a fresh server and library; reset clears the clock property
 * between tests.
 */
package com.brivolor.drmdlc.api;

import static com.brivolor.drmdlc.api.DrmTestSupport.app;
import static com.brivolor.drmdlc.api.DrmTestSupport.bytes;
import static com.brivolor.drmdlc.api.DrmTestSupport.dcf;
import static com.brivolor.drmdlc.api.DrmTestSupport.file;
import static com.brivolor.drmdlc.api.DrmTestSupport.header;
import static com.brivolor.drmdlc.api.DrmTestSupport.initiator;
import static com.brivolor.drmdlc.api.DrmTestSupport.rights;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmUpdateRequiredException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class PersonalizationClockTest {

	private static final String SONG = "cid:song1@example.com";
	/**
	 * A datetime constraint from 2020 to 2099, so the right is valid once the clock is set, and
	 * the test shows only clock state.
	 */
	private static final String SPANNING_NOW = "<o-dd:datetime><o-dd:start>2020-01-01T00:00:00</o-dd:start>"
			+ "<o-dd:end>2099-01-01T00:00:00</o-dd:end></o-dd:datetime>";

	private StandInServer server;
	private IDxDrmDlc drm;

	@Before
	public void setUp() throws Exception {
		server = StandInServer.start();
		drm = DrmTestSupport.drm();
	}

	@After
	public void tearDown() throws IOException {
		server.stop();
	}

	/**
	 * A 100-byte DCF whose Rights-Issuer is the server's licence endpoint.
	 */
	private File song() throws IOException {
		return file("song.dcf", dcf(SONG, "audio/mpeg", bytes(100), "Rights-Issuer: " + server.url("/licence")));
	}

	/** What an app does with a challenge: POST its text to its URL and hand the answer back. */
	private static EDxDrmStatus send(IDxChallenge challenge) throws IOException {
		// Posts the challenge text as UTF-8 with its SOAPAction header, then hands the whole
		// response body to processServerResponse, whose status becomes the result.
		HttpURLConnection c = (HttpURLConnection) new URL(challenge.getServerUrl()).openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("SOAPAction", challenge.getSoapAction());
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(challenge.getChallenge().getBytes(StandardCharsets.UTF_8));
		}
		String response = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		return challenge.processServerResponse(response);
	}

	@Test
	public void personalizationAgainstServerAddsSchemeAndVerifies() throws Exception {
		assertFalse(drm.personalizationVerify());

		drm.performPersonalization("app-2.0", server.url("/personalize").substring("http://".length()), "session-9");

		assertTrue(drm.personalizationVerify());
		assertTrue(server.last().body.contains("<SessionId>session-9</SessionId>"));
		// Deleting personalization through the debug interface makes verification fail again.
		drm.getDebugInterface().deletePersonalization();
		assertFalse(drm.personalizationVerify());
	}

	@Test
	public void personalizationRefusalsMapToTheirExceptions() throws Exception {
		try {
			// A null session id is refused with DX_ERROR_INVALID_CREDENTIALS.
			drm.performPersonalization("app-2.0", server.url("/personalize"), null);
			fail();
		} catch (DrmGeneralFailureException e) {
			assertEquals(EDxDrmStatus.DX_ERROR_INVALID_CREDENTIALS, e.getResult());
		}
		// Marking app-1.0 as retired makes the server demand an update, which maps to
		// DrmUpdateRequiredException.
		server.retiredVersions.add("app-1.0");
		try {
			drm.performPersonalization("app-1.0", server.url("/personalize"), "session-9");
			fail();
		} catch (DrmUpdateRequiredException expected) {
		}
		assertFalse(drm.personalizationVerify());
	}

	@Test
	public void localTestPersonalizationUsesProvisioningAsset() throws Exception {
		// Client-side test personalization ignores the version, server and session arguments and
		// instead personalizes from provisioning.dat in the DxDrm directory.
		drm.getDebugInterface().setClientSideTestPersonalization(true);

		drm.performPersonalization(null, "unused", null);

		assertTrue(drm.personalizationVerify());
		assertTrue(new File(app().getDir("DxDrm", 0), "provisioning.dat").isFile());
	}

	@Test
	public void startupKeepsPersonalizationAndLicencesTheEngineDoesNotAskToDelete() throws Exception {
		drm.getDebugInterface().setClientSideTestPersonalization(true);
		drm.performPersonalization(null, "unused", null);
		File song = song();
		drm.importDrmObject(file("r.dr", rights(SONG, "play", null)).getPath());

		// A fresh library built over the same app storage still finds the personalization and the
		// installed licence.
		drm = DrmTestSupport.drm();

		assertTrue(drm.personalizationVerify());
		assertTrue(drm.verifyRights(song.getPath()));
	}

	@Test
	public void secureClockIsSetFromTimeServer() throws Exception {
		// The time server is named through a system property that must be set before the clock
		// call.
		System.setProperty(StandInEngine.CLOCK_URL_PROPERTY, server.url("/time"));
		assertFalse(drm.verifySecClockSet());

		drm.performSecClockSet();

		assertTrue(drm.verifySecClockSet());
		assertEquals("/time", server.last().path);
	}

	@Test
	public void rightsInfoSetsTheClockItselfAndReportsRealStatus() throws Exception {
		File song = song();
		drm.importDrmObject(file("r.dr", rights(SONG, "play", SPANNING_NOW)).getPath());
		// Before any time server is known, a datetime-limited right reports SECURE_CLOCK_NOT_SET.
		assertEquals(IDxRightsInfo.RightsStatus.SECURE_CLOCK_NOT_SET, drm.getRightsInfo(app(), song.getPath())[0].getStatus());
		System.setProperty(StandInEngine.CLOCK_URL_PROPERTY, server.url("/time"));

		// Once the property names a time server, getRightsInfo sets the clock by itself and
		// reports VALID.
		assertEquals(IDxRightsInfo.RightsStatus.VALID, drm.getRightsInfo(app(), song.getPath())[0].getStatus());
		assertTrue(drm.verifySecClockSet());
	}

	@Test
	public void challengesCarryTheirInputAndInstallWhatComesBack() throws Exception {
		File song = song();
		server.grant(SONG, rights(SONG, "play", null));

		// The server grants a personalization, so verification succeeds after the answer is
		// processed.
		IDxChallenge pers = drm.generatePersonalizationChallenge("user-1", server.url("/personalize"));
		assertEquals(server.url("/personalize"), pers.getServerUrl());
		assertEquals("Personalize", pers.getSoapAction());
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, send(pers));
		assertTrue(drm.personalizationVerify());

		IDxChallenge fromInitiator = drm.generateChallengeFromInitiator(
				file("go.xml", initiator(SONG, server.url("/licence"), "shop-1")).getPath());
		assertTrue(fromInitiator.getChallenge().contains("<KID>" + SONG + "</KID><CustomData>shop-1</CustomData>"));
		assertEquals("AcquireLicense", fromInitiator.getSoapAction());
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, send(fromInitiator));
		IDxChallenge fromContent = drm.generateLicenseChallengeFromContent(song.getPath());
		assertEquals(server.url("/licence"), fromContent.getServerUrl());
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, send(fromContent));
		IDxChallenge fromHeader = drm.generateLicenseChallengeFromDrmHeader(header(SONG, server.url("/licence")));
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, send(fromHeader));
		// The initiator, content and header challenges each installed one licence for SONG, giving
		// three.
		assertEquals(3, drm.getRightsInfo(app(), song.getPath()).length);

		IDxChallenge unknown = drm.generateLicenseChallengeFromDrmHeader(header("cid:x", server.url("/licence")));
		// The server grants nothing for cid:x, so the engine reports
		// DX_ERROR_CANNOT_ACQUIRE_RIGHTS as a status instead of throwing.
		assertEquals(EDxDrmStatus.DX_ERROR_CANNOT_ACQUIRE_RIGHTS, send(unknown));
	}

	@Test
	public void secClockChallengeSetsTheDrmClock() throws Exception {
		File song = song();
		drm.importDrmObject(file("r.dr", rights(SONG, "play", SPANNING_NOW)).getPath());
		System.setProperty(StandInEngine.CLOCK_URL_PROPERTY, server.url("/time"));

		IDxChallenge clock = drm.generateSecClockChallenge();
		assertEquals("GetTime", clock.getSoapAction());
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, send(clock));

		// With the property cleared, VALID can only come from the clock that the GetTime answer
		// already set.
		System.clearProperty(StandInEngine.CLOCK_URL_PROPERTY);
		assertEquals(IDxRightsInfo.RightsStatus.VALID, drm.getRightsInfo(app(), song.getPath())[0].getStatus());
	}

	/**
	 * Requires the exception's status to be exactly DX_ERROR_GENERAL_FAILURE, not merely that
	 * type.
	 */
	private static void assertGeneralFailure(ThrowingRunnable call) {
		DrmGeneralFailureException e = assertThrows(DrmGeneralFailureException.class, call);
		assertEquals(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE, e.getResult());
	}

	@Test
	public void unusableChallengeInputIsGeneralFailure() throws Exception {
		// Unusable inputs each fail with the general-failure status: a missing initiator file, a
		// file that is not DRM content, a header without a KID, and a null server URL.
		File plain = file("plain.mp3", bytes(50));

		assertGeneralFailure(() -> drm.generateChallengeFromInitiator(new File(app().getFilesDir(), "none.xml").getPath()));
		assertGeneralFailure(() -> drm.generateLicenseChallengeFromContent(plain.getPath()));
		assertGeneralFailure(() -> drm.generateLicenseChallengeFromDrmHeader("<Header/>"));
		assertGeneralFailure(() -> drm.generatePersonalizationChallenge("user", null));
	}
}
