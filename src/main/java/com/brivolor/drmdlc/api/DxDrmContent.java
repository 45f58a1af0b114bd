/*
 * Wraps one core content object and exposes it through IDxDrmContent, forwarding almost every call
 * to mDrmContent. Methods returning void turn a non-success EDxDrmStatus into an exception:
 * AccessControlException, carrying a read FilePermission on the content's file name, for certain
 * rights-related statuses, and DrmGeneralFailureException for the rest. Methods returning
 * EDxDrmStatus hand the status back unchanged. Attribute and flag reads target DX_ACTIVE_CONTENT,
 * so setActiveContent or setActiveContentById changes what later calls see. close, or finalize,
 * releases the core object unless mDontDeleteDrmContent is set.
 */
package com.brivolor.drmdlc.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.FilePermission;
import java.io.Serializable;
import java.security.AccessControlException;

final class DxDrmContent implements IDxDrmContent, Serializable {

	/**
	 * When true, close neither calls delete() nor clears the reference, so the core object
	 * outlives this wrapper's close and the wrapper stays usable.
	 */
	boolean mDontDeleteDrmContent = false;
	
	@Override
	public final void close() {
		// Clearing the reference after delete() makes a second close, including the one finalize
		// makes, skip delete(); every other method needs a non-null mDrmContent, so none may run
		// after this.
		if (!mDontDeleteDrmContent) {
			if (mDrmContent != null) {
				mDrmContent.delete();
			}
			mDrmContent = null;
		}
	}

	@Override
	protected void finalize() {
		// Garbage collection of an unclosed wrapper still calls delete() on its core object unless
		// mDontDeleteDrmContent is set.
		close();
	}

	public DxDrmContent(IDxDrmCoreContent pDrmContent)
	{
		mDrmContent = pDrmContent;
	}
	
	public DxDrmContent(DxDrmContent other)
	{
		// The copy shares the same core object and does not copy mDontDeleteDrmContent, which
		// starts false; closing either wrapper calls delete() on the object both use.
		mDrmContent = other.mDrmContent;
	}
	
	@Override
	public final EDxDrmScheme getDRMScheme() {
		return mDrmContent.GetDRMScheme();
	}

	@Override
	public final void setIntent(EDxIntent eIntent)
			throws AccessControlException, DrmGeneralFailureException {

		EDxDrmStatus lDrmStatus = EDxDrmStatus.DX_DRM_SUCCESS;

		lDrmStatus = mDrmContent.SetIntent(eIntent);

		// These three statuses become AccessControlException; only a status none of them matched
		// reaches the DrmGeneralFailureException check at the end.
		if (lDrmStatus == EDxDrmStatus.DX_ERROR_SECURE_CLOCK_IS_NOT_SET) {
			throw new AccessControlException("Secure Clock not set "
					+ lDrmStatus.toString(), new FilePermission(
					mDrmContent.GetFileName(), "Read"));
		}

		if (lDrmStatus == EDxDrmStatus.DX_ERROR_DOMAIN_CONTEXT_IS_MISSING) {
			throw new AccessControlException("Domain context is missing "
					+ lDrmStatus.toString(), new FilePermission(
					mDrmContent.GetFileName(), "Read"));
		}

		if (lDrmStatus == EDxDrmStatus.DX_ERROR_NO_RIGHTS) {
			throw new AccessControlException("File Is Locked "
					+ lDrmStatus.toString(), new FilePermission(
					mDrmContent.GetFileName(), "Read"));
		}

		if (lDrmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(lDrmStatus);
		}

	}

	@Override
	public final long getNumOfContents() {

		return mDrmContent.GetNumOfContents();
	}

	@Override
	public final String getTextAttribute(EDxTextAttribute eTextAttribute) {
		return mDrmContent.GetTextAttribute(eTextAttribute,
				DxDrmCoreConstants.DX_ACTIVE_CONTENT);
	}

	@Override
	public final String getTextAttributeByName(String strAttributeName) {
		return mDrmContent.GetTextAttributeByName(strAttributeName,
				DxDrmCoreConstants.DX_ACTIVE_CONTENT);
	}

