package com.brivolor.drmdlc.api;

/**
 * Package-private, so only classes in this package can implement it.
 */
interface IDxDrmDlcListener {

    void onProvisioningCompleted(EDxDrmStatus status);
    void onRegistrationCompleted(EDxDrmStatus status);

    /**
     * called when DXDRM importDRMObject is completed
     */
    void onImportDrmObject(EDxDrmStatus status);
}
