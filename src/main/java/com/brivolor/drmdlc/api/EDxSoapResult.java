/*
 * Numbers DX_MSG_SOAP_ERROR_CUSTOM_DATA (0), DX_MSG_SOAP_ERROR_REDIRECT_URL (1) and
 * DX_MSG_SOAP_ERROR_BODY (2), plus DX_MSG_SOAP_NUM_OF_PARAMS (3), and converts between constants
 * and ints.
 */
package com.brivolor.drmdlc.api;

public enum EDxSoapResult {
  DX_MSG_SOAP_ERROR_CUSTOM_DATA,
  DX_MSG_SOAP_ERROR_REDIRECT_URL,
  DX_MSG_SOAP_ERROR_BODY,
  /**
   * Holds 3, the number of constants before it, and swigToEnum(3) returns it like any other
   * constant.
   */
  DX_MSG_SOAP_NUM_OF_PARAMS;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxSoapResult swigToEnum(int swigValue) {
    EDxSoapResult[] swigValues = EDxSoapResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxSoapResult swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxSoapResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxSoapResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxSoapResult(int swigValue) {
    this.swigValue = swigValue;
    // Value plus one becomes the next automatic value; no constant here passes an int, so the
    // numbering stays 0 to 3.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxSoapResult(EDxSoapResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
