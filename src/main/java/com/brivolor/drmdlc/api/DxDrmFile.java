package com.brivolor.drmdlc.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.FilePermission;
import java.io.Serializable;
import java.security.AccessControlException;

/**
 * Implements the IDxDrmContent interface for DRM files located in the local
 * file system. Package visible only.
 **/
final class DxDrmFile implements IDxDrmContent, Serializable {
    /**
	 * Releases the underlying core content unless it is marked to be kept.
	 **/
    public final void close() {
        // Nothing is released while mDontDeleteDrmContent is set, so another owner can keep using
        // the core content. Otherwise the reference is cleared after delete(), so a second
        // close(), including the one from finalize(), does not delete twice. After a releasing
        // close every other method throws NullPointerException, since each one dereferences
        // mDrmContent.
        if (mDontDeleteDrmContent == false) {
            if (mDrmContent != null) {
                mDrmContent.delete();
            }
            mDrmContent = null;
        }
    }

    protected void finalize() {
        // Releases the core content for wrappers that were never closed. After an explicit close()
        // this call does nothing more.
        close();
    }

    /**
     * Contains the current content interface.
     **/
    IDxDrmCoreFile mDrmContent;

    /**
     * Constructor using the Content interface.
     **/
    public DxDrmFile(IDxDrmCoreFile aDrmContent) {
        mDrmContent = aDrmContent;
    }

    public DxDrmFile(DxDrmFile aObj) {
        // The new wrapper shares the same core object rather than owning a separate one. Its
        // mDontDeleteDrmContent starts false whatever aObj holds. Whichever wrapper closes first
        // deletes the shared content for both, unless the flag is set on that wrapper.
        mDrmContent = aObj.mDrmContent;
    }

    /**
     * Indicates if to delete DrmContent allocated memory.
     **/
    boolean mDontDeleteDrmContent = false;

    /**
     * Implementation of the @ref IDxDrmContent interface GetDRMScheme method.
     * Gets the DRM scheme used by this content.
     * 
     * @return EDxDrmScheme
     */
    public final EDxDrmScheme getDRMScheme() {
        return mDrmContent.GetDRMScheme();
    }

