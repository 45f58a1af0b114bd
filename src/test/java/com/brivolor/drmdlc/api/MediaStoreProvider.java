/*
 * Serves the "media" content authority in tests. It answers queries for the _data column from the
 * static sPaths map, keyed by the last URI segment, and appends every call argument to sScanned,
 * so a test can see which paths the library asked to scan. Both collections are static and shared,
 * so they outlive one provider instance.
 */
package com.brivolor.drmdlc.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test host's media store ("media" authority): answers the _data column of registered rows and
 * records the files it is asked to scan.
 */
public class MediaStoreProvider extends ContentProvider {
	/**
	 * Maps a row id, which is the last URI segment, to the file path returned as _data.
	 */
	static final Map<String, String> sPaths = new HashMap<>();
	/**
	 * File paths in the order the scan calls arrived.
	 */
	static final List<String> sScanned = new ArrayList<>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// Always returns a cursor with only the _data column, holding no row when the id is
		// unknown, so callers see an empty result rather than null.
		MatrixCursor c = new MatrixCursor(new String[] { MediaStore.MediaColumns.DATA });
		String path = sPaths.get(uri.getLastPathSegment());
		if (path != null) {
			c.addRow(new Object[] { path });
		}
		return c;
	}

	/** MediaStore.scanFile asks for a scan with the file's path as the argument. */
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		// Guarded because ArrayList is not thread-safe and scan calls may arrive on other threads
		// than the test's.
		synchronized (sScanned) {
			sScanned.add(arg);
		}
		return new Bundle();
	}

	/**
	 * The remaining operations do nothing and report no type, no inserted row and zero rows
	 * changed.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
