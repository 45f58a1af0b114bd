package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmAndroidPermissionMissingException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

/**
 * Operations here clear stored DRM state or switch on test personalization, and are reached only
 * through getDebugInterface().
 */
public interface IDxDrmDlcDebug {


    /**
     * Resets DRM personalization info.
     * @throws DrmGeneralFailureException
     */
    void deletePersonalization() throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;

    /**
     * Force Personalization form Client side
     *   True            - Use test personalization on the client side
     *   False (default) - Use regular personalization
     * @param status
     */
    void setClientSideTestPersonalization(boolean status);


    /**
     * No checked exceptions are declared here.
     */
    DxLogConfig getLogsConfiguration();

    /**
     * Deletes the PlayReady store
     */
    void deletePlayReadyStore() throws DrmGeneralFailureException, DrmAndroidPermissionMissingException;
}
