/*
 * Lists the text attributes that can be asked of the native import stream, numbered from 0 in
 * declaration order through the shared SwigNext counter. swigValue() gives the number passed to
 * native calls, and swigToEnum turns a number back into a constant.
 */
package com.brivolor.drmdlc.api;

public enum EDxTextAttribute {
  DX_ATTR_CONTENT_ID,
  DX_ATTR_CONTENT_MIME_TYPE,
  DX_ATTR_FILE_MIME_TYPE,
  DX_ATTR_TITLE,
  DX_ATTR_DESCRIPTION,
  DX_ATTR_AUTHOR,
  DX_ATTR_RI_URL,
  DX_ATTR_ICON_URI,
  DX_ATTR_VENDOR,
  DX_ATTR_ENCRYPTION_METHOD,
  DX_ATTR_COMMON_HDR_VERSION,
  DX_ATTR_PADDING_SCHEME,
  DX_ATTR_PRDY_DOMAIN_LIST,
  DX_ATTR_INFO_URL,
  DX_ATTR_COVER_URI,
  DX_ATTR_LYRICS_URI,
  DX_ATTR_SILENT_METHOD,
  DX_ATTR_SILENT_URL,
  DX_ATTR_PREVIEW_METHOD,
  DX_ATTR_PREVIEW_URL,
  DX_ATTR_CONTENT_URL,
  DX_ATTR_CONTENT_VERSION,
  DX_ATTR_CONTENT_LOCATION,
  DX_ATTR_PROFILE_NAME,
  DX_ATTR_GROUP_ID,
  DX_ATTR_CLASSIFICATION_ENTITY,
  DX_ATTR_CLASSIFICATION_TABLE,
  DX_ATTR_CLASSIFICATION_INFO,
  DX_ATTR_RECORDING_YEAR,
  DX_ATTR_COPYRIGHT_NOTICE,
  DX_ATTR_PERFORMER,
  DX_ATTR_GENRE,
  DX_ATTR_ALBUM_TITLE,    
  DX_ATTR_ALBUM_TRACK_NUM,
  DX_ATTR_RATING_ENTITY,
  DX_ATTR_RATING_CRITERIA,
  DX_ATTR_RATING_INFO,
  DX_ATTR_KEYWORDS,
  DX_ATTR_LOCATION_INFO,
  DX_ATTR_LOCATION_TYPE,
  DX_ATTR_LOCATION_LONGITUDE,
  DX_ATTR_LOCATION_LATITUDE,
  DX_ATTR_LOCATION_ALTITUDE,
  DX_ATTR_TRANSACTION_ID,
  DX_ATTR_CUSTOM_DATA,
  DX_ATTR_USE_WMDRM_FILE_AS_PLAYREADY,
  DX_ATTR_ORIGINAL_FILE_NAME,
  DX_ATTR_DRM_HEADER,
  DX_ATTR_ADDITIONAL_HEADER,
  DX_ATTR_ADDITIONAL_HEADER_VALUE,
  /**
   * Takes the next count after DX_ATTR_ADDITIONAL_HEADER_VALUE at 49, so its value is 50.
   */
  DX_NUM_OF_ATTRIBUTES,
  /**
   * Copies the value 50 from DX_NUM_OF_ATTRIBUTES, so two constants share one number.
   */
  DX_INVALID_ATTR(DX_NUM_OF_ATTRIBUTES) ;
  

  private EDxTextAttribute() {
    swigValue = SwigNext.next++;
  }

  private EDxTextAttribute(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private EDxTextAttribute(EDxTextAttribute swigEnum) {
    swigValue = swigEnum.swigValue;
    SwigNext.next = swigValue+1;
  }

  public final int swigValue() {
    return swigValue;
  }

  public static EDxTextAttribute swigToEnum(int swigValue) {
    EDxTextAttribute[] swigValues = EDxTextAttribute.class.getEnumConstants();
    // On the fast path, when the constant at array position swigValue carries that same value, it
    // is returned without a scan. For 50 this finds DX_NUM_OF_ATTRIBUTES, so DX_INVALID_ATTR is
    // never returned here.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (EDxTextAttribute swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Any number outside 0 to 50 ends here, since no constant carries it.
    throw new IllegalArgumentException("No enum " + EDxTextAttribute.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private static class SwigNext {
    private static int next = 0;
  }

  private final int swigValue;
}
