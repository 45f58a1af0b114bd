/*
 * Checks what getDxDrmDlc sets up on first use. That covers the config file it writes into the
 * private DxDrm directory, with and without a DxLogConfig, the version string it reports, and the
 * permission check that fails when some permissions are missing.
 */
package com.brivolor.drmdlc.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;

import com.brivolor.drmdlc.api.exceptions.DrmAndroidPermissionMissingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DxDrmDlcSetupTest {

	@Test
	public void getDxDrmDlcWritesConfigWithLogSettings() throws Exception {
		// Builds by hand instead of calling drm(), because this test must pass its own DxLogConfig
		// to the first getDxDrmDlc call.
		DrmTestSupport.reset();
		shadowOf(DrmTestSupport.app()).grantPermissions(DrmTestSupport.PERMISSIONS);
		File logs = new File(DrmTestSupport.app().getFilesDir(), "logs");
		// The arguments are log level Info, disabled modules 3, the log directory, and false; the
		// assertions below find each one as a line of DxDrmConfig.txt.
		DxLogConfig config = new DxLogConfig(DxLogConfig.LogLevel.Info, 3, logs.getPath(), false);

		IDxDrmDlc drm = DxDrmDlc.getDxDrmDlc(DrmTestSupport.app(), config);

		File drmDir = DrmTestSupport.app().getDir("DxDrm", Context.MODE_PRIVATE);
		String written = new String(Files.readAllBytes(new File(drmDir, "DxDrmConfig.txt").toPath()));
		assertTrue(written, written.contains("DebugLevel = " + DxLogConfig.LogLevel.Info.getIntLogLevel() + "\n"));
		assertTrue(written, written.contains("DisabledModules = 3\n"));
		assertTrue(written, written.contains("HttpLog = " + logs.getPath() + "\n"));
		// The PlayReady log goes to a subdirectory of the given path, and getDxDrmDlc also creates
		// that directory.
		assertTrue(written, written.contains("PlayReadyLog = " + logs.getPath() + "/PlayReady\n"));
		assertTrue(new File(logs, "PlayReady").isDirectory());
		assertSame(config, drm.getDebugInterface().getLogsConfiguration());
		// A later call without a config returns the same instance, so the first call's settings
		// stay in force.
		assertSame(drm, DxDrmDlc.getDxDrmDlc(DrmTestSupport.app()));
	}

	@Test
	public void getDxDrmDlcWithoutLogConfigKeepsEngineSettings() throws Exception {
		DrmTestSupport.drm();

		File drmDir = DrmTestSupport.app().getDir("DxDrm", Context.MODE_PRIVATE);
		String written = new String(Files.readAllBytes(new File(drmDir, "DxDrmConfig.txt").toPath()));
		// Without a log config the file still ends with these three fixed engine switches, each
		// set to False.
		assertTrue(written, written.endsWith(
				"EnableLaunchBrowser = False\nClearPlayReadyStoreAutomatically = False\nLogcatLogs = False\n"));
	}

	@Test
	public void getDrmVersionNamesEngineAndAdaptationVersions() throws Exception {
		String version = DrmTestSupport.drm().getDrmVersion();

		// The engine part comes from StandInEngine.VERSION, while the adaptation part is fixed at
		// 1.0.0.
		assertEquals("Drm Core Version : " + StandInEngine.VERSION + ";Dlc Adaptation Version : 1.0.0", version);
	}

	@Test
	public void missingPermissionsAreListed() throws Exception {
		DrmTestSupport.reset();
		// Grants three of the five permissions; the exception must list the other two in the order
		// of PERMISSIONS.
		shadowOf(DrmTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
				Manifest.permission.BLUETOOTH, Manifest.permission.READ_PHONE_STATE);
		try {
			DxDrmDlc.getDxDrmDlc(DrmTestSupport.app());
			fail();
		} catch (DrmAndroidPermissionMissingException e) {
			assertArrayEquals(new String[] { Manifest.permission.ACCESS_WIFI_STATE,
					Manifest.permission.BLUETOOTH_ADMIN }, e.getMissingPermissions());
		}
	}
}
