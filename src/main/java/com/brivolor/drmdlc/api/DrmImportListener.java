/*
 * Gives every callback a body that does nothing. The three void callbacks are empty, and each
 * boolean callback returns true.
 */
package com.brivolor.drmdlc.api;

import android.net.Uri;

/**
 * The default implementation of IDrmImportListener.
 */
class DrmImportListener implements IDrmImportListener {
	@Override
	public void onWebBrowser(Uri uri, EDxDrmStatus status) {

	}

	@Override
	public void onUserNotification(IDxUserMessage userMessage,
			boolean cancellable, EDxDrmStatus status) {

	}

	@Override
	public void onImportEnd() {

	}

	@Override
	public boolean onDownloadStart() {
		return true;
	}

	@Override
	public boolean onDownloadUpdate(int percent) {
		return true;
	}

	@Override
	public boolean onDownloadEnd(int status) {
		return true;
	}

	@Override
	public boolean onPreProcessStart() {
		return true;
	}

	@Override
	public boolean onPreProcessEnd() {
		return true;
	}

	@Override
	public boolean onPostProcessStart() {
		return true;
	}

	@Override
	public boolean onPostProcessEnd() {
		return true;
	}

	@Override
	public boolean onUserMessage(IDxUserMessage userMessage,
			EDxUserResponse[] response) {
		// The switch holds only a default branch, so every message code gets the same answer.
		switch (userMessage.GetMessageCode()) {
		default:
			break;
		}
		// The caller must pass an array of at least one element, because the answer is read from
		// index 0.
		response[0] = EDxUserResponse.DX_USER_RESPONSE_OK;
		return true;
	}
}
