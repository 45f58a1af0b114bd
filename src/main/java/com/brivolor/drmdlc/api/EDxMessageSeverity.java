/*
 * Gives the four message severities the values 0 (error) to 3 (question) in declaration order, and
 * converts ints back with swigToEnum.
 */
package com.brivolor.drmdlc.api;

public enum EDxMessageSeverity {
  DX_MSG_SEVERITY_ERROR,
  DX_MSG_SEVERITY_WARNING,
  DX_MSG_SEVERITY_INFORMATION,
  DX_MSG_SEVERITY_QUESTION;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxMessageSeverity swigToEnum(int swigValue) {
    EDxMessageSeverity[] swigValues = EDxMessageSeverity.class.getEnumConstants();
    // Values 0 to 3 return here directly. Anything else, such as 4 or -1, reaches the loop,
    // matches nothing and throws IllegalArgumentException.
    if (swigValue < swigValues.length && swigValue >= 0
        && swigValues[swigValue].swigValue == swigValue) {
      return swigValues[swigValue];
    }
    for (EDxMessageSeverity swigEnum : swigValues) {
      if (swigEnum.swigValue == swigValue) {
        return swigEnum;
      }
    }
    throw new IllegalArgumentException("No enum " + EDxMessageSeverity.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxMessageSeverity() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxMessageSeverity(int swigValue) {
    this.swigValue = swigValue;
    // An explicit value resets the counter, so constants declared after it continue from that
    // value plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxMessageSeverity(EDxMessageSeverity swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
