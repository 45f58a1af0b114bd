/*
 * Gives each operation type its position as an int through a counter shared by the constructors,
 * so values run in declaration order without gaps; swigToEnum converts an int back to its
 * constant.
 */
package com.brivolor.drmdlc.api;

/**
 * Package-private, so only code in com.brivolor.drmdlc.api can use it. DX_OP_TYPE_UNKNOWN is 0
 * and DX_OP_TYPE_CONTENT_PREVIEW is 12.
 */
enum EDxOperationType {
  DX_OP_TYPE_UNKNOWN,
  DX_OP_TYPE_REGISTRATION,
  DX_OP_TYPE_JOIN_DOMAIN,
  DX_OP_TYPE_LEAVE_DOMAIN,
  DX_OP_TYPE_RO_ACQUISITION,
  DX_OP_TYPE_RO_UPLOAD,
  DX_OP_TYPE_EMBEDDED_RO_INSTALLATION,
  DX_OP_TYPE_1_PASS_RO_INSTALLATION,
  DX_OP_TYPE_IDENTIFICATION,
  DX_OP_TYPE_METERING,
  DX_OP_TYPE_CONTENT_DOWNLOAD,
  DX_OP_TYPE_CONTENT_UNLOCK,
  DX_OP_TYPE_CONTENT_PREVIEW;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxOperationType swigToEnum(int swigValue) {
    EDxOperationType[] swigValues = EDxOperationType.class.getEnumConstants();
    // Because values equal positions, this index check alone resolves 0 to 12. The loop runs only
    // for ints outside that range, and for those it always ends in the exception.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxOperationType swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxOperationType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxOperationType() {
    // Inserting a constant shifts the value of every constant after it, which changes what
    // swigToEnum returns for existing ints.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxOperationType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxOperationType(EDxOperationType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in this nested holder because an enum constructor cannot reference the
   * enum's own mutable static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
