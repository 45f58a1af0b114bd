/*
 * Pairs each constant with a fixed integer code, 0 for DX_FALSE and 1 for DX_TRUE. swigValue()
 * reads the code, and swigToEnum maps a code back to its constant, throwing for any other number.
 */
package com.brivolor.drmdlc.api;

public enum EDxBool {
  DX_FALSE(0),
  DX_TRUE(1);

  public final int swigValue() {
    return swigValue;
  }

  public static EDxBool swigToEnum(int swigValue) {
    EDxBool[] swigValues = EDxBool.class.getEnumConstants();
    // Index shortcut: swigToEnum(1) finds DX_TRUE at position 1 with code 1, so the scan below is
    // skipped.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxBool swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxBool.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxBool() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxBool(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxBool(EDxBool swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
