/*
 * Thrown with status DX_ERROR_ASSET_ALREADY_EXIST and no message of its own.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmAssetExistException extends DrmException {

	public DrmAssetExistException() {
		super(EDxDrmStatus.DX_ERROR_ASSET_ALREADY_EXIST);
	}
}
