/*
 * Lists the use restrictions passed to and from native code, numbered 0 to 4 in declaration order.
 * swigValue() gives the number for native code, and swigToEnum maps it back.
 */
package com.brivolor.drmdlc.api;

public enum EDxUseRestriction {
  DX_USE_NO_RESTRICTION,
  DX_USE_ONLY_USER_INITIATED,
  DX_USE_ONLY_AUTOMATED_USE,
  DX_USE_NOT_AS_RINGTONE,
  DX_USE_NOT_AS_WALLPAPER_OR_SCREEN_SAVER;

  private EDxUseRestriction() {
    swigValue = SwigNext.next++;
  }

  private EDxUseRestriction(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private EDxUseRestriction(EDxUseRestriction swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue+1;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static EDxUseRestriction swigToEnum(int swigValue) {
    EDxUseRestriction[] swigValues = EDxUseRestriction.class.getEnumConstants();
    // Each value here equals its constant's array position, so 0 to 4 return on this path. Any
    // other number fails the scan and reaches the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxUseRestriction swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxUseRestriction.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private static class SwigNext {
    private static int next = 0;
  }

  private final int swigValue;
}
