/*
 * Resolves string resource names to ids in the context's own package, so text can be chosen by
 * name at run time.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;

/**
 * Looks up the app's string resources by name.
 */
final class LibraryResources {
	private final Context mContext;

	private LibraryResources(Context context) {
		mContext = context;
	}

	public static LibraryResources Get(Context context) {
		return new LibraryResources(context);
	}

	/**
	 * 0 when the app has no string of that name.
	 */
	public int getStringIdentifier(String name) {
		return mContext.getResources().getIdentifier(name, "string", mContext.getPackageName());
	}
}
