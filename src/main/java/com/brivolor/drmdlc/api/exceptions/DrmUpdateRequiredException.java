/*
 * Thrown with status DX_ERROR_VERSION_TOO_OLD and the caller's message.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmUpdateRequiredException extends DrmException {

	public DrmUpdateRequiredException(String aMsg) {
		super(EDxDrmStatus.DX_ERROR_VERSION_TOO_OLD, aMsg);
	}
}
