/*
 * Runs the usage sequence end to end in two parts. The host part resets DrmTestSupport, grants its
 * permissions and writes a DRM message carrying a five-play licence. The app part imports that
 * message, checks that it is DRM content, prints each licence's status and plays left, and
 * verifies rights.
 */
package com.brivolor.drmdlc.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The README's example, run under Robolectric with the stand-ins:
 * mvn -B -q test -Dtest=ReadmeExampleTest
 */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExampleTest {

	@Test
	public void example() throws Exception {
		// The host: an app with its permissions granted and a DRM message on its storage.
		DrmTestSupport.reset();
		Context context = DrmTestSupport.app();
		shadowOf(DrmTestSupport.app()).grantPermissions(DrmTestSupport.PERMISSIONS);
		String path = DrmTestSupport.file("song.dm", DrmTestSupport.message(DrmTestSupport.rights(
				"cid:song@example.com", "play", "<o-dd:count>5</o-dd:count>"), "song@example.com", "audio/mpeg",
				DrmTestSupport.bytes(4000))).getPath();

		// The app.
		IDxDrmDlc drm = DxDrmDlc.getDxDrmDlc(context);
		// Import leaves a protected file at the same path, so the later calls and the final isFile
		// check all use path unchanged.
		drm.importDrmObject(path);
		boolean protectedFile = drm.isDrmContent(path);
		System.out.println("isDrmContent: " + protectedFile);
		for (IDxRightsInfo info : drm.getRightsInfo(context, path)) {
			System.out.println("licence: " + info.getStatus() + ", plays left: " + info.getCountLeft());
		}
		boolean playable = drm.verifyRights(path);
		System.out.println("verifyRights: " + playable);

		assertTrue(protectedFile && playable && new File(path).isFile());
	}
}
