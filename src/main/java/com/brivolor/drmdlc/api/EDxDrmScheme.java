/*
 * Numbers five schemes by declaration order, DX_SCHEME_UNKNOWN as 0 up to DX_SCHEME_PLAYREADY as
 * 4, and converts between constants and codes.
 */
package com.brivolor.drmdlc.api;

public enum EDxDrmScheme {
  DX_SCHEME_UNKNOWN,
  DX_SCHEME_OMA_V1,
  DX_SCHEME_OMA_V2,
  DX_SCHEME_WMDRM,
  DX_SCHEME_PLAYREADY;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxDrmScheme swigToEnum(int swigValue) {
    EDxDrmScheme[] swigValues = EDxDrmScheme.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxDrmScheme swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for any code outside 0 to 4, since every constant's code equals its index and the
    // lookup above covers the rest.
    throw new IllegalArgumentException("No enum " + EDxDrmScheme.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxDrmScheme() {
    // Codes are positional, so inserting a scheme before DX_SCHEME_PLAYREADY changes its code from
    // 4 to 5.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxDrmScheme(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxDrmScheme(EDxDrmScheme swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
