/*
 * Reports that a server asked for HTTP login, and keeps that server's host and realm so
 * credentials can be matched to them.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmHttpAuthenticationRequired extends DrmException {

	private final String mHost;
	private final String mRealm;

	public DrmHttpAuthenticationRequired(String aHost, String aRealm) {
		// The status is always DX_ERROR_GENERAL_FAILURE, so callers catching
		// DrmGeneralFailureException-style handling see only the message naming the host.
		super(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE, "HTTP authentication required by " + aHost);
		mHost = aHost;
		mRealm = aRealm;
	}

	public String getHost() {
		return mHost;
	}

	public String getRealm() {
		return mRealm;
	}
}
