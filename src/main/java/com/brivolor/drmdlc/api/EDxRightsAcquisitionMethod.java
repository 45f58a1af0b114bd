/*
 * Numbers the acquisition methods normal (0), silent (1) and preview (2), followed by
 * DX_NUM_OF_ACQ_METHODS with value 3, and converts between those ints and constants.
 */
package com.brivolor.drmdlc.api;

public enum EDxRightsAcquisitionMethod {
  DX_RIGHT_ACQ_METHOD_NORMAL,
  DX_RIGHT_ACQ_METHOD_SILENT,
  DX_RIGHT_ACQ_METHOD_PREVIEW,
  /**
   * Value 3 is the count of the methods above, yet it is itself a constant, and swigToEnum(3)
   * returns it.
   */
  DX_NUM_OF_ACQ_METHODS;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxRightsAcquisitionMethod swigToEnum(int swigValue) {
    EDxRightsAcquisitionMethod[] swigValues = EDxRightsAcquisitionMethod.class.getEnumConstants();
    // This holds for every constant here because none passes an explicit value, so valid ints
    // never reach the loop below.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxRightsAcquisitionMethod swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxRightsAcquisitionMethod.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxRightsAcquisitionMethod() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxRightsAcquisitionMethod(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxRightsAcquisitionMethod(EDxRightsAcquisitionMethod swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
