/*
 * Exercises the IDxDrmDlc facade under Robolectric against files written by DrmTestSupport. setUp
 * gets drm from DrmTestSupport.drm() and writes three files into app storage: a protected song, a
 * protected clip and an unprotected file. Each test then installs its own licences through
 * importDrmObject and checks what isDrmContent, getRightsInfo, verifyRights, deleteRights and
 * getDeviceID report. The tests assume no licence exists for either content ID until they install
 * one. MediaStoreProvider maps content URIs to file paths for the Uri overloads, and
 * StandInEngine.setDrmTime moves the DRM clock to test time-window statuses.
 */
package com.brivolor.drmdlc.api;

import static com.brivolor.drmdlc.api.DrmTestSupport.app;
import static com.brivolor.drmdlc.api.DrmTestSupport.bytes;
import static com.brivolor.drmdlc.api.DrmTestSupport.dcf;
import static com.brivolor.drmdlc.api.DrmTestSupport.file;
import static com.brivolor.drmdlc.api.DrmTestSupport.message;
import static com.brivolor.drmdlc.api.DrmTestSupport.rights;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.android.internal.os.BackgroundThread;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProtectedFilesTest {

	/**
	 * Content IDs written into the song and clip DCFs. A rights document applies to a DCF only
	 * through this ID, so install(rights(SONG, ...)) licenses song and never clip.
	 */
	private static final String SONG = "cid:song1@example.com";
	private static final String CLIP = "cid:clip2@example.com";

	private IDxDrmDlc drm;
	private File song;
	private File clip;
	private File plain;

	@Before
	public void setUp() throws Exception {
		drm = DrmTestSupport.drm();
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		// Only the song carries an extra header line. The plain file has no DCF wrapping at all,
		// so every check on it exercises the unprotected branch.
		song = file("song.dcf", dcf(SONG, "audio/mpeg", bytes(3000), "Content-Name: Song"));
		clip = file("clip.dcf", dcf(CLIP, "video/mp4", bytes(2000)));
		plain = file("plain.mp3", bytes(500));
	}

	/**
	 * Writes a rights document and imports it at once. Licences accumulate in the engine across
	 * calls, which rightsInfoReportsConstraintsAndStatus relies on when it installs two licences
	 * for CLIP.
	 */
	private void install(String rightsXml) throws Exception {
		drm.importDrmObject(file("licence.dr", rightsXml).getPath());
	}

	/**
	 * Maps id to the file's path in the provider and returns a content URI ending in that id, so
	 * the Uri overloads can be tested on a media-store reference rather than a file URI.
	 */
	private static Uri media(String id, File f) {
		MediaStoreProvider.sPaths.put(id, f.getPath());
		return Uri.parse("content://media/external/audio/media/" + id);
	}

	@Test
	public void importedMessageBecomesDcfWithItsLicenceAndIsScanned() throws Exception {
		// The message bundles a two-play licence with its payload. The rights use the cid: form of
		// the ID given to the message, so the embedded licence matches the content.
		File msg = file("tune.dm", message(rights("cid:tune@example.com", "play", "<o-dd:count>2</o-dd:count>"),
				"tune@example.com", "audio/mpeg", bytes(1200)));

		drm.importDrmObject(msg.getPath());

		// Import is expected to rewrite the .dm file in place as a DCF at the same path, keeping
		// the payload bytes and the cid: content URI.
		StandInFormats.Dcf written = StandInFormats.Dcf.read(msg);
		assertEquals("cid:tune@example.com", written.contentUri);
		assertArrayEquals(bytes(1200), written.data);
		IDxRightsInfo[] info = drm.getRightsInfo(app(), msg.getPath());
		assertEquals(1, info.length);
		// The count of 2 from the embedded rights is untouched by the import itself.
		assertEquals(2, info[0].getCountLeft());
		assertTrue(drm.verifyRights(msg.getPath()));
		// Runs whatever the import posted to BackgroundThread's looper; the media scan of the
		// rewritten file is expected to be queued there, and it must run before sScanned is
		// checked.
		shadowOf(BackgroundThread.get().getLooper()).idle();
		assertTrue(MediaStoreProvider.sScanned.toString(), MediaStoreProvider.sScanned.contains(msg.getCanonicalPath()));
	}

	@Test
	public void rightsFileInstallsLicenceForDcfOnDevice() throws Exception {
		// No licence exists yet for SONG, so the result flips from false to true only because of
		// the install below.
		assertFalse(drm.verifyRights(song.getPath()));

		install(rights(SONG, "play", null));

		assertTrue(drm.verifyRights(song.getPath()));
		// The Uri overload must agree with the path overload for a file URI.
		assertTrue(drm.verifyRights(app(), Uri.fromFile(song)));
	}

	@Test
	public void isDrmContentInPathAndUriForms() throws Exception {
		assertTrue(drm.isDrmContent(song.getPath()));
		assertFalse(drm.isDrmContent(plain.getPath()));
		assertTrue(drm.isDrmContent(app(), Uri.fromFile(song)));
		// Ids 7 and 8 resolve through MediaStoreProvider.sPaths to the DCF and to the plain file
		// respectively.
		assertTrue(drm.isDrmContent(app(), media("7", song)));
		assertFalse(drm.isDrmContent(app(), media("8", plain)));
		// An empty name and a path to a file that does not exist must both throw
		// FileNotFoundException rather than return false.
		for (String name : new String[] { "", new File(app().getFilesDir(), "none.dcf").getPath() }) {
			try {
				drm.isDrmContent(name);
				fail(name);
			} catch (FileNotFoundException expected) {
			}
		}
	}

	@Test
	public void rightsInfoReportsConstraintsAndStatus() throws Exception {
		// SONG gets a count of 3. CLIP gets two separate licences: a time window for play and a
		// two-day interval for display. getRightsInfo is expected to return one entry per licence,
		// in install order.
		install(rights(SONG, "play", "<o-dd:count>3</o-dd:count>"));
		install(rights(CLIP, "play", "<o-dd:datetime><o-dd:start>2030-01-01T00:00:00</o-dd:start>"
				+ "<o-dd:end>2031-01-01T00:00:00</o-dd:end></o-dd:datetime>"));
		install(rights(CLIP, "display", "<o-dd:interval>P2D</o-dd:interval>"));

		IDxRightsInfo[] songInfo = drm.getRightsInfo(app(), Uri.fromFile(song));
		assertEquals(1, songInfo.length);
		assertEquals(IDxRightsInfo.RightsStatus.VALID, songInfo[0].getStatus());
		assertTrue(songInfo[0].hasCountConstraint());
		assertFalse(songInfo[0].hasTimeConstraint());
		assertEquals(3, songInfo[0].getInitialCount());
		assertEquals(3, songInfo[0].getCountLeft());
		// -1 marks a constraint value the licence does not have; the same holds for getCountLeft
		// on the clip's window licence.
		assertEquals(-1, songInfo[0].getIntervalPeriodInSeconds());

		IDxRightsInfo[] clipInfo = drm.getRightsInfo(app(), clip.getPath());
		assertEquals(2, clipInfo.length);
		// While no secure time is set, a time-window licence reports SECURE_CLOCK_NOT_SET rather
		// than VALID or FUTURE.
		assertEquals(IDxRightsInfo.RightsStatus.SECURE_CLOCK_NOT_SET, clipInfo[0].getStatus());
		assertTrue(clipInfo[0].hasTimeConstraint());
		assertEquals(new Date(StandInFormats.parseTime("2030-01-01T00:00:00")), clipInfo[0].getStartTime());
		assertEquals(new Date(StandInFormats.parseTime("2031-01-01T00:00:00")), clipInfo[0].getEndTime());
		assertEquals(-1, clipInfo[0].getCountLeft());
		assertEquals(IDxRightsInfo.RightsStatus.VALID, clipInfo[1].getStatus());
		assertTrue(clipInfo[1].hasIntervalConstraint());
		// P2D is two days: 2 × 24 × 3600 = 172800 seconds. The interval licence is VALID even
		// without a secure clock.
		assertEquals(2 * 24 * 3600, clipInfo[1].getIntervalPeriodInSeconds());

		// Each setDrmTime is followed by a fresh getRightsInfo, so the status is worked out at
		// query time. The same licence moves from FUTURE (before its window) to VALID (inside it)
		// to INVALID (after it).
		StandInEngine.setDrmTime(System.currentTimeMillis());
		assertEquals(IDxRightsInfo.RightsStatus.FUTURE, drm.getRightsInfo(app(), clip.getPath())[0].getStatus());
		StandInEngine.setDrmTime(StandInFormats.parseTime("2030-06-01T00:00:00"));
		assertEquals(IDxRightsInfo.RightsStatus.VALID, drm.getRightsInfo(app(), clip.getPath())[0].getStatus());
		StandInEngine.setDrmTime(StandInFormats.parseTime("2032-01-01T00:00:00"));
		assertEquals(IDxRightsInfo.RightsStatus.INVALID, drm.getRightsInfo(app(), clip.getPath())[0].getStatus());
	}

	@Test
	public void rightsInfoOfPlainFileIsNotProtected() throws Exception {
		// An unprotected file throws DrmNotProtectedException. By contrast, a DCF whose licences
		// were deleted gives null (see deleteRightsRemovesThatContentsLicences).
		try {
			drm.getRightsInfo(app(), plain.getPath());
			fail();
		} catch (DrmNotProtectedException expected) {
		}
	}

	@Test
	public void countsAreUsedUpByConsumption() throws Exception {
		install(rights(SONG, "play", "<o-dd:count>1</o-dd:count>"));
		assertTrue(drm.verifyRights(song.getPath()));

		// Goes below IDxDrmDlc to the client singleton. A PLAY intent followed by a START event
		// spends the single count.
		IDxDrmContent content = DxDrmClient.getDxDrmClient().openDrmContent(song.getPath());
		content.setIntent(EDxIntent.DX_INTENT_PLAY);
		content.handleConsumptionEvent(EDxConsumptionEvent.DX_EVENT_START);

		// Once the only count is spent, verifyRights turns false, the status turns INVALID, and
		// setting a PLAY intent again is refused with AccessControlException.
		assertFalse(drm.verifyRights(song.getPath()));
		assertEquals(IDxRightsInfo.RightsStatus.INVALID, drm.getRightsInfo(app(), song.getPath())[0].getStatus());
		try {
			content.setIntent(EDxIntent.DX_INTENT_PLAY);
			fail();
		} catch (java.security.AccessControlException expected) {
		}
	}

	@Test
	public void verifyRightsRejectsEmptyNameAndPlainFile() throws Exception {
		try {
			// An empty name is an argument error, while an existing unprotected file is a general
			// failure. isDrmContent differs here: it throws FileNotFoundException for the empty
			// name.
			drm.verifyRights("");
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			drm.verifyRights(plain.getPath());
			fail();
		} catch (DrmGeneralFailureException expected) {
		}
	}

	@Test
	public void deleteRightsRemovesThatContentsLicences() throws Exception {
		install(rights(SONG, "play", null));
		install(rights(CLIP, "play", null));

		// Deletes by path for the song and by file Uri for the clip, covering both overloads.
		// Afterwards getRightsInfo returns null, not an empty array.
		drm.deleteRights(song.getPath());
		drm.deleteRights(app(), Uri.fromFile(clip));

		assertNull(drm.getRightsInfo(app(), song.getPath()));
		assertNull(drm.getRightsInfo(app(), clip.getPath()));
		assertFalse(drm.verifyRights(song.getPath()));
	}

	@Test
	public void deletePlayReadyStoreEmptiesLicenceStore() throws Exception {
		install(rights(SONG, "play", null));
		install(rights(CLIP, "play", null));

		// Clears the whole licence store, so both contents lose their licences in one call, unlike
		// deleteRights, which acts on one content.
		drm.getDebugInterface().deletePlayReadyStore();

		assertNull(drm.getRightsInfo(app(), song.getPath()));
		assertNull(drm.getRightsInfo(app(), clip.getPath()));
	}

	@Test
	public void deviceIdFollowsDeviceIdentifiersAndIsNullWithoutThem() throws Exception {
		// Changing ANDROID_ID must change the result, so getDeviceID cannot hand back a value
		// fixed at its first call.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
		String first = drm.getDeviceID();
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "c3d4");
		String second = drm.getDeviceID();
		assertNotNull(first);
		assertFalse(first.equals(second));

		// With ANDROID_ID, Build.SERIAL and the Wi-Fi MAC address all cleared, no identifier
		// source is left and the ID must be null.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, null);
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", null);
		shadowOf(app().getSystemService(WifiManager.class).getConnectionInfo()).setMacAddress(null);
		assertNull(drm.getDeviceID());
	}

	@Test
	public void mimeTypeChecksAskTheEngine() {
		// For the rights type, letter case and any parameters after ';' are ignored. The WM
		// content check is stricter: it rejects the same type once a codecs parameter is added.
		assertTrue(DxDrmMimeTypes.isDrmRightsMimeType("application/vnd.oma.drm.rights+XML; charset=utf-8"));
		assertFalse(DxDrmMimeTypes.isDrmRightsMimeType("application/vnd.oma.drm.message"));
		assertTrue(DxDrmMimeTypes.isOmaV1("application/vnd.oma.drm.message"));
		assertTrue(DxDrmMimeTypes.isOmaV1("application/vnd.oma.drm.rights+wbxml"));
		assertFalse(DxDrmMimeTypes.isOmaV1("audio/mpeg"));
		assertTrue(DxDrmMimeTypes.isWmDrmContentMimeType("video/x-ms-wmv"));
		assertFalse(DxDrmMimeTypes.isWmDrmContentMimeType("video/x-ms-wmv;codecs=x"));
		// Both OMA v2 checks are expected to be false, even for the v2 DCF and rights types.
		assertFalse(DxDrmMimeTypes.isOmaV2("application/vnd.oma.drm.dcf"));
		assertFalse(DxDrmMimeTypes.isOmaV2Rights("application/vnd.oma.drm.ro+xml"));
	}

	@Test
	public void coreCallsPassThroughToTheEngine() {
		// Calls DxDrmCore's static wrappers directly; each returns the engine's status mapped to
		// EDxDrmStatus.
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, DxDrmCore.DxDrmCoreClient_Init());
		IDxDrmCoreClient[] client = new IDxDrmCoreClient[1];
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, DxDrmCore.DxDrmCoreClient_Get(client));
		assertNotNull(client[0]);
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, DxDrmCore.DxDrmCoreClient_SetDeviceDetails("m", "model", "os", "15"));
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, DxDrmCore.DxDrm_QuickReset());
		// Version and timestamp are appended to caller-supplied buffers; the version must equal
		// StandInEngine.VERSION.
		StringBuffer version = new StringBuffer();
		StringBuffer stamp = new StringBuffer();
		assertTrue(DxDrmCore.DxDrmVersion_GetVersion(version) && DxDrmCore.DxDrmVersion_GetTimeStamp(stamp));
		assertEquals(StandInEngine.VERSION, version.toString());
		assertFalse(stamp.toString().isEmpty());
		DxDrmCore.DxDrmVersion_LogVersion();
		DxDrmCore.DxDrmVersion_ForceLogVersion();

		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, DxDrmCore.DxOplController_RegisterPlayer("player"));
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, DxDrmCore.DxOplController_SetEventKey("event", "key"));
		assertEquals(EDxDrmStatus.DX_DRM_SUCCESS, DxDrmCore.DxOplController_UnregisterPlayer("player"));
		// A second unregister finds no such player and returns DX_ERROR_ITEM_NOT_FOUND instead of
		// success.
		assertEquals(EDxDrmStatus.DX_ERROR_ITEM_NOT_FOUND, DxDrmCore.DxOplController_UnregisterPlayer("player"));
		DxDrmCore.DxDrmCoreClient_Terminate();
	}
}
