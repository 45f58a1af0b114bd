/*
 * Declares the client-side DRM contract. It covers device personalization, checks on whether a
 * file is protected, and reading, verifying, deleting, renewing and acquiring rights for content.
 * It also covers running initiators, building challenges, setting a secure clock, and reporting
 * version and device identity. Content is addressed either by a file name string or by a Uri, and
 * most operations exist in both forms. All methods except verifySecClockSet, getDrmVersion and
 * getDebugInterface declare DrmAndroidPermissionMissingException, so callers must expect a missing
 * Android permission on nearly any call.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.net.Uri;

import com.brivolor.drmdlc.api.exceptions.DrmAndroidPermissionMissingException;
import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmInvalidFormatException;
import com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException;
import com.brivolor.drmdlc.api.exceptions.DrmNotSupportedException;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;
import com.brivolor.drmdlc.api.exceptions.DrmUpdateRequiredException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The Uri overloads of isDrmContent, getRightsInfo, verifyRights, deleteRights, renewRights and
 * acquireRights also take a Context, while the Uri forms of importDrmObject and executeInitiator
 * take only the Uri; keep both members of a pair in step when changing either.
 */
public interface IDxDrmDlc {

    /**
     * Takes no arguments and declares only the missing-permission failure, so unlike
     * performPersonalization it signals no communication or server error through a checked
     * exception.
     */
    boolean personalizationVerify() throws DrmAndroidPermissionMissingException;

    /**
     * The only method here declaring DrmNotSupportedException and DrmUpdateRequiredException; it
     * also lists the unchecked NullPointerException, which makes that exception part of the
     * documented contract.
     */
    void performPersonalization(String url, String dxAuthenticationUsername, String dxAuthenticationPassword)
            throws DrmNotSupportedException, DrmUpdateRequiredException, DrmGeneralFailureException,
            NullPointerException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * Deprecated file-name form of the import, declaring server SOAP and communication failures
     * besides a missing file.
     */
    @Deprecated
    void importDrmObject(String fileName) throws DrmGeneralFailureException, FileNotFoundException,
            DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * Deprecated Uri form of the import; unlike most Uri overloads here it takes no Context.
     */
    @Deprecated
    void importDrmObject(Uri fileUri) throws DrmGeneralFailureException, FileNotFoundException,
            DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * Declares no format or general DRM failure, so callers need to handle only a missing file or
     * a missing permission.
     */
    boolean isDrmContent(String fileName) throws FileNotFoundException, DrmAndroidPermissionMissingException;

    boolean isDrmContent(Context context, Uri fileUri) throws
            FileNotFoundException, DrmAndroidPermissionMissingException;

    /**
     * Returns an array of IDxRightsInfo, whose status and constraint flags are read through that
     * interface; besides file, format and IO failures it declares DrmNotProtectedException and a
     * communication failure.
     */
    IDxRightsInfo[] getRightsInfo(Context context, Uri fileUri)
            throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException,
            DrmInvalidFormatException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * The only file-name overload in this interface that still takes a Context.
     */
    IDxRightsInfo[] getRightsInfo(Context context, String fileName)
            throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException,
            DrmInvalidFormatException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * Lists IllegalArgumentException and, unlike getRightsInfo and deleteRights, does not declare
     * DrmNotProtectedException.
     */
    boolean verifyRights(Context context, Uri fileUri)
            throws DrmInvalidFormatException, DrmGeneralFailureException, IllegalArgumentException,
            FileNotFoundException, IOException, DrmAndroidPermissionMissingException;

    boolean verifyRights(String fileName) throws DrmInvalidFormatException, DrmGeneralFailureException, IllegalArgumentException,
            FileNotFoundException, IOException, DrmAndroidPermissionMissingException;

    /**
     * Declares no communication failure, unlike getRightsInfo and acquireRights.
     */
    void deleteRights(Context context, Uri fileUri)
            throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException,
            DrmInvalidFormatException, IOException, DrmAndroidPermissionMissingException;

    void deleteRights(String fileName)
            throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException,
            DrmInvalidFormatException, IOException, DrmAndroidPermissionMissingException;

    /**
     * Renew Rights For Indicated Content.
     * @param filename         File Path
     * @param drmServiceUrl    DRM Url
     * @throws DrmGeneralFailureException
     * @throws FileNotFoundException
     * @throws DrmNotProtectedException
     * @throws DrmInvalidFormatException
     * @throws IOException
     * @throws DrmServerSoapErrorException
     */
    @Deprecated void renewRights(String filename, String drmServiceUrl)
            throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException,
            DrmInvalidFormatException, IOException, DrmServerSoapErrorException, DrmCommunicationFailureException,
            DrmAndroidPermissionMissingException;

