/*
 * Reports a network failure with only the status that the caller gives.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmCommunicationFailureException extends DrmException {

	public DrmCommunicationFailureException(EDxDrmStatus aResult) {
		super(aResult);
	}
}
