/*
 * Asks the native engine for its version string and turns a failed native call into a checked
 * exception.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

/**
 * The DRM engine's version string.
 */
final class DxDrmVersion {
	public static String getDrmVersion() throws DrmGeneralFailureException {
		StringBuffer version = new StringBuffer();
		// The native call writes into the buffer and returns false when it could not do so, so an
		// empty buffer is never returned on failure.
		if (!DxDrmCore.DxDrmVersion_GetVersion(version)) {
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE, "failed to get the DRM version");
		}
		return version.toString();
	}
}
