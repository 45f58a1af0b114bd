/*
 * Thrown with status DX_ERROR_VERSION_NOT_SUPPORTED and the caller's message.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmNotSupportedException extends DrmException {

	public DrmNotSupportedException(String aMsg) {
		super(EDxDrmStatus.DX_ERROR_VERSION_NOT_SUPPORTED, aMsg);
	}
}
