/*
 * Thrown with status DX_ERROR_VERIFICATION_FAILURE for a failed provisioning, with no message.
 */
package com.brivolor.drmdlc.api.exceptions;

import com.brivolor.drmdlc.api.EDxDrmStatus;

public class DrmProvisioningFailureException extends DrmException {

	public DrmProvisioningFailureException() {
		super(EDxDrmStatus.DX_ERROR_VERIFICATION_FAILURE);
	}
}
