/*
 * Not-forwardable error with a fixed status, whose message names the path when one is given.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmFileIsNotForwardableException extends DrmException {

	/**
	 * For path "x" the message is "x is not forwardable."
	 */
	public DrmFileIsNotForwardableException(String aPath) {
		super(EDxDrmStatus.DX_ERROR_FILE_IS_NOT_FORWARDABLE, aPath + " is not forwardable.");
	}
	
	public DrmFileIsNotForwardableException() {
		super(EDxDrmStatus.DX_ERROR_FILE_IS_NOT_FORWARDABLE, "File is not forwardable.");
	}


}
