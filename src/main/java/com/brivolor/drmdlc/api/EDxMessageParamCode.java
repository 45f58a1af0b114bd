/*
 * Numbers the message parameter codes 0 to 24 in declaration order through a shared counter, and
 * converts between constants and those ints with swigValue() and swigToEnum.
 */
package com.brivolor.drmdlc.api;

public enum EDxMessageParamCode {

  DX_MSG_PARAM_RI_DOMAIN_NAME,
  DX_MSG_PARAM_RI_ALIAS,
  DX_MSG_PARAM_RI_FULL_NAME,
  DX_MSG_PARAM_DOMAIN_ID,
  DX_MSG_PARAM_DOMAIN_ALIAS,
  DX_MSG_PARAM_DOMAIN_NAME,
  DX_MSG_PARAM_RO_ALIAS,
  DX_MSG_PARAM_ROAP_ERROR_MSG,
  DX_MSG_PARAM_ROAP_STATUS,
  DX_MSG_PARAM_ROAP_ERROR_REDIRECT_URL,
  DX_MSG_PARAM_CONTENT_ID,
  DX_MSG_PARAM_INFO_URL,
  DX_MSG_PARAM_ICON_URI,
  DX_MSG_PARAM_NAME,
  DX_MSG_PARAM_DESCRIPTION,
  DX_MSG_PARAM_VENDOR,
  DX_MSG_PARAM_SIZE,
  DX_MSG_PARAM_TYPE,
  DX_MSG_PARAM_OBJECT_URI,
  DX_MSG_PARAM_CONTENT_FILE_NAME,
  DX_MSG_PARAM_COUNTS_LEFT,
  DX_MSG_PARAM_TIME_LEFT,
  DX_MSG_PARAM_SOAP_ERROR_CUSTOM_DATA,
  DX_MSG_PARAM_SOAP_ERROR_REDIRECT_URL,
  DX_MSG_PARAM_SOAP_ERROR_BODY,

  /**
   * Gets 25, the number of parameter codes listed before it.
   */
  DX_NUM_OF_MSG_PARAMS;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxMessageParamCode swigToEnum(int swigValue) {
    EDxMessageParamCode[] swigValues = EDxMessageParamCode.class.getEnumConstants();
    // Every constant here sits at the index equal to its value, so any valid int passes this
    // check. For example, 26 fails it, finds nothing in the scan and throws.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxMessageParamCode swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxMessageParamCode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxMessageParamCode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxMessageParamCode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxMessageParamCode(EDxMessageParamCode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * Starts at 0 and is bumped by each constructor without an argument as the constants are built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
