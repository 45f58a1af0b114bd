/*
 * Holds the DRM scheme that the engine reports for one file, and getDrmScheme hands it back
 * unchanged.
 */
package com.brivolor.drmdlc.api;

/**
 * What the engine reports of one file; callers read its DRM scheme.
 */
final class DxContentInfo {
	private final EDxDrmScheme mDrmScheme;

	/**
	 * Only drmScheme is kept; the other arguments are not stored.
	 */
	public DxContentInfo(String path, EDxDrmScheme drmScheme, String mimeType, String uniqueId,
			EDxDrmContentType contentType) {
		mDrmScheme = drmScheme;
	}

	public EDxDrmScheme getDrmScheme() {
		return mDrmScheme;
	}
}
