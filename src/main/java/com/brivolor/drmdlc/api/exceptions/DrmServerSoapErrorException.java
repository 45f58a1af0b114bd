/*
 * Carries a server's SOAP fault: the caller's status, the raw fault body, the server's custom data
 * and a browser URL. Each of these is passed in by the thrower and handed back unchanged by its
 * getter.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmServerSoapErrorException extends DrmException {

	private final String mSoapErrorBody;
	private final String mCustomData;
	private final String mBrowserUrl;

	public DrmServerSoapErrorException(EDxDrmStatus aResult, String aSoapErrorBody, String aCustomData,
			String aBrowserUrl) {
		super(aResult);
		mSoapErrorBody = aSoapErrorBody;
		mCustomData = aCustomData;
		mBrowserUrl = aBrowserUrl;
	}

	public String getSoapErrorBody() {
		return mSoapErrorBody;
	}

	public String getCustomData() {
		return mCustomData;
	}

	public String getBrowserUrl() {
		return mBrowserUrl;
	}
}