	@Override
	public final DxTextAttribute[] getTextAttributes() {
		// The native long count is cast to int; a count of zero yields an empty array, not null.
		int lNumOfTextAttribute = (int) mDrmContent
				.GetNumOfTextAttributes(DxDrmCoreConstants.DX_ACTIVE_CONTENT);

		DxTextAttribute[] lTextAttr = new DxTextAttribute[lNumOfTextAttribute];

		for (int lIndex = 0; lIndex < lNumOfTextAttribute; lIndex++) {
			// Fresh buffers each pass, since GetTextAttributeByIndex fills name and value through
			// them; each entry is built from whatever they hold after the call.
			StringBuffer lAttribName = new StringBuffer();
			StringBuffer lAttribValue = new StringBuffer();

			mDrmContent.GetTextAttributeByIndex(lIndex, lAttribName,
					lAttribValue, DxDrmCoreConstants.DX_ACTIVE_CONTENT);
			lTextAttr[lIndex] = new DxTextAttribute(lAttribName.toString(),
					lAttribValue.toString());
		}

		return lTextAttr;
	}

	@Override
	public final boolean isAttributeEditable(EDxTextAttribute eTextAttribute) {
		return mDrmContent.IsAttributeEditable(eTextAttribute);
	}

	@Override
	public final void setTextAttribute(EDxTextAttribute eTextAttribute,
			String strAttributeName, String strAttributeValue)
			throws DrmGeneralFailureException {

		EDxDrmStatus eDrmStatus = EDxDrmStatus.DX_DRM_SUCCESS;

		eDrmStatus = mDrmContent.SetTextAttribute(eTextAttribute,
				strAttributeName, strAttributeValue,
				DxDrmCoreConstants.DX_ACTIVE_CONTENT);

		if (eDrmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(eDrmStatus);
		}
	}

	@Override
	public final long getFlags(long lFlagsMask)
			throws DrmGeneralFailureException {

		// One-element array is the out-parameter GetFlags writes; seeding it with 0 means a call
		// that writes nothing returns 0.
		long lFlags[] = new long[1];
		lFlags[0] = 0;
		EDxDrmStatus eDrmStatus = EDxDrmStatus.DX_DRM_SUCCESS;

		eDrmStatus = mDrmContent.GetFlags(lFlagsMask, lFlags,
				255L,
				DxDrmCoreConstants.DX_ACTIVE_CONTENT);

		// Unlike setIntent, secure-clock-not-set and domain-context-missing are tolerated: with
		// mask DX_FLAG_CAN_PLAY and status DX_ERROR_SECURE_CLOCK_IS_NOT_SET, nothing is thrown and
		// the result is the core's value or the seeded 0.
		if (eDrmStatus != EDxDrmStatus.DX_DRM_SUCCESS
				&& eDrmStatus != EDxDrmStatus.DX_ERROR_SECURE_CLOCK_IS_NOT_SET
				&& eDrmStatus != EDxDrmStatus.DX_ERROR_DOMAIN_CONTEXT_IS_MISSING) {
			throw new DrmGeneralFailureException(eDrmStatus);
		}

		return lFlags[0];

	}

	@Override
	public final EDxDrmStatus getFlags(long lFlagsMask, long[] lFlags) {
		// Caller's array needs length at least 1; index 0 is reset first, and the status is
		// returned rather than thrown, which verifyRightsInner relies on.
		lFlags[0] = 0;

		return mDrmContent.GetFlags(lFlagsMask, lFlags,
				255L,
				DxDrmCoreConstants.DX_ACTIVE_CONTENT);
	}

	@Override
	public final void setActiveContent(long lContentIndex)
			throws DrmGeneralFailureException {
		EDxDrmStatus lDrmStatus = EDxDrmStatus.DX_DRM_SUCCESS;
		lDrmStatus = mDrmContent.SetActiveContent(lContentIndex);

		if (lDrmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(lDrmStatus);
		}
	}

	@Override
	public final void setActiveContentById(String strContentId)
			throws DrmGeneralFailureException {
		EDxDrmStatus lDrmStatus = EDxDrmStatus.DX_DRM_SUCCESS;
		lDrmStatus = mDrmContent.SetActiveContentById(strContentId);

		if (lDrmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(lDrmStatus);
		}

	}

