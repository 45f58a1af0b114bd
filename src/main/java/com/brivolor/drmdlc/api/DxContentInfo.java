package com.brivolor.drmdlc.api;

/**
 * What the engine reports of one file: its DRM scheme, headers, security data and content type.
 */
final class DxContentInfo {
	private final String mPath;
	private final EDxDrmScheme mDrmScheme;
	private final String mHeaders;
	private final String mSecurity;
	private final EDxDrmContentType mContentType;

	public DxContentInfo(String path, EDxDrmScheme drmScheme, String headers, String security,
			EDxDrmContentType contentType) {
		mPath = path;
		mDrmScheme = drmScheme;
		mHeaders = headers;
		mSecurity = security;
		mContentType = contentType;
	}

	public EDxDrmScheme getDrmScheme() {
		return mDrmScheme;
	}
}
