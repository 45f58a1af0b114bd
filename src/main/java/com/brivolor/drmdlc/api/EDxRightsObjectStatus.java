/*
 * Numbers the DX_RO_STATUS constants from DX_RO_STATUS_NOT_VALID (0) to DX_RO_STATUS_VALID (9) and
 * converts between those ints and constants.
 */
package com.brivolor.drmdlc.api;

public enum EDxRightsObjectStatus {
  /**
   * The explicit 0 goes through the int constructor, which sets the counter to 1, so the next
   * constant gets 1. Since the counter already starts at 0, the numbering matches plain
   * declaration order.
   */
  DX_RO_STATUS_NOT_VALID(0),
  DX_RO_STATUS_SIM_MISMATCH,
  DX_RO_STATUS_NOT_IN_DOMAIN,
  DX_RO_STATUS_CLOCK_NOT_SET,
  DX_RO_STATUS_EXPIRED,
  DX_RO_STATUS_FUTURE,
  DX_RO_STATUS_METERING_FORBIDDEN,
  DX_RO_STATUS_METERING_CONSENT_REQUIRED,
  DX_RO_STATUS_METERING_CONSENT_OPTIONAL,
  DX_RO_STATUS_VALID;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxRightsObjectStatus swigToEnum(int swigValue) {
    EDxRightsObjectStatus[] swigValues = EDxRightsObjectStatus.class.getEnumConstants();
    // Because values equal positions, swigToEnum(9) returns DX_RO_STATUS_VALID from this check,
    // while 10 throws after the loop.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxRightsObjectStatus swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxRightsObjectStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxRightsObjectStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxRightsObjectStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxRightsObjectStatus(EDxRightsObjectStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