    /**
     * Deprecated Uri form of renewRights; the service URL is passed explicitly on every call.
     */
    @Deprecated void renewRights(Context context, Uri fileUri, String drmServiceUrl)
            throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException,
            DrmInvalidFormatException, IOException, DrmServerSoapErrorException, DrmCommunicationFailureException,
            DrmAndroidPermissionMissingException;

    /**
     * Acquire Rights for the content.
     * @param fileName
     * @param drmServiceUrl
     * @param assetId       AssetId of the content
     * @throws DrmGeneralFailureException
     * @throws FileNotFoundException
     * @throws DrmNotProtectedException
     * @throws DrmInvalidFormatException
     * @throws IOException
     * @throws DrmServerSoapErrorException
     * @throws DrmCommunicationFailureException
     */
    void acquireRights(String fileName, String drmServiceUrl, String assetId) throws DrmGeneralFailureException,
            FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException,
            DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * Uri form of acquireRights; it differs from renewRights by the extra assetId and by not being
     * deprecated.
     */
    void acquireRights(Context context, Uri fileUri, String drmServiceUrl, String assetId) throws
            DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException,
            DrmInvalidFormatException, IOException, DrmServerSoapErrorException, DrmCommunicationFailureException,
            DrmAndroidPermissionMissingException;

    /**
     * Cookies are given as a string array, and only the permission failure is declared.
     */
    void setCookies(String[] cookies) throws DrmAndroidPermissionMissingException;

    /**
     * Configuration Method.
     * Allows changing the default values of static parameters.
     *
     * @param configParam       Parameter to be changed
     * @param value             New parameter's value
     */
    void setConfigurationParams(EDxConfigurationParams configParam, int value) throws DrmAndroidPermissionMissingException;

    /**
     * Executes the initiator in the given file.
     * @param fileName
     * @throws DrmGeneralFailureException
     * @throws FileNotFoundException
     */
    void executeInitiator(String fileName) throws DrmGeneralFailureException, FileNotFoundException, DrmServerSoapErrorException,
            IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * Uri form of executeInitiator, taking no Context, with the same declared failures as the
     * file-name form.
     */
    void executeInitiator(Uri fileUri) throws DrmGeneralFailureException, FileNotFoundException,
            DrmServerSoapErrorException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * The function generates a personalization challenge.
     * @param dxAuthenticationUsername
     * @param drmServiceUrl
     * @return  IDxChallenge    Personalization challenge object
     * @throws DrmGeneralFailureException
     */
    IDxChallenge generatePersonalizationChallenge(String dxAuthenticationUsername, String drmServiceUrl) throws
            DrmGeneralFailureException, DrmAndroidPermissionMissingException;

    /**
     * Generate a license challenge from the initiator file.
     * @return  IDxChallenge   License challenge
     * @throws DrmGeneralFailureException
     */
    IDxChallenge generateChallengeFromInitiator(String pInitiatorFilename) throws DrmGeneralFailureException,
            DrmAndroidPermissionMissingException;

    /**
     * Like the other challenge generators, it returns an IDxChallenge and declares no
     * FileNotFoundException or IOException, only general failure and missing permission.
     */
    IDxChallenge generateLicenseChallengeFromContent(String pDxFilename) throws DrmGeneralFailureException,
            DrmAndroidPermissionMissingException;

    /**
     * Generates the challenge
     * @throws DrmGeneralFailureException
     */
    IDxChallenge generateLicenseChallengeFromDrmHeader(String pDxFilename)
            throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;


    /**
     * Takes no file name or URL, unlike every other challenge generator here.
     */
    IDxChallenge generateSecClockChallenge() throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;

    /**
     * Besides getDebugInterface, the only method here that declares no checked exception at all.
     */
    boolean verifySecClockSet();

    /**
     * After SecClock challenge was generated and response activated, set the secClock.
     *
     * @throws DrmGeneralFailureException
     * @throws DrmServerSoapErrorException
     * @throws DrmHttpAuthenticationRequired
     * @throws DrmCommunicationFailureException
     * @throws DrmAndroidPermissionMissingException
     */
    void performSecClockSet() throws DrmGeneralFailureException, DrmServerSoapErrorException,
            DrmHttpAuthenticationRequired, DrmCommunicationFailureException, DrmAndroidPermissionMissingException;

    /**
     * Declares a general failure but, unlike getDeviceID, no missing-permission failure.
     */
    String getDrmVersion() throws DrmGeneralFailureException;

    String getDeviceID() throws DrmAndroidPermissionMissingException;

    /**
     * Returns IDxDrmDlcDebug, which holds the deleting operations for personalization and the
     * PlayReady store apart from this main contract.
     */
    IDxDrmDlcDebug getDebugInterface();
}
