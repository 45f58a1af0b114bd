/*
 * Numbers five events by position, DX_EVENT_START as 0 through DX_EVENT_TICK as 4, and converts
 * between constants and those codes with swigValue() and swigToEnum.
 */
package com.brivolor.drmdlc.api;

public enum EDxConsumptionEvent {
  DX_EVENT_START,
  DX_EVENT_STOP,
  DX_EVENT_PAUSE,
  DX_EVENT_RESUME,
  DX_EVENT_TICK;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxConsumptionEvent swigToEnum(int swigValue) {
    EDxConsumptionEvent[] swigValues = EDxConsumptionEvent.class.getEnumConstants();
    // Codes match positions here, so any code from 0 to 4 is found directly by index. The linear
    // scan only runs for codes outside that range, which then end in the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxConsumptionEvent swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxConsumptionEvent.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxConsumptionEvent() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxConsumptionEvent(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxConsumptionEvent(EDxConsumptionEvent swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
