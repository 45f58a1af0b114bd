/*
 * Thrown with status DX_ERROR_TAG_ALREADY_EXIST and no message of its own.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmTagExistsException extends DrmException {

	public DrmTagExistsException() {
		super(EDxDrmStatus.DX_ERROR_TAG_ALREADY_EXIST);
	}
}
