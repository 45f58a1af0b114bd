/*
 * Declares the operations on one DRM-protected content object. These cover closing it, reading and
 * editing text attributes and flags, choosing which of several contents is active by index or by
 * id, reading rights objects, and verifying or deleting rights. They also cover starting rights
 * acquisition or intent changes from import-stream arrays. Several operations come in two forms:
 * one throws DrmGeneralFailureException on failure, and the other returns an EDxDrmStatus instead.
 */
package com.brivolor.drmdlc.api;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.security.AccessControlException;

public interface IDxDrmContent
{
	/**
	 * Ends use of the content; the signature declares no checked exception.
	 */
	public void                        close ();
	public EDxDrmScheme                getDRMScheme ();
	/**
	 * Throwing form: failure is signalled by AccessControlException or DrmGeneralFailureException.
	 * SetIntent below takes the same intent but reports through a returned EDxDrmStatus instead.
	 */
	public void                        setIntent (EDxIntent intent)throws AccessControlException, DrmGeneralFailureException;
	public long                        getNumOfContents ();
	public String                      getTextAttribute (EDxTextAttribute attributeType);
	/**
	 * Looks an attribute up by free-form name, unlike getTextAttribute, which takes an
	 * EDxTextAttribute value.
	 */
	public String                      getTextAttributeByName (String attributeName);
	public DxTextAttribute[]           getTextAttributes ();
	public boolean                     isAttributeEditable (EDxTextAttribute attributeType);
	public void                        setTextAttribute (EDxTextAttribute attribute, String value, String description) throws DrmGeneralFailureException;
	/**
	 * Throwing form that returns the flags as a long. The overload below returns an EDxDrmStatus
	 * and takes a long array named output for the result.
	 */
	public long                        getFlags (long flagsMask) throws DrmGeneralFailureException;
	public EDxDrmStatus                getFlags (long flagsMask, long[] output);
	/**
	 * Selects the active content by numeric index. setActiveContentById selects by id string, and
	 * getActiveContent returns the current index as a long.
	 */
	public void                        setActiveContent (long contentIndex) throws DrmGeneralFailureException;
	public void                        setActiveContentById (String contentId) throws DrmGeneralFailureException;
	public long                        getActiveContent ();
	public void                        handleConsumptionEvent (EDxConsumptionEvent consumptionEvent) throws AccessControlException, DrmGeneralFailureException ;
	public DxRightsObject              getActiveRO ();
	public DxRightsObject[]            getLicenseInfo ();
	public void                        deleteRights () throws DrmGeneralFailureException;
	/**
	 * The Activity form has no silent flag; the Context overload below adds one as its last
	 * argument.
	 */
	public EDxVerifyStatus             verifyRights (Activity act, EDxAutoMode autoMode, EDxIntent intent, boolean allowExpOrNA) throws DrmGeneralFailureException;
	public EDxVerifyStatus             verifyRights (Context context, EDxAutoMode autoMode, EDxIntent intent, boolean allowExpOrNA, boolean silent) throws DrmGeneralFailureException;
	public void                        prepareForSuperDistribution () throws DrmGeneralFailureException;
	public void                        installEmbeddedRights ();
	/**
	 * Returns a status rather than throwing, as do handleUserResponse, SetIntent, startSetIntent
	 * and verifyRightsFromFD.
	 */
	public EDxDrmStatus                startRightsAcquisition (IDxCoreImportStream[] source, EDxRightsAcquisitionMethod acquisitionMethod);
	public EDxDrmStatus                handleUserResponse (EDxUserResponse userResponse);
	public EDxDrmStatus                SetIntent (EDxIntent intent);
	public EDxDrmStatus                startSetIntent (IDxCoreImportStream[] source, EDxIntent intent, EDxAutoMode autoMode);
	public EDxVerifyStatus             verifyRightsFromFD (Context context, EDxAutoMode autoMode, EDxIntent intent, Uri uri, boolean allowExpOrNA);
	
}
