/*
 * Reports a general failure with the caller's status, optionally with a message as well.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmGeneralFailureException extends DrmException {

	public DrmGeneralFailureException(EDxDrmStatus aResult) {
		super(aResult);
	}

	public DrmGeneralFailureException(EDxDrmStatus aResult, String aMsg) {
		super(aResult, aMsg);
	}
}
