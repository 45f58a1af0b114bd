/*
 * Exception for missing Android permissions; it carries the permission names and joins them into
 * its message.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmAndroidPermissionMissingException extends DrmException {

    String[] mPermissionArray;

	/**
	 * Leaves the array and message null, so getMessage falls back to the status text.
	 */
	DrmAndroidPermissionMissingException(EDxDrmStatus aResult) {
		super(aResult);
	}

	public DrmAndroidPermissionMissingException(EDxDrmStatus aResult, String[] aPermissionArray) {
		super(aResult, null);
		mPermissionArray = aPermissionArray;
		mMsg = getString();
	}

    public String[] getMissingPermissions() {
        return this.mPermissionArray;
    };


    /**
     * Appends each name followed by a space, so {"A","B"} gives "A B ".
     */
    private String getString() {
		String result = "";
		for (String permission : mPermissionArray) {
			result += permission + " ";
		}
		return result;
	}
}