	@Override
	public final long getActiveContent() {

		return mDrmContent.GetActiveContent();
	}

	@Override
	public final void handleConsumptionEvent(EDxConsumptionEvent eConsumptionEvent)
			throws AccessControlException, DrmGeneralFailureException {

		EDxDrmStatus lDrmStatus = EDxDrmStatus.DX_DRM_SUCCESS;

		lDrmStatus = mDrmContent.HandleConsumptionEvent(eConsumptionEvent);

		// Only missing rights becomes AccessControlException here; the secure-clock and domain
		// statuses that setIntent maps that way fall through to DrmGeneralFailureException.
		if (lDrmStatus == EDxDrmStatus.DX_ERROR_NO_RIGHTS) {
			throw new AccessControlException("File Is Locked "
					+ lDrmStatus.toString(), new FilePermission(
					mDrmContent.GetFileName(), "Read"));
		}

		if (lDrmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(lDrmStatus);
		}

	}

	@Override
	public final DxRightsObject getActiveRO() {

		IDxRightsObject lRO = mDrmContent.GetActiveRO();

		if (lRO == null) {
			return null;
		}

		return new DxRightsObject(lRO);
	}

	@Override
	public final DxRightsObject[] getLicenseInfo() {
		long lROCounter[] = new long[1];
		DxRightsObject[] lResultRO = null;
		IDxRightsObject lRO = null;

		// PrepareForROIteration must run before GetRO because it writes the count that sizes the
		// array; if it fails, the result is null, not an empty array.
		if ((mDrmContent.PrepareForROIteration(
				EDxROIterationMode.DX_RO_ITERATION_DISPLAY, lROCounter) == EDxDrmStatus.DX_DRM_SUCCESS)) {

			lResultRO = new DxRightsObject[(int) lROCounter[0]];

			for (int lIndex = 0; lIndex < (int) lROCounter[0]; lIndex++) {
				lRO = mDrmContent.GetRO(lIndex);
				// A null from GetRO leaves its slot null: for a count of 3 with index 1 null, the
				// result is {ro0, null, ro2}.
				if (lRO != null) {
					lResultRO[lIndex] = new DxRightsObject(lRO);
				}
			}
		}

		return lResultRO;

	}

	@Override
	public final void deleteRights() throws DrmGeneralFailureException {

		EDxDrmStatus lDrmStatus = EDxDrmStatus.DX_DRM_SUCCESS;

		lDrmStatus = mDrmContent.DeleteRights();

		if (lDrmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(lDrmStatus);
		}

	}

	@Override
	public final EDxVerifyStatus verifyRights(Activity iCallingActivity,
			EDxAutoMode eAutoMode, EDxIntent eIntent,
			boolean aSecClockIgnore) throws DrmGeneralFailureException {

		EDxVerifyStatus lVerifyStatus = EDxVerifyStatus.DX_STATUS_RIGHTS_DATA_NOT_FOUND;
		// Both returns below yield the inner result, since the second is reached only when that
		// result is DX_STATUS_RIGHTS_PENDING.
		lVerifyStatus = verifyRightsInner(eAutoMode, eIntent);

		if ((eAutoMode == EDxAutoMode.DX_AUTO_DISABLED)
				|| (lVerifyStatus != EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING)) {
			return lVerifyStatus;
		}

		return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;

	}

	@Override
	public final EDxVerifyStatus verifyRights(Context iCallingContext,
			EDxAutoMode eAutoMode, EDxIntent eIntent,
			boolean aSecClockIgnore, boolean aExecuteIntent)
			throws DrmGeneralFailureException {

		// The context is stored in DxPlatformUtils before verifying; the outcome still comes only
		// from verifyRightsInner.
		DxPlatformUtils.setContext(iCallingContext);

		EDxVerifyStatus lVerifyStatus = EDxVerifyStatus.DX_STATUS_RIGHTS_DATA_NOT_FOUND;
		lVerifyStatus = verifyRightsInner(eAutoMode, eIntent);

		if ((eAutoMode == EDxAutoMode.DX_AUTO_DISABLED)
				|| (lVerifyStatus != EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING)) {
			return lVerifyStatus;
		}

		return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;
	}

