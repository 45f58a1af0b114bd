/*
 * Numbers two settings items, DX_SETTINGS_TRANSACTION_TRACKING as 0 and
 * DX_SETTINGS_SILENT_ON_ROAMING as 1, followed by DX_NUM_OF_SETTINGS_ITEMS as 2, a count of the
 * items before it. swigToEnum maps codes back to constants.
 */
package com.brivolor.drmdlc.api;

public enum EDxDrmSettingsItem {
  DX_SETTINGS_TRANSACTION_TRACKING,
  DX_SETTINGS_SILENT_ON_ROAMING,
  /**
   * Its code stays equal to the number of items above it only while it is declared last and no
   * constructor sets an explicit value.
   */
  DX_NUM_OF_SETTINGS_ITEMS;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxDrmSettingsItem swigToEnum(int swigValue) {
    EDxDrmSettingsItem[] swigValues = EDxDrmSettingsItem.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxDrmSettingsItem swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxDrmSettingsItem.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxDrmSettingsItem() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxDrmSettingsItem(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxDrmSettingsItem(EDxDrmSettingsItem swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
