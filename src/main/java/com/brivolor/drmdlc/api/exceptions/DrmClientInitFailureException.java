/*
 * Reports a failed client start with the caller's status and message passed through unchanged.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmClientInitFailureException extends DrmException {

	public DrmClientInitFailureException(EDxDrmStatus aResult, String aMsg) {
		super(aResult, aMsg);
	}
}
