/*
 * Lists status codes numbered by declaration order, from DX_DRM_SUCCESS as 0 to
 * DX_ERROR_LAST_ERROR as 64. swigValue() gives the number, and swigToEnum turns a number back into
 * its constant, throwing IllegalArgumentException for anything outside 0 to 64. Blank lines group
 * related codes but do not affect numbering.
 */
package com.brivolor.drmdlc.api;

public enum EDxDrmStatus {
  // Success
  DX_DRM_SUCCESS,

  /**
   * The next four follow success directly, so DX_ERROR_NO_RIGHTS is 1 and DX_ERROR_RIGHTS_PENDING
   * is 4.
   */
  DX_ERROR_NO_RIGHTS,
  DX_ERROR_SECURE_CLOCK_IS_NOT_SET,
  DX_ERROR_DOMAIN_CONTEXT_IS_MISSING,
  DX_ERROR_RIGHTS_PENDING,

  DX_ERROR_METERING_CONSENT_REQUIRED,
  DX_ERROR_METERING_CONSENT_OPTIONAL,

  /**
   * Counting on from above, DX_ERROR_NOT_INITIALIZED is 7, and DX_ERROR_FATAL_ERROR below it is 8.
   */
  DX_ERROR_NOT_INITIALIZED,

  DX_ERROR_FATAL_ERROR,

  DX_ERROR_GENERAL_FAILURE,

  DX_ERROR_BAD_ARGUMENTS,
  DX_ERROR_MEMORY_ALLOCATION_FAILURE,

  DX_ERROR_NOT_SUPPORTED,
  DX_ERROR_ITEM_NOT_FOUND,
  DX_ERROR_FILE_ACCESS_ERROR,
  DX_ERROR_BUFFER_IS_TOO_SMALL,
  DX_ERROR_CONTENT_NOT_RECOGNIZED,
  DX_ERROR_INSUFFICIENT_FREE_SPACE,
  DX_ERROR_SECURE_STORAGE_IS_CORRUPTED,
  DX_ERROR_IPC_FAILURE,
  DX_ERROR_MIME_TYPE_NOT_RECOGNIZED,
  DX_ERROR_CONTENT_TYPE_NOT_SUPPORTED,
  DX_ERROR_INVALID_FORMAT,
  DX_ERROR_INVALID_RO_XML,
  DX_ERROR_DEST_FILE_NAME_REQUIRED,
  DX_ERROR_MISSING_BOUNDARY,
  DX_ERROR_FILE_IS_BEING_DOWNLOADED,
  DX_ERROR_FILE_SIZE_INCLUDES_PADDING,
  DX_ERROR_INTENT_WAS_NOT_SET,
  DX_ERROR_TAG_ALREADY_EXIST,
  DX_ERROR_ASSET_ALREADY_EXIST,

  /**
   * These three are not named as errors yet share the numbering, taking 31 to 33.
   */
  DX_USER_MESSAGE_IS_AVAILABLE,
  DX_HTTP_REQUEST_IS_AVAILABLE,
  DX_BROWSER_WAS_LAUNCHED,

  DX_ERROR_NOT_AVAILABLE,
  DX_ERROR_TIMEOUT_EXPIRED,
  DX_ERROR_CANNOT_ACQUIRE_RIGHTS,
  DX_ERROR_CANNOT_ADJUST_CLOCK,
  DX_ERROR_OPERATION_CANCELLED_BY_USER,
  DX_ERROR_OPERATION_FAILED,
  DX_ERROR_BACKUP_NOT_FOUND,

  DX_ERROR_ROAP_OPERATION_FAILED,
  DX_ERROR_INVALID_STATE,

  DX_ERROR_PROVISIONING_NOT_DONE,
  DX_ERROR_PROVISIONING_ALREADY_DONE,
  DX_ERROR_VERIFICATION_FAILURE,

  DX_ERROR_NO_INTERNET_CONNECTION,
  DX_ERROR_CANNOT_CONNECT_TO_SERVER,
  DX_ERROR_COMMUNICATION_FAILURE,

  DX_ERROR_CONTEXT_EXPIRED,
  DX_ERROR_CONTEXT_MISSING,
  DX_ERROR_FILE_IS_NOT_FORWARDABLE,

  DX_ERROR_PERS_INVALID_MESSAGE,
  DX_GENERAL_PERS_SERVER_ERROR,
  DX_ERROR_NEW_BLOB_REQUIRED,
  DX_ERROR_VERSION_TOO_OLD,
  DX_ERROR_VERSION_NOT_SUPPORTED,
  DX_ERROR_INVALID_KEY,
  DX_ERROR_INVALID_BLOB,
  DX_ERROR_INVALID_PLATFORM,
  DX_ERROR_INVALID_CREDENTIALS,
  DX_ERROR_INVALID_TIMESTAMP,
  DX_ERROR_HLOS_TAMPERED,
  DX_ERROR_OPL_BLOCKED,

  /**
   * As the last constant, its code 64 equals the number of constants before it. Any code added
   * above shifts it and every later code by one.
   */
  DX_ERROR_LAST_ERROR;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxDrmStatus swigToEnum(int swigValue) {
    EDxDrmStatus[] swigValues = EDxDrmStatus.class.getEnumConstants();
    // Every code equals its index, so swigToEnum(15) returns DX_ERROR_BUFFER_IS_TOO_SMALL without
    // the scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxDrmStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxDrmStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxDrmStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxDrmStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxDrmStatus(EDxDrmStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