    /**
     * Sets the user's intent for the content.
     * 
     * @param aIntent
     *            An intent to set for the content.
     */
    public final void setIntent(EDxIntent aIntent) throws AccessControlException, DrmGeneralFailureException {
        EDxDrmStatus drmStatus = EDxDrmStatus.DX_DRM_SUCCESS;

        // Three core statuses become AccessControlException carrying a read FilePermission on the
        // file name. Every other non-success status becomes DrmGeneralFailureException.
        drmStatus = mDrmContent.SetIntent(aIntent);

        if (drmStatus == EDxDrmStatus.DX_ERROR_SECURE_CLOCK_IS_NOT_SET) {
            throw new AccessControlException("Secure Clock not set " + drmStatus.toString(), new FilePermission(
                    mDrmContent.GetFileName(), "Read"));
        } else if (drmStatus == EDxDrmStatus.DX_ERROR_DOMAIN_CONTEXT_IS_MISSING) {
            throw new AccessControlException("Domain context is missing " + drmStatus.toString(), new FilePermission(
                    mDrmContent.GetFileName(), "Read"));
        } else if (drmStatus == EDxDrmStatus.DX_ERROR_NO_RIGHTS) {
            throw new AccessControlException("File Is Locked " + drmStatus.toString(), new FilePermission(
                    mDrmContent.GetFileName(), "Read"));
        } else if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }
    }

    /**
     * Gets the number of contents in the file.
     * 
     * @return The number of contents.
     */
    public final long getNumOfContents() {
        return mDrmContent.GetNumOfContents();
    }

    /**
     * Gets a text attribute.
     * 
     * @param aType
     *            The required text attribute.
     * @return The text attribute value.
     */
    public final String getTextAttribute(EDxTextAttribute aType) {
        return mDrmContent.GetTextAttribute(aType, DxDrmCoreConstants.DX_ACTIVE_CONTENT);
    }

    /**
     * Gets a text attribute.
     * 
     * @param aName
     *            The name of the text attribute to be retrieved.
     * @return The value of the text attribute specified.
     */
    public final String getTextAttributeByName(String aName) {
        return mDrmContent.GetTextAttributeByName(aName, DxDrmCoreConstants.DX_ACTIVE_CONTENT);
    }

    /**
     * Gets all the text attributes in this file.
     * 
     * @return all the text attributes in this file.
     */
    public final DxTextAttribute[] getTextAttributes() {
        // The core count is cast to int; a count of zero yields an empty array.
        final int numOfAttributes = (int) mDrmContent.GetNumOfTextAttributes(DxDrmCoreConstants.DX_ACTIVE_CONTENT);
        DxTextAttribute[] attrs = new DxTextAttribute[numOfAttributes];
        StringBuffer sb1 = null;
        StringBuffer sb2 = null;
        for (int i = 0; i < numOfAttributes; i++) {
            // Fresh buffers are made for each index, so one attribute's name and value never carry
            // into the next.
            sb1 = new StringBuffer();
            sb2 = new StringBuffer();
            mDrmContent.GetTextAttributeByIndex(i, sb1, sb2, DxDrmCoreConstants.DX_ACTIVE_CONTENT);
            attrs[i] = new DxTextAttribute(sb1.toString(), sb2.toString());
        }
        return attrs;
    }

    /**
     * Determines whether an attribute is editable or not.
     * 
     * @param aType
     *            The attribute to be checked.
     * @return true if attribute is editable, otherwise false.
     */
    public final boolean isAttributeEditable(EDxTextAttribute aType) {
        return mDrmContent.IsAttributeEditable(aType);
    }

    /**
     * Sets the text attribute.
     * 
     * @param aType
     *            The text attribute to be set.
     * @param aValue
     *            The value to set the attribute to.
     */
    public final void setTextAttribute(EDxTextAttribute aType, String aName, String aValue)
            throws DrmGeneralFailureException {
        EDxDrmStatus drmStatus = EDxDrmStatus.DX_DRM_SUCCESS;
        drmStatus = mDrmContent.SetTextAttribute(aType, aName, aValue, DxDrmCoreConstants.DX_ACTIVE_CONTENT);
        if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }
    }

    /**
     * Gets the flags in a specific content.
     * 
     * @param aMask
     *            The flags to ask for.
     * @return The flags in this content.
     */
    public final long getFlags(long aMask) throws DrmGeneralFailureException {
        EDxDrmStatus drmStatus = EDxDrmStatus.DX_DRM_SUCCESS;
        long[] aFlags = new long[1];
        aFlags[0] = 0;

        /* Mask includes all the flags */
        drmStatus = mDrmContent.GetFlags(aMask, aFlags, 0xFF, DxDrmCoreConstants.DX_ACTIVE_CONTENT);
        // A missing secure clock or domain context still returns the flags the core wrote.
        // aFlags[0] starts at 0, so the result is 0 if the core wrote nothing. Any other failure
        // throws.
        if (drmStatus == EDxDrmStatus.DX_DRM_SUCCESS || drmStatus == EDxDrmStatus.DX_ERROR_SECURE_CLOCK_IS_NOT_SET
                || drmStatus == EDxDrmStatus.DX_ERROR_DOMAIN_CONTEXT_IS_MISSING) {
            return aFlags[0];
        } else {
            throw new DrmGeneralFailureException(drmStatus);
        }
    }

    /**
     * Gets the flags in a specific content.
     * 
     * @param aFlags
     *            The content flags as output argument.
     * @return The status returned by the DRM core.
     */
    public final EDxDrmStatus getFlags(long aMask, long[] aFlags) {
        EDxDrmStatus drmStatus = EDxDrmStatus.DX_DRM_SUCCESS;
        // aFlags must hold at least one element. Unlike the one-argument overload, this returns
        // the raw status and never throws. aFlags[0] stays 0 if the core writes nothing.
        aFlags[0] = 0;

        /* Mask includes all the flags */
        drmStatus = mDrmContent.GetFlags(aMask, aFlags, 0xFF, DxDrmCoreConstants.DX_ACTIVE_CONTENT);
        return drmStatus;
    }

    public final void setActiveContent(long aValue) throws DrmGeneralFailureException {
        EDxDrmStatus drmStatus = mDrmContent.SetActiveContent(aValue);
        if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }
    }

    /**
     * Sets the active content for the current DRM content by ContentId.
     * 
     * @param aValue
     *            The ContentId to set.
     */
    public final void setActiveContentById(String aValue) throws DrmGeneralFailureException {
        EDxDrmStatus drmStatus = mDrmContent.SetActiveContentById(aValue);
        if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }
    }

    /**
     * Gets the active content for the current DRM content.
     * 
     * @return The active content disposition.
     */
    public final long getActiveContent() {
        return mDrmContent.GetActiveContent();
    }

    /**
     * Reports a consumption event to the DRM core.
     * 
     * @param aEvent
     *            consumption event.
     */
    public final void handleConsumptionEvent(EDxConsumptionEvent aEvent) throws AccessControlException,
            DrmGeneralFailureException {
        EDxDrmStatus drmStatus = EDxDrmStatus.DX_DRM_SUCCESS;
        drmStatus = mDrmContent.HandleConsumptionEvent(aEvent);
        // Only missing rights becomes AccessControlException here. A missing clock or domain
        // context falls into DrmGeneralFailureException, unlike in setIntent.
        if (drmStatus == EDxDrmStatus.DX_ERROR_NO_RIGHTS) {
            throw new AccessControlException("File Is Locked " + drmStatus.toString(), new FilePermission(
                    mDrmContent.GetFileName(), "Read"));
        } else if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }
    }

    /**
     * Returns the RO that this file is bound to.
     * 
     * @return The RO that this file is bound to.
     */
    public final DxRightsObject getActiveRO() {
        IDxRightsObject ro = mDrmContent.GetActiveRO();
        // Returns null when the content has no active RO, instead of wrapping a null object.
        if (ro == null) {
            return null;
        }
        return new DxRightsObject(ro);
    }

    /**
     * Returns all the ROs that this file is bound to.
     * 
     * @return all the ROs that this file is bound to.
     */
    public final DxRightsObject[] getLicenseInfo() {
        long aNumOfRights[] = new long[1];
        // PrepareForROIteration must run before GetRO, and its count sizes the array. A failing
        // preparation yields null, which is distinct from the empty array returned when there are
        // no rights.
        EDxDrmStatus drmStatus = mDrmContent.PrepareForROIteration(EDxROIterationMode.DX_RO_ITERATION_DISPLAY,
                aNumOfRights);

        if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS)
            return null;

        final int numOfRights = (int) aNumOfRights[0];
        DxRightsObject[] rights = new DxRightsObject[numOfRights];

        for (int i = 0; i < numOfRights; i++) {
            // Slots where the core returns no RO stay null, so callers must check each element.
            IDxRightsObject ro = mDrmContent.GetRO(i);
            if (ro != null) {
                rights[i] = new DxRightsObject(ro);
            }
        }
        return rights;
    }

    /**
     * Deletes all ROs for this content.
     */
    public final void deleteRights() throws DrmGeneralFailureException {
        EDxDrmStatus drmStatus = mDrmContent.DeleteRights();
        if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }
    }

    /**
     * Verifies whether the content currently has valid rights.
     * 
     * @param aActivity
     *            Activity information, currently not used.
     * @param aAutoMode
     *            The acquisition mode.
     * @param aIntent
     *            User's intent for the contents.
     * @param aAuthDownload
     *            currently not used.
     * @return Returns the validity status for the media.
     */
    public final EDxVerifyStatus verifyRights(final Activity aActivity, final EDxAutoMode aAutoMode,
            final EDxIntent aIntent, final boolean aAuthDownload) throws DrmGeneralFailureException {
        EDxVerifyStatus ret = verifyRightsInner(aAutoMode, aIntent);
        if ((aAutoMode != EDxAutoMode.DX_AUTO_DISABLED) && (ret == EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING)) {
            return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;
        }
        return ret;

    }

    /**
     * Verifies whether the content currently has valid rights.
     * 
     * @param aContext
     *            Application Context information, stored globally.
     * @param aAutoMode
     *            The acquisition mode.
     * @param aIntent
     *            User's intent for the contents.
     * @param aValidateTime
     *            currently not used.
     * @param aAllowRetry
     *            currently not used.
     * @return Returns the validity status for the media.
     */
    public final EDxVerifyStatus verifyRights(final Context aContext, final EDxAutoMode aAutoMode,
            final EDxIntent aIntent, final boolean aValidateTime, final boolean aAllowRetry)
            throws DrmGeneralFailureException {
        // set the context to global
        DxPlatformUtils.setContext(aContext);

        EDxVerifyStatus ret = verifyRightsInner(aAutoMode, aIntent);
        if ((aAutoMode != EDxAutoMode.DX_AUTO_DISABLED) && (ret == EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING))
            return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;
        return ret;
    }

    private EDxVerifyStatus verifyRightsInner(final EDxAutoMode aAutoMode, final EDxIntent aIntent) {
        EDxDrmStatus drmStatus = EDxDrmStatus.DX_DRM_SUCCESS;
        long aMask;
        long aFlags[] = new long[1];
        aFlags[0] = 0;

        aMask = EDxContentFlag.DX_FLAG_CAN_PLAY;
        drmStatus = getFlags(aMask, aFlags);

        // Rights count as valid only when the status is success and DX_FLAG_CAN_PLAY is set.
        // Any other status, or a clear bit, reads as pending. This method never throws on a core
        // failure.
        if ((drmStatus == EDxDrmStatus.DX_DRM_SUCCESS) && ((aFlags[0] & aMask) != 0)) {
            return EDxVerifyStatus.DX_STATUS_VALID_RIGHTS;
        }
        return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;
    }

    /**
     * Implementation of the @ref IDxDrmContent interface
     * PrepareForSuperDistribution method. Prepares the content for
     * distribution.
     */
    public void prepareForSuperDistribution() throws DrmGeneralFailureException {
        EDxDrmStatus drmStatus = EDxDrmStatus.DX_DRM_SUCCESS;

        drmStatus = mDrmContent.PrepareForSuperDistribution();

        if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }

    }

    /**
     * @see IDxDrmContent#installEmbeddedRights.
     */
    public void installEmbeddedRights() {
        IDxCoreImportStream aEmbeddedStream[] = new IDxCoreImportStream[1];
        boolean[] aFinished = new boolean[1];
        EDxDrmStatus retStatus = mDrmContent.InstallEmbeddedRights(aEmbeddedStream, EDxAutoMode.DX_AUTO_ENABLED,
                aFinished);
        // Finish() runs only after a successful install that produced a stream. A failing status
        // at either step ends the method without an exception.
        if (retStatus != EDxDrmStatus.DX_DRM_SUCCESS || aEmbeddedStream[0] == null) {
            return;
        }
        aEmbeddedStream[0].Finish();
    }

    /**
     * Returns the raw core status without mapping it to an exception.
     */
    public EDxDrmStatus startRightsAcquisition(IDxCoreImportStream[] aStream, EDxRightsAcquisitionMethod aMethod) {
        return mDrmContent.StartRightsAcquisition(aStream, aMethod);
    }

    public EDxDrmStatus handleUserResponse(EDxUserResponse response) {
        return mDrmContent.HandleUserResponse(response);
    }

    /**
     * Unlike setIntent, this returns the raw core status and throws nothing for missing rights,
     * clock or domain context.
     */
    public EDxDrmStatus SetIntent(EDxIntent aIntent) {
        return mDrmContent.SetIntent(aIntent);
    }

    public EDxDrmStatus startSetIntent(IDxCoreImportStream[] aStream, EDxIntent aIntent, EDxAutoMode aAutoAcquistion) {
        return mDrmContent.StartSetIntent(aStream, aIntent, aAutoAcquistion);
    }

    /**
     * Verifies whether the content currently has valid rights.
     * 
     * @param aContext
     *            Application Context information, stored globally.
     * @param aAutoAcquistion
     *            The acquisition mode.
     * @param aIntent
     *            User's intent for the contents.
     * @param aUri
     *            currently not used.
     * @param aAllowRetry
     *            currently not used.
     * @return EDxVerifyStatus Returns the validity status for the media.
     */
    public EDxVerifyStatus verifyRightsFromFD(Context aContext, EDxAutoMode aAutoAcquistion, EDxIntent aIntent,
            Uri aUri, boolean aAllowRetry) {
        // set the context to global
        DxPlatformUtils.setContext(aContext);
        EDxVerifyStatus verifyRes = verifyRightsInner(aAutoAcquistion, aIntent);
        if ((aAutoAcquistion != EDxAutoMode.DX_AUTO_DISABLED)
                && (verifyRes == EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING)) {
            return EDxVerifyStatus.DX_STATUS_RIGHTS_PENDING;
        }
        return verifyRes;
    }

    public long GetContentSize() throws DrmGeneralFailureException {
        long[] aSize = new long[1];
        // The core writes the size into a one-element array. Any non-success status throws instead
        // of returning a size.
        EDxDrmStatus drmStatus = mDrmContent.GetContentSize(aSize);
        if (drmStatus != EDxDrmStatus.DX_DRM_SUCCESS) {
            throw new DrmGeneralFailureException(drmStatus);
        }
        return aSize[0];
    }

    /**
     * Read, Seek and IsEof forward straight to the core and return its result unmapped.
     */
    public EDxDrmStatus Read(byte[] aBuffer) {
        return mDrmContent.Read(aBuffer);
    }

    public EDxDrmStatus Seek(int aPosition, EDxContentSeek aRelativeTo) {
        return mDrmContent.Seek(aPosition, aRelativeTo);
    }

    public boolean IsEof() {
        return mDrmContent.IsEof();
    }

}
