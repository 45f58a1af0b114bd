/*
 * Numbers internal setting items from 100 instead of 0. The first constant sets 100, the second
 * copies that value, and the counter gives DX_NUM_OF_INTERNAL_SETTINGS_ITEMS 101.
 */
package com.brivolor.drmdlc.api;

public enum EDxDrmInternalSettingsItem {
  DX_INTERNAL_SETTINGS_FIRST_ITEM(100),
  DX_INTERNAL_SETTINGS_PLAYREADY_RESET_STATE(DX_INTERNAL_SETTINGS_FIRST_ITEM),
  DX_NUM_OF_INTERNAL_SETTINGS_ITEMS;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxDrmInternalSettingsItem swigToEnum(int swigValue) {
    EDxDrmInternalSettingsItem[] swigValues = EDxDrmInternalSettingsItem.class.getEnumConstants();
    // No code here equals its index, so valid codes always fall through to the scan. There, 100
    // matches DX_INTERNAL_SETTINGS_FIRST_ITEM first, so DX_INTERNAL_SETTINGS_PLAYREADY_RESET_STATE
    // is never returned. A code of 0 reads index 0, sees code 100 and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxDrmInternalSettingsItem swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxDrmInternalSettingsItem.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxDrmInternalSettingsItem() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxDrmInternalSettingsItem(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxDrmInternalSettingsItem(EDxDrmInternalSettingsItem swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
