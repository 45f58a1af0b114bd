/*
 * Lists the responses a user can give to a native prompt. YES copies OK's value, so OK and YES are
 * both 0, CANCEL is 1 and NO is 2.
 */
package com.brivolor.drmdlc.api;

public enum EDxUserResponse {
  DX_USER_RESPONSE_OK,
  DX_USER_RESPONSE_YES(DX_USER_RESPONSE_OK),
  DX_USER_RESPONSE_CANCEL,
  DX_USER_RESPONSE_NO;

  private EDxUserResponse() {
    swigValue = SwigNext.next++;
  }

  private EDxUserResponse(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private EDxUserResponse(EDxUserResponse swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue+1;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static EDxUserResponse swigToEnum(int swigValue) {
    EDxUserResponse[] swigValues = EDxUserResponse.class.getEnumConstants();
    // Because YES sits at position 1, only 0 returns on this path, and it gives OK, never YES. For
    // 1 that slot holds YES with value 0, so the scan below finds CANCEL.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxUserResponse swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxUserResponse.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private static class SwigNext {
    private static int next = 0;
  }

  private final int swigValue;
}
