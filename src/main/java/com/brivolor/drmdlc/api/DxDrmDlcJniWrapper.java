/*
 * Loading DxDrmDlcCore when the class is first used binds the native method below to the engine
 * library.
 */
package com.brivolor.drmdlc.api;

/**
 * Native entry point of the engine's local test personalization.
 */
class DxDrmDlcJniWrapper {

	static {
		try {
			System.loadLibrary("DxDrmDlcCore");
		} catch (UnsatisfiedLinkError e) {
			System.out.print(e.getMessage());
		}
	}

	/**
	 * Personalizes from provisioning.dat in the given folder; returns an EDxDrmStatus value.
	 */
	public final static native int PerformLocalPersonalization(String drmDir);
}
