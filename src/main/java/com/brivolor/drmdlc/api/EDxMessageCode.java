/*
 * Maps each message code constant to a fixed int and back: each constant takes its value from a
 * shared counter while the enum is built, swigValue() reads it, and swigToEnum turns an int into
 * the constant. Constants without an argument take 0, 1, 2 and so on in declaration order, so
 * inserting or reordering one shifts every value after it.
 */
package com.brivolor.drmdlc.api;

public enum EDxMessageCode {

  DX_MSG_ROAP_REGISTRATION_CONSENT,
  DX_MSG_ROAP_RO_JOIN_DOMAIN_CONSENT,
  DX_MSG_ROAP_LEAVE_DOMAIN_CONSENT,
  DX_MSG_ROAP_IDENTIFICATION_CONSENT,
  DX_MSG_ROAP_RO_UPLOAD_CONSENT,
  DX_MSG_METERING_CONSENT,
  DX_MSG_METERING_CONSENT_OPTIONAL,
  DX_MSG_INTERVAL_CONSENT,
  DX_MSG_INTERNET_CONNECTION_CONSENT,
  DX_MSG_DOWNLOAD_CONSENT,
  DX_MSG_METERING_COMPLETE,
  DX_MSG_IDENTIFICATION_COMPLETE,
  DX_MSG_RIGHTS_UPLOADING_COMPLETE,
  DX_MSG_REGISTRATION_COMPLETE,
  DX_MSG_JOIN_DOMAIN_COMPLETE,
  DX_MSG_LEAVE_DOMAIN_COMPLETE,
  DX_MSG_DOWNLOAD_COMPLETE,
  DX_MSG_ROAP_ERROR,
  DX_MSG_DOWNLOAD_FAILED,
  DX_MSG_RIGHTS_EXPIRED,
  DX_MSG_SECURE_STORAGE_IS_CORRUPT,
  DX_MSG_COMMUNICATION_FAILURE,
  DX_MSG_IPC_FAILURE,

  DX_MSG_NO_RIGHTS,
  DX_MSG_RIGHTS_ABOUT_TO_EXPIRE,
  DX_MSG_STATEFUL_RIGHTS_CONSUMPTION,
  DX_MSG_LAST_COUNT,

  DX_MSG_CLOCK_NOT_SET,
  DX_MSG_RESTORE_STORAGE,
  DX_MSG_DELETE_ASSERTS,
  DX_MSG_BACKUP_CONTENT,

  DX_MSG_EXPIRED_RIGHTS,
  DX_MSG_RIGHTS_ARRIVED,
  DX_MSG_INVALID_RIGHTS_ARRIVED,
  DX_MSG_UNEXPECTED_RIGHTS_ARRIVED,
  DX_MSG_RIGHTS_PENDING,

  DX_MSG_DRM_OBJECT_NOT_RECOGNIZED,
  DX_MSG_DRM_OBJECT_NOT_SUPPORTED,

  // Restrictions
  DX_MSG_FILE_LOCKED,
  DX_MSG_FILE_LOCKED_FUTURE,
  DX_MSG_FILE_LOCKED_ROAMING,
  DX_MSG_FILE_LOCKED_FUTURE_ROAMING,
  DX_MSG_FILE_CANNOT_UNLOCK,
  DX_MSG_FILE_CANNOT_UNLOCK_FUTURE,
  DX_MSG_FILE_CANNOT_USE_AS_RINGTONE,
  DX_MSG_FILE_CANNOT_USE_FOR_AUTO_CONSUMPTION,

  DX_MSG_FILE_USE_ONLY_FOR_AUTO_CONSUMPTION,
  DX_MSG_FILE_USE_ONLY_AS_RINGTONE,

  // Preview
  DX_MSG_PREVIEW_CONTENT,
  DX_MSG_PREVIEW_CONTENT_FUTURE,
  DX_MSG_PREVIEW_CONTENT_ROAMING,
  DX_MSG_PREVIEW_CONTENT_FUTURE_ROAMING,

  // Download failed
  DX_MSG_DL_FAILED_INVALID_CONTENT_FORMAT,
  DX_MSG_DL_FAILED_INVALID_RIGHTS,
  DX_MSG_DL_FAILED_INSUFFICIENT_SPACE,

  // SOAP message
  DX_MSG_SOAP_NO_ERROR,
  DX_MSG_SOAP_ERROR_WITH_CUSTOM_DATA,

  /**
   * Takes 57, the number of constants declared above it; DX_MSG_INVALID_CODE below copies this
   * value, so both constants share 57.
   */
  DX_NUM_OF_MSG_CODES,

  // Invalid value
  DX_MSG_INVALID_CODE(DX_NUM_OF_MSG_CODES);

  public final int swigValue() {
    return swigValue;
  }

  public static EDxMessageCode swigToEnum(int swigValue) {
    EDxMessageCode[] swigValues = EDxMessageCode.class.getEnumConstants();
    // Fast path: the int is used as an array index and accepted only if the constant there carries
    // that value. For 57 this finds DX_NUM_OF_MSG_CODES first, so swigToEnum never returns
    // DX_MSG_INVALID_CODE.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    // Negative ints and ints with no matching constant fall through this scan to the exception.
    for (EDxMessageCode swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxMessageCode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxMessageCode() {
    // Reads and then advances the shared counter, so the first such constant gets 0.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxMessageCode(int swigValue) {
    this.swigValue = swigValue;
    // Resets the counter so that later constants without an argument continue from this value plus
    // one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxMessageCode(EDxMessageCode swigEnum) {
    // DX_MSG_INVALID_CODE is built through this form to reuse another constant's value, which
    // leaves the counter at 58.
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
