/*
 * Loads DxDrmDlcCore when the class is first used, so that GetDeviceUniqueID resolves to the
 * engine's native code.
 */
package com.brivolor.drmdlc.api;

/**
 * Native entry points of the engine's platform utilities.
 */
class DxNativeSpUtils {

	static {
		try {
			System.loadLibrary("DxDrmDlcCore");
		} catch (UnsatisfiedLinkError e) {
			System.out.print(e.getMessage());
		}
	}

	/**
	 * The device's unique ID, derived from DxPlatformUtils' device identifiers; empty when none is
	 * known.
	 */
	public final static native String GetDeviceUniqueID();
}
