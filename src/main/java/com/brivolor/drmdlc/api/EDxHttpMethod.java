/*
 * Gives the two HTTP methods the codes 0 for GET and 1 for POST by declaration order, and converts
 * between constants and codes with swigValue() and swigToEnum.
 */
package com.brivolor.drmdlc.api;

public enum EDxHttpMethod {
  DX_HTTP_METHOD_GET,
  DX_HTTP_METHOD_POST;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxHttpMethod swigToEnum(int swigValue) {
    EDxHttpMethod[] swigValues = EDxHttpMethod.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxHttpMethod swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any code other than 0 or 1, such as 2 or -1, gets through both checks above and ends here.
    throw new IllegalArgumentException("No enum " + EDxHttpMethod.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxHttpMethod() {
    // Positional numbering means reordering the two constants swaps their codes.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxHttpMethod(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxHttpMethod(EDxHttpMethod swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
