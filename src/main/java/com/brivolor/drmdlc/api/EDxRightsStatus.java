/*
 * Numbers the five rights states 0 to 4, from DX_RIGHTS_STATUS_NOT_PROTECTED to
 * DX_RIGHTS_STATUS_UNKNOWN, and maps ints back to constants.
 */
package com.brivolor.drmdlc.api;

public enum EDxRightsStatus {
  DX_RIGHTS_STATUS_NOT_PROTECTED,
  DX_RIGHTS_STATUS_NOT_VALID,
  DX_RIGHTS_STATUS_VALID,
  DX_RIGHTS_STATUS_FORWARD_LOCK,
  DX_RIGHTS_STATUS_UNKNOWN;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxRightsStatus swigToEnum(int swigValue) {
    EDxRightsStatus[] swigValues = EDxRightsStatus.class.getEnumConstants();
    // An int with no constant, such as 5, is not turned into DX_RIGHTS_STATUS_UNKNOWN; it fails
    // this check, misses in the loop and throws.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxRightsStatus swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxRightsStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxRightsStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxRightsStatus(int swigValue) {
    this.swigValue = swigValue;
    // Resets the shared counter so that the values of later constants without an argument follow
    // on from this one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxRightsStatus(EDxRightsStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
