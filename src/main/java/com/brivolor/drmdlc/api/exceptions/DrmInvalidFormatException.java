/*
 * Thrown with status DX_ERROR_INVALID_FORMAT and no message of its own.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmInvalidFormatException extends DrmException {

	public DrmInvalidFormatException() {
		super(EDxDrmStatus.DX_ERROR_INVALID_FORMAT);
	}
}