	private EDxVerifyStatus verifyRightsInner(EDxAutoMode eAutoMode,
			EDxIntent eIntent) {

		long lFlags[] = new long[1];
		long lValidRightsFlag = EDxContentFlag.DX_FLAG_CAN_PLAY;
		EDxDrmStatus lStatus = EDxDrmStatus.DX_DRM_SUCCESS;
		// Only the DX_FLAG_CAN_PLAY bit is requested; rights are valid just when the call succeeds
		// and that bit is set, so any error status yields DX_STATUS_RIGHTS_PENDING.
		lStatus = getFlags(lValidRightsFlag, lFlags);

		if (lStatus == EDxDrmStatus.DX_DRM_SUCCESS
				&& (lFlags[0] & lValidRightsFlag) != 0) {

			return EDxVerifyStatus.DX_STATUS_VALID_RIGHTS;
		} else {

			return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;
		}
	}

	/**
	 * Package-private and shared with copies; null after a close that ran with
	 * mDontDeleteDrmContent false.
	 */
	IDxDrmCoreContent mDrmContent;

	@Override
	public void prepareForSuperDistribution()
			throws DrmGeneralFailureException {
		EDxDrmStatus eStatus = EDxDrmStatus.DX_DRM_SUCCESS;
		eStatus = mDrmContent.PrepareForSuperDistribution(); 
		if (eStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(eStatus);
		}
		
	}

	@Override
	public void installEmbeddedRights() {
		IDxCoreImportStream lROStream[] = new IDxCoreImportStream[1];
		boolean lContentKeyAlreadyInstalled[] = new boolean[1];
		// Finish is called on the returned import stream only when installation succeeded and a
		// stream came back.
		EDxDrmStatus lStatus = mDrmContent.InstallEmbeddedRights(lROStream, EDxAutoMode.DX_AUTO_ENABLED, lContentKeyAlreadyInstalled);
		if(lStatus == EDxDrmStatus.DX_DRM_SUCCESS && (lROStream[0] != null))
		{
			lROStream[0].Finish();
		}
		

	}

	@Override
	public EDxDrmStatus startRightsAcquisition(
			IDxCoreImportStream[] pRoImportStream,
			EDxRightsAcquisitionMethod eAcquisitionMethod) {


		// This and the following pass-throughs return the core status directly and never throw on
		// failure.
		return mDrmContent.StartRightsAcquisition(pRoImportStream, eAcquisitionMethod);
	}

	@Override
	public EDxDrmStatus handleUserResponse(EDxUserResponse eActionResult) {
		return mDrmContent.HandleUserResponse(eActionResult);
	}

	@Override
	public EDxDrmStatus SetIntent(EDxIntent eIntent) {
		// Same core call as setIntent, but the status is returned instead of mapped to exceptions.
		return mDrmContent.SetIntent(eIntent);
	}

	@Override
	public EDxDrmStatus startSetIntent(
			IDxCoreImportStream[] pPlaybackUrlStream, EDxIntent eIntent,
			EDxAutoMode eAutoMode) {
		return mDrmContent.StartSetIntent(pPlaybackUrlStream, eIntent, eAutoMode);
	}

	@Override
	public EDxVerifyStatus verifyRightsFromFD(Context iCallingContext,
			EDxAutoMode eAutoMode, EDxIntent eIntent,
			Uri unencryptedDecryptorSettingUri, boolean aExecuteIntent) {
		// Same flow as the Context overload of verifyRights; the result rests only on the
		// DX_FLAG_CAN_PLAY check.
		DxPlatformUtils.setContext(iCallingContext);

		EDxVerifyStatus lVerifyStatus = EDxVerifyStatus.DX_STATUS_RIGHTS_DATA_NOT_FOUND;
		lVerifyStatus = verifyRightsInner(eAutoMode, eIntent);

		if ((eAutoMode == EDxAutoMode.DX_AUTO_DISABLED)
				|| (lVerifyStatus != EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING)) {
			return lVerifyStatus;
		}

		return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;
	}	
}
