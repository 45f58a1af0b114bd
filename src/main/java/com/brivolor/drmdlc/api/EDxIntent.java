/*
 * Numbers nine intents by position, DX_INTENT_PEEK as 0 to DX_INTENT_DTCP as 8. It gives
 * DX_NUM_OF_INTENTS 9 as their count, and gives DX_INVALID_INTENT that same 9 by copying it.
 */
package com.brivolor.drmdlc.api;

public enum EDxIntent {
  DX_INTENT_PEEK,
  DX_INTENT_PLAY,
  DX_INTENT_DISPLAY,
  DX_INTENT_EXECUTE,
  DX_INTENT_PRINT,
  DX_INTENT_RINGTONE,
  DX_INTENT_AUTO_PLAY,
  DX_INTENT_AUTO_DISPLAY,
  DX_INTENT_DTCP,
  DX_NUM_OF_INTENTS,
  DX_INVALID_INTENT(EDxIntent.DX_NUM_OF_INTENTS);

  public final int swigValue() {
    return swigValue;
  }

  public static EDxIntent swigToEnum(int swigValue) {
    EDxIntent[] swigValues = EDxIntent.class.getEnumConstants();
    // swigToEnum(9) hits index 9 and returns DX_NUM_OF_INTENTS, never DX_INVALID_INTENT.
    // swigToEnum(10) reads index 10, finds code 9 there, scans without a match and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxIntent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxIntent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxIntent() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxIntent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxIntent(EDxIntent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
