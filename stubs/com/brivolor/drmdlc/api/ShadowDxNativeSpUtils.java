package com.brivolor.drmdlc.api;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * STAND-IN (test host only) for the native side of DxNativeSpUtils in the DRM engine library.
 */
@Implements(value = DxNativeSpUtils.class, isInAndroidSdk = false)
public class ShadowDxNativeSpUtils {

	@Implementation
	protected static void __staticInitializer__() {
		// no native library to load
	}

	@Implementation
	protected static String GetDeviceUniqueID() {
		return StandInEngine.deviceId();
	}
}
