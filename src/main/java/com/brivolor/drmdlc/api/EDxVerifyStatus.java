/*
 * Gives each verification result a fixed numeric code. getValue turns a constant into its code,
 * and intToEnum turns a code back into a constant.
 */
package com.brivolor.drmdlc.api;

public enum EDxVerifyStatus {
  /**
   * These codes are fixed from 1 to 9 rather than taken from ordinals. A new constant also needs
   * its own case in intToEnum.
   */
  DX_STATUS_VALID_RIGHTS(1),
  DX_STATUS_NO_RIGHTS(2),
  DX_STATUS_RIGHTS_PENDING(3),
  DX_STATUS_CLOCK_NOT_SET(4),
  DX_STATUS_DOMAIN_CONTEXT_IS_MISSING(5),
  DX_STATUS_METERING_CONSENT_REQUIRED(6),
  DX_STATUS_DELETE_FILE_SELECTED(7),
  DX_STATUS_INSTANT_PREVIEW(8),
  DX_STATUS_RIGHTS_DATA_NOT_FOUND(9);

  private int getValue() {
    return mValue;
  }

  private EDxVerifyStatus(int value) {
    mValue=value;
  }

  /**
   * Static entry to the private per-constant getter. A null status throws NullPointerException.
   */
  public static int getValue(EDxVerifyStatus status) {
    return status.getValue();
  }
  
  private final int mValue;
  
  public static EDxVerifyStatus intToEnum(int status)
  {
      switch(status)
      {
        case 1:
          return DX_STATUS_VALID_RIGHTS;
        case 2:
          return DX_STATUS_NO_RIGHTS;
        case 3:
          return DX_STATUS_RIGHTS_PENDING;
        case 4:
          return DX_STATUS_CLOCK_NOT_SET;
        case 5:
          return DX_STATUS_DOMAIN_CONTEXT_IS_MISSING;
        case 6:
          return DX_STATUS_METERING_CONSENT_REQUIRED;
        case 7:
          return DX_STATUS_DELETE_FILE_SELECTED;
        case 8:
          return DX_STATUS_INSTANT_PREVIEW;
        case 9:
          return DX_STATUS_RIGHTS_DATA_NOT_FOUND;
        // Any code outside 1 to 9, such as 0 or 10, is read as DX_STATUS_NO_RIGHTS rather than
        // rejected.
        default:
          return DX_STATUS_NO_RIGHTS;
      }
  }
}
