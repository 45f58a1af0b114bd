/*
 * Gives the three seek origins the codes 0, 1 and 2 in declaration order, and maps between
 * constants and codes through swigValue() and swigToEnum.
 */
package com.brivolor.drmdlc.api;

public enum EDxContentSeek {
  DX_CONTENT_SEEK_SET,
  DX_CONTENT_SEEK_CUR,
  DX_CONTENT_SEEK_END;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxContentSeek swigToEnum(int swigValue) {
    EDxContentSeek[] swigValues = EDxContentSeek.class.getEnumConstants();
    // Checks bounds before indexing, so swigToEnum(-1) or swigToEnum(3) skips the array read,
    // finds no match in the scan and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxContentSeek swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxContentSeek.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxContentSeek() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxContentSeek(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxContentSeek(EDxContentSeek swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum's constructors may not refer to the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
