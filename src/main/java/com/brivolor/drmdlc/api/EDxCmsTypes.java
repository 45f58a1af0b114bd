/*
 * Lists message types whose integer codes come from the no-argument constructor, so each code
 * equals the constant's position, from 0 for DX_CMS_LICENSEACQUISITION to 5 for
 * DX_CMS_NUM_OF_TYPES. swigToEnum turns a code back into its constant.
 */
package com.brivolor.drmdlc.api;

public enum EDxCmsTypes {
  DX_CMS_LICENSEACQUISITION,
  DX_CMS_JOIN_DOMAIN,
  DX_CMS_LEAVE_DOMAIN,
  DX_CMS_METERING,
  DX_CMS_UNKNOWN,
  DX_CMS_NUM_OF_TYPES;

  public final int swigValue() {
    return swigValue;
  }

  public static EDxCmsTypes swigToEnum(int swigValue) {
    EDxCmsTypes[] swigValues = EDxCmsTypes.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxCmsTypes swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxCmsTypes.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private EDxCmsTypes() {
    // Takes the shared counter and then advances it, so adding or reordering constants renumbers
    // every later one.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private EDxCmsTypes(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private EDxCmsTypes(EDxCmsTypes swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
