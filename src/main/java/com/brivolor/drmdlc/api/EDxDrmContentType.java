/*
 * Numbers four content kinds, DX_CONTENT_TYPE_UNKNOWN as 0 through
 * DX_CONTENT_TYPE_DRM_FILE_AND_STREAM as 3, and converts between constants and codes.
 */
package com.brivolor.drmdlc.api;

public enum EDxDrmContentType {
  DX_CONTENT_TYPE_UNKNOWN,
  DX_CONTENT_TYPE_DRM_FILE,
  DX_CONTENT_TYPE_DRM_STREAM,
  DX_CONTENT_TYPE_DRM_FILE_AND_STREAM;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxDrmContentType swigToEnum(int swigValue) {
    EDxDrmContentType[] swigValues = EDxDrmContentType.class.getEnumConstants();
    // For example, swigToEnum(2) passes the bounds check and returns DX_CONTENT_TYPE_DRM_STREAM,
    // whose code 2 matches its index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxDrmContentType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxDrmContentType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxDrmContentType() {
    // Reads SwigNext.next before incrementing it, so the first constant gets 0 and each later one
    // gets one more than the previous.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxDrmContentType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxDrmContentType(EDxDrmContentType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
