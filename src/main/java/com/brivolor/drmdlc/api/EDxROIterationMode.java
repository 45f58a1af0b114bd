/*
 * Numbers DX_RO_ITERATION_DISPLAY (0), DX_RO_ITERATION_FULL_INFO (1) and DX_RO_ITERATION_INVALID
 * (2) in declaration order; swigValue() and swigToEnum convert between constant and int.
 */
package com.brivolor.drmdlc.api;

public enum EDxROIterationMode {
  DX_RO_ITERATION_DISPLAY,
  DX_RO_ITERATION_FULL_INFO,
  DX_RO_ITERATION_INVALID;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxROIterationMode swigToEnum(int swigValue) {
    EDxROIterationMode[] swigValues = EDxROIterationMode.class.getEnumConstants();
    // A negative int fails the second bound test and skips the fast path. Like any int above 2, it
    // ends in IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxROIterationMode swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxROIterationMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxROIterationMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxROIterationMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxROIterationMode(EDxROIterationMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
