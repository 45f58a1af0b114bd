/*
 * Numbers eight server response kinds 0 to 7 in declaration order, with DX_NUM_OF_RESPONSES taking
 * 8, and converts between those ints and constants.
 */
package com.brivolor.drmdlc.api;

public enum EDxServerResponse {
  DX_RESPONSE_LICENSE_ACQ,
  DX_RESPONSE_LICENSE_ACK,
  DX_RESPONSE_JOIN_DOMAIN,
  DX_RESPONSE_LEAVE_DOMAIN,
  DX_RESPONSE_METER_CERT,
  DX_RESPONSE_METER_DATA,
  DX_RESPONSE_SECURE_CLOCK,
  DX_RESPONSE_PERSONALIZATION,
  DX_NUM_OF_RESPONSES;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxServerResponse swigToEnum(int swigValue) {
    EDxServerResponse[] swigValues = EDxServerResponse.class.getEnumConstants();
    // Index and value agree for all nine constants, so 0 to 8 return here. Other ints scan the
    // array without a match and throw.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxServerResponse swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxServerResponse.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxServerResponse() {
    // Runs once per constant, in declaration order, while the enum is initialised, which is what
    // makes the numbering follow position.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxServerResponse(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxServerResponse(EDxServerResponse swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
