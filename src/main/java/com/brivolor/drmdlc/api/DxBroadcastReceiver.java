/*
 * A single eagerly created instance, reached through getDxBroadcastReceiver, keeps whichever
 * Context was last passed to setContext, and each call replaces the one before.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;

/**
 * Process-wide holder of the latest application context handed to getDxDrmDlc.
 */
final class DxBroadcastReceiver {
	private static final DxBroadcastReceiver g_receiver = new DxBroadcastReceiver();

	private Context mContext;

	public static DxBroadcastReceiver getDxBroadcastReceiver() {
		return g_receiver;
	}

	public void setContext(Context context) {
		mContext = context;
	}
}
