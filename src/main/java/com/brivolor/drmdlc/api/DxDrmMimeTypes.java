package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmClientInitFailureException;

/**
 * A helper class to handle MIME types in DRM
 */
public class DxDrmMimeTypes {
    public static final String DX_OMA_V1_DRM_MESSAGE_MIME_TYPE = "application/vnd.oma.drm.message";
    public static final String DX_OMA_V1_RO_XML_MIME_TYPE = "application/vnd.oma.drm.rights+xml";
    public static final String DX_OMA_V1_RO_WBXML_MIME_TYPE = "application/vnd.oma.drm.rights+wbxml";
    public static final String DX_OMA_V1_CONTENT_MIME_TYPE = "application/vnd.oma.drm.content";
    public static final String DX_DD_XML_MIME_TYPE = "application/vnd.oma.dd+xml";
    public static final String DX_MULTIPART_RELATED_MIME_TYPE = "multipart/related";
    public static final String DX_OMA_V2_ROAP_TRIGGER = "application/vnd.oma.drm.roap-trigger+xml";
    public static final String DX_OMA_V2_ROAP_TRIGGER_WBXML = "application/vnd.oma.drm.roap-trigger+wbxml";
    public static final String DX_OMA_V2_RO_RESPONSE = "application/vnd.oma.drm.ro+xml";
    public static final String DX_MIME_DCF = "application/vnd.oma.drm.dcf";
    public static final String DX_OMA_V2_ROAP_PDU = "application/vnd.oma.drm.roap-pdu+xml";
    public static final String DX_WMDRM_WMA_MIME_TYPE = "audio/x-ms-wma";
    public static final String DX_WMDRM_WMV_MIME_TYPE = "video/x-ms-wmv";
    public static final String DX_WMDRM_ASF_MIME_TYPE = "video/x-ms-asf";

    public static final boolean OMA_V2_ENABLED = false;

    /**
     * Determines if the given MIME type is a WMDRM one.
     * 
     * @param aMimeType
     *            The MIME type to check.
     * @return True if the given MIME type is a WMDRM one.
     */
    public static boolean isWmDrmContentMimeType(String aMimeType) {
        // Null gives false. The DRM client must recognise the type first. After that the
        // comparison is exact and case-sensitive, so a suffix such as ";codecs=..." does not
        // match.
        if (aMimeType == null)
            return false;
        if (!isDrmMimeType(aMimeType))
            return false;
        if (aMimeType.equals(DX_WMDRM_WMA_MIME_TYPE))
            return true;
        if (aMimeType.equals(DX_WMDRM_WMV_MIME_TYPE))
            return true;
        if (aMimeType.equals(DX_WMDRM_ASF_MIME_TYPE))
            return true;

        return false;
    }

    /**
     * Determines if the given MIME type is a DRM rights one.
     * 
     * @param aMimeType
     *            The MIME type to check.
     * @return True if the given MIME type is a DRM rights one.
     */
    public static boolean isDrmRightsMimeType(String aMimeType) {
        if (aMimeType == null)
            return false;
        if (!isDrmMimeType(aMimeType))
            return false;
        // Parameters after ';' are dropped before comparing, and the comparison ignores case, so
        // "application/vnd.oma.drm.rights+XML; charset=utf-8" matches. The DRM client check above
        // still sees the full string.
        int semicolonIndex = aMimeType.indexOf(";");
        if (semicolonIndex > -1) {
            aMimeType = aMimeType.substring(0, semicolonIndex);
        }
        if (aMimeType.equalsIgnoreCase(DX_OMA_V1_RO_XML_MIME_TYPE))
            return true;
        if (aMimeType.equalsIgnoreCase(DX_OMA_V1_RO_WBXML_MIME_TYPE))
            return true;
        return false;
    }

    /**
     * Determines if the given MIME type is an OMA v1 one (DRM message, rights
     * or OMA content).
     * 
     * @param aMimeType
     *            The MIME type to check.
     * @return True if the given MIME type is an OMA v1 one.
     */
    public static boolean isOmaV1(String aMimeType) {
        // aMimeType must not be null; a null throws NullPointerException here, unlike in the other
        // checks. The message and content types match without asking the DRM client. The two
        // rights types also need the client to recognise them.
        if (aMimeType.equalsIgnoreCase(DX_OMA_V1_DRM_MESSAGE_MIME_TYPE))
            return true;
        if (aMimeType.equalsIgnoreCase(DX_OMA_V1_CONTENT_MIME_TYPE))
            return true;
        if (!isDrmMimeType(aMimeType)) {
            return false;
        }
        if (aMimeType.equalsIgnoreCase(DX_OMA_V1_RO_XML_MIME_TYPE))
            return true;
        if (aMimeType.equalsIgnoreCase(DX_OMA_V1_RO_WBXML_MIME_TYPE))
            return true;
        return false;
    }

    /**
     * Determines if the given MIME type is an OMA v2 one. OMA v2 support is
     * disabled, so this always returns false.
     * 
     * @param aMimeType
     *            The MIME type to check.
     * @return Always false.
     */
    public static boolean isOmaV2(String aMimeType) {
        // Returns false for every argument, so the OMA v2 extension branch in DxFileNameUtils is
        // never taken.
        return false;
    }

    /**
     * Determines if the given MIME type is an OMA v2 rights (through RO
     * response) one. OMA v2 support is disabled, so this always returns false.
     * 
     * @param aMimeType
     *            The MIME type to check.
     * @return Always false.
     */
    public static boolean isOmaV2Rights(String aMimeType) {
        return false;
    }

    /**
     * Check if the given MIME type is a DRM MIME type or not.
     * 
     * @param aMimeType
     *            MIME type to check.
     * @return true if the MIME type is DRM MIME type, false otherwise.
     */
    private static boolean isDrmMimeType(String aMimeType) {
        if (aMimeType == null)
            return false;
        // If the DRM client cannot be created, the type counts as non-DRM. The checks built on
        // this then return false instead of throwing.
        try {
            return DxDrmClient.getDxDrmClient().isDrmMimeType(aMimeType, null);
        } catch (DrmClientInitFailureException e) {
            return false;
        }
    }
}
