/*
 * Base for the DRM exceptions. It holds a status and an optional message, which subclasses set
 * through the constructors or by assigning mMsg.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public abstract class DrmException extends Exception {

	EDxDrmStatus mResult;
	protected String mMsg = null;

	DrmException(EDxDrmStatus aResult, String aMsg) {
		mResult = aResult;
		mMsg = aMsg;
	}

	DrmException(EDxDrmStatus aResult) {
		mResult = aResult;
	}

	public EDxDrmStatus getResult() {
		return mResult;
	}

	/**
	 * A null message yields "Drm Error happened - " followed by the status.
	 */
	@Override
	public String getMessage() {
		if (mMsg != null) {
			return mMsg;
		} else {
			return "Drm Error happened - " + mResult;
		}
	}

}
