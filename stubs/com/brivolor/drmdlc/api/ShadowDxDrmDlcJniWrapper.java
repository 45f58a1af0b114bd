package com.brivolor.drmdlc.api;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN (test host only) for the native side of DxDrmDlcJniWrapper in the DRM engine library:
 * local test personalization from provisioning.dat.
 */
@Implements(value = DxDrmDlcJniWrapper.class, isInAndroidSdk = false)
public class ShadowDxDrmDlcJniWrapper {

	@Implementation
	protected static void __staticInitializer__() {
		// no native library to load
	}

	@Implementation
	protected static int PerformLocalPersonalization(String drmDir) {
		return StandInEngine.personalizeLocally(drmDir);
	}
}
