/*
 * Reports content that is not DRM protected under the content-not-recognized status, with a
 * message for a given path or a generic one.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmNotProtectedException extends DrmException {

	public DrmNotProtectedException(String aPath) {
		super(EDxDrmStatus.DX_ERROR_CONTENT_NOT_RECOGNIZED, aPath + " is not DRM protected.");
	}
	
	public DrmNotProtectedException() {
		super(EDxDrmStatus.DX_ERROR_CONTENT_NOT_RECOGNIZED, "File is not DRM protected.");
	}

}
