/*
 * Gives each native store asset a number, counting in blocks. A constant with an explicit value
 * sets that number, and each constant after it without one takes the next: the OMA entries start
 * at 512, the WM entries at 768 and the PlayReady entries at 1024. swigToEnum maps a native number
 * back to its constant.
 */
package com.brivolor.drmdlc.api;

public enum EDxStoreAsset {
  DX_STORE_OMA_V2_CERTIFICATE(512),
  DX_STORE_OMA_V2_PROVISION_PACKAGE,
  
  DX_STORE_WM_CERTIFICATE_TEMPLATE(768),
  DX_STORE_WM_CERTIFICATE,
  DX_STORE_WM_GROUP_PRIVATE_KEY,
  DX_STORE_WM_FALLBACK_KEY,
  
  DX_STORE_PLAYREADY_CERTIFICATE_TEMPLATE(1024),
  DX_STORE_PLAYREADY_CERTIFICATE,
  DX_STORE_PLAYREADY_MODEL,
  DX_STORE_PLAYREADY_DEVICE_SIGN,
  DX_STORE_PLAYREADY_DEVICE_ENCRYPT,
  DX_STORE_PLAYREADY_PROVISION_PACKAGE,
  DX_STORE_PLAYREADY_PROVISION_PACKAGE_DIGEST,
  DX_STORE_PLAYREADY_MODEL_SEC_PROV,

  /**
   * These two continue the PlayReady count as 1032 and 1033. They do not join the WM block near
   * 768.
   */
  DX_STORE_WM_GROUP_PRIVATE_KEY_SEC_PROV,
  DX_STORE_WM_FALLBACK_KEY_SEC_PROV,
  
  
  /**
   * Setting -1 also moves the shared counter to 0, but no later constant reads it.
   */
  DX_STORE_INVALID_VALUE(-1);

  private EDxStoreAsset() {
    swigValue = SwigNext.next++;
  }

  private EDxStoreAsset(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private EDxStoreAsset(EDxStoreAsset swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue+1;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static EDxStoreAsset swigToEnum(int swigValue) {
    EDxStoreAsset[] swigValues = EDxStoreAsset.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxStoreAsset swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + EDxStoreAsset.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private static class SwigNext {
    private static int next = 0;
  }

  private final int swigValue;
}
