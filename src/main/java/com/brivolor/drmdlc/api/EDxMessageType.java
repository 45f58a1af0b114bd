/*
 * Numbers DX_MSG_TYPE_OK (0), DX_MSG_TYPE_OK_CANCEL (1) and DX_MSG_TYPE_YES_NO (2) in declaration
 * order; swigValue() returns that int and swigToEnum maps it back.
 */
package com.brivolor.drmdlc.api;

public enum EDxMessageType {
  DX_MSG_TYPE_OK,
  DX_MSG_TYPE_OK_CANCEL,
  DX_MSG_TYPE_YES_NO;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxMessageType swigToEnum(int swigValue) {
    EDxMessageType[] swigValues = EDxMessageType.class.getEnumConstants();
    // swigToEnum(3) fails the bounds test because the array has three entries; the scan then finds
    // no match and the call throws.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxMessageType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxMessageType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxMessageType() {
    // Post-increment: the constant takes the current count and leaves the next number for the
    // following constant.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxMessageType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxMessageType(EDxMessageType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
