/*
 * Wraps one native content object behind a Java handle. Each method passes the stored native
 * address and this wrapper to a matching static DxDrmCoreJNI call. Integer results are turned into
 * enums through swigToEnum, and arrays, StringBuffers and pointer wrappers are handed to that
 * call. Ownership of the native object is tracked by a flag. delete releases the object at most
 * once and clears the address, and finalize calls delete when the garbage collector reclaims the
 * wrapper. Rights objects and import streams returned here are wrapped as non-owning, so deleting
 * them never frees native memory.
 */
package com.brivolor.drmdlc.api;

import java.util.Date;

class IDxDrmCoreContent {
  /**
   * Native address of the wrapped object. It is 0 after the no-argument constructor or after
   * delete, and methods pass it on to native code without checking for 0.
   */
  private long swigCPtr;
  /**
   * True while this wrapper must free the native object. It is protected so subclass delete
   * methods read and clear this same flag, which keeps the object from being freed twice across
   * the class levels.
   */
  protected boolean swigCMemOwn;

  /**
   * Stores the address and ownership as given, with no validation; passing false makes the wrapper
   * a borrowed view that never frees the object.
   */
  public IDxDrmCoreContent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0, so callers can pass null where a native call expects a
   * pointer.
   */
  public static long getCPtr(IDxDrmCoreContent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Depends on delete doing nothing on a second call, because delete may already have run
   * explicitly before the collector reaches this object.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and finalize cannot both free the object. The flag is
   * cleared before the native delete, and the address is zeroed even when the wrapper is not the
   * owner. For example, on an owning wrapper the first call frees the object and sets the address
   * to 0, and a second call finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DxDrmCoreJNI.delete_IDxDrmCoreContent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Builds an empty, non-owning wrapper with address 0.
   */
  public IDxDrmCoreContent() {
    this(0, false);
  }

  /**
   * Lock and Unlock are separate native calls. This class keeps no lock state of its own, so
   * pairing them is left to the caller.
   */
  public EDxDrmStatus Lock() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_Lock(swigCPtr, this));
  }

  public void Unlock() {
    DxDrmCoreJNI.IDxDrmCoreContent_Unlock(swigCPtr, this);
  }

  public String GetFileName() {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetFileName(swigCPtr, this);
  }

  public EDxDrmScheme GetDRMScheme() {
    return EDxDrmScheme.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetDRMScheme(swigCPtr, this));
  }

  public EDxDrmContentType GetDRMContentType() {
    return EDxDrmContentType.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetDRMContentType(swigCPtr, this));
  }

  public long GetNumOfContents() {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetNumOfContents(swigCPtr, this);
  }

  /**
   * The overloads with and without contentIndex reach different native entry points. A null eAtt
   * throws NullPointerException at swigValue before any native call is made.
   */
  public String GetTextAttribute(EDxTextAttribute eAtt, long contentIndex) {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetTextAttribute__SWIG_0(swigCPtr, this, eAtt.swigValue(), contentIndex);
  }

  public String GetTextAttribute(EDxTextAttribute eAtt) {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetTextAttribute__SWIG_1(swigCPtr, this, eAtt.swigValue());
  }

  public String GetTextAttributeByName(String szKey, long contentIndex) {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetTextAttributeByName__SWIG_0(swigCPtr, this, szKey, contentIndex);
  }

  public String GetTextAttributeByName(String szKey) {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetTextAttributeByName__SWIG_1(swigCPtr, this, szKey);
  }

  /**
   * pFlags and nMaxSize are passed separately, and nothing here checks that nMaxSize matches
   * pFlags.length.
   */
  public EDxDrmStatus GetFlags(long contentId, long[] pFlags, long nMaxSize, long nFlagsType) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetFlags(swigCPtr, this, contentId, pFlags, nMaxSize, nFlagsType));
  }

  public EDxDrmStatus GetSecureClock(Date pDate) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetSecureClock(swigCPtr, this, pDate));
  }

  public EDxDrmStatus SetActiveContent(long nIndex) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_SetActiveContent(swigCPtr, this, nIndex));
  }

  public EDxDrmStatus SetActiveContentById(String szKey) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_SetActiveContentById(swigCPtr, this, szKey));
  }

  public long GetActiveContent() {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetActiveContent(swigCPtr, this);
  }

  public EDxDrmStatus SetIntent(EDxIntent eIntent) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_SetIntent(swigCPtr, this, eIntent.swigValue()));
  }

  public EDxDrmStatus HandleConsumptionEvent(EDxConsumptionEvent eEvent) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_HandleConsumptionEvent(swigCPtr, this, eEvent.swigValue()));
  }

  /**
   * A native result of 0 becomes null. Any other address is wrapped with ownership false, so
   * calling delete on the returned object only forgets the address.
   */
  public IDxRightsObject GetActiveRO() {
    long cPtr = DxDrmCoreJNI.IDxDrmCoreContent_GetActiveRO(swigCPtr, this);
    return (cPtr == 0) ? null : new IDxRightsObject(cPtr, false);
  }

  public EDxDrmStatus UpdateContentInfoInCache() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_UpdateContentInfoInCache(swigCPtr, this));
  }

  public EDxDrmStatus GetLicenseChallenge(byte[] licenseChallenge) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetLicenseChallenge(swigCPtr, this, licenseChallenge));
  }

  /**
   * Each pointer wrapper is turned into its raw address through getCPtr, so a null argument
   * reaches native code as 0.
   */
  public EDxDrmStatus ProcessLicenseResponse(SWIGTYPE_p_void licRespData, long licRespDataSize, SWIGTYPE_p_p_void callbackData, SWIGTYPE_p_unsigned_long callbackDataSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_ProcessLicenseResponse(swigCPtr, this, SWIGTYPE_p_void.getCPtr(licRespData), licRespDataSize, SWIGTYPE_p_p_void.getCPtr(callbackData), SWIGTYPE_p_unsigned_long.getCPtr(callbackDataSize)));
  }

  public EDxDrmStatus GetCurrentMaxProtectionLevel(long[] compressedDigitalVideo, long[] uncompressedDigitalVideo, long[] analogVideo, long[] compressedDigitalAudio, long[] uncompressedDigitalAudio) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetCurrentMaxProtectionLevel(swigCPtr, this, compressedDigitalVideo, uncompressedDigitalVideo, analogVideo, compressedDigitalAudio, uncompressedDigitalAudio));
  }

  public boolean HasMiracastEnabler() {
    return DxDrmCoreJNI.IDxDrmCoreContent_HasMiracastEnabler(swigCPtr, this);
  }

  public long GetNumOfROs() {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetNumOfROs(swigCPtr, this);
  }

  /**
   * index is not range-checked here, and GetNumOfROs reports the count. A 0 result maps to null,
   * as in GetActiveRO.
   */
  public IDxRightsObject GetRO(long index) {
    long cPtr = DxDrmCoreJNI.IDxDrmCoreContent_GetRO(swigCPtr, this, index);
    return (cPtr == 0) ? null : new IDxRightsObject(cPtr, false);
  }

  /**
   * The boolean and long arrays go straight to the native call along with the two time values.
   */
  public EDxDrmStatus IsSoonToBeExpired(long startTime, long expirationDateLimit, boolean[] pbResult, long[] pExpirationTime, long[] pNumOfPlays) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_IsSoonToBeExpired(swigCPtr, this, startTime, expirationDateLimit, pbResult, pExpirationTime, pNumOfPlays));
  }

  public EDxDrmStatus GetRightsInformation(long[] pGracePeriodTimeLeft, long[] pTimeLeft, long[] pNumOfPlaysLeft, long[] pTimeElapsed, boolean[] pbHasLicence) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetRightsInformation(swigCPtr, this, pGracePeriodTimeLeft, pTimeLeft, pNumOfPlaysLeft, pTimeElapsed, pbHasLicence));
  }

  public long GetNumOfTextAttributes(long contentIndex) {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetNumOfTextAttributes__SWIG_0(swigCPtr, this, contentIndex);
  }

  public long GetNumOfTextAttributes() {
    return DxDrmCoreJNI.IDxDrmCoreContent_GetNumOfTextAttributes__SWIG_1(swigCPtr, this);
  }

  /**
   * appKey and appValue are StringBuffers handed to native code alongside idx. The three-argument
   * overload uses a separate entry point that takes no content index.
   */
  public EDxDrmStatus GetTextAttributeByIndex(long idx, StringBuffer appKey, StringBuffer appValue, long contentIndex) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetTextAttributeByIndex__SWIG_0(swigCPtr, this, idx, appKey, appValue, contentIndex));
  }

  public EDxDrmStatus GetTextAttributeByIndex(long idx, StringBuffer appKey, StringBuffer appValue) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_GetTextAttributeByIndex__SWIG_1(swigCPtr, this, idx, appKey, appValue));
  }

  public boolean IsAttributeEditable(EDxTextAttribute eAtt) {
    return DxDrmCoreJNI.IDxDrmCoreContent_IsAttributeEditable(swigCPtr, this, eAtt.swigValue());
  }

  public EDxDrmStatus SetTextAttribute(EDxTextAttribute eAtt, String name, String value, long contentIndex) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_SetTextAttribute__SWIG_0(swigCPtr, this, eAtt.swigValue(), name, value, contentIndex));
  }

  public EDxDrmStatus SetTextAttribute(EDxTextAttribute eAtt, String name, String value) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_SetTextAttribute__SWIG_1(swigCPtr, this, eAtt.swigValue(), name, value));
  }

  public EDxDrmStatus DeleteRights() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_DeleteRights(swigCPtr, this));
  }

  /**
   * The three overloads call three distinct native entry points that take fewer trailing
   * arguments. A null enum argument fails at swigValue.
   */
  public EDxDrmStatus StartRightsAcquisition(IDxCoreImportStream[] ppImportStreams, EDxRightsAcquisitionMethod eAcqMethod, long expirationDate) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_StartRightsAcquisition__SWIG_0(swigCPtr, this, ppImportStreams, eAcqMethod.swigValue(), expirationDate));
  }

  public EDxDrmStatus StartRightsAcquisition(IDxCoreImportStream[] ppImportStreams, EDxRightsAcquisitionMethod eAcqMethod) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_StartRightsAcquisition__SWIG_1(swigCPtr, this, ppImportStreams, eAcqMethod.swigValue()));
  }

  public EDxDrmStatus StartRightsAcquisition(IDxCoreImportStream[] ppImportStreams) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_StartRightsAcquisition__SWIG_2(swigCPtr, this, ppImportStreams));
  }

  public EDxDrmStatus PrepareForSuperDistribution() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_PrepareForSuperDistribution(swigCPtr, this));
  }

  public EDxDrmStatus AdjustClock(IDxCoreImportStream[] ppImportStreams, EDxAutoMode eAutoMode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_AdjustClock(swigCPtr, this, ppImportStreams, eAutoMode.swigValue()));
  }

  public EDxDrmStatus InstallEmbeddedRights(IDxCoreImportStream[] ppImportStreams, EDxAutoMode eAutoMode, boolean[] pbRightsInstalled) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_InstallEmbeddedRights(swigCPtr, this, ppImportStreams, eAutoMode.swigValue(), pbRightsInstalled));
  }

  /**
   * Same mapping as GetActiveRO: 0 becomes null, and any other address gets a non-owning wrapper.
   */
  public IDxCoreImportStream GetOnExpiredRightsImportStream() {
    long cPtr = DxDrmCoreJNI.IDxDrmCoreContent_GetOnExpiredRightsImportStream(swigCPtr, this);
    return (cPtr == 0) ? null : new IDxCoreImportStream(cPtr, false);
  }

  /**
   * eIterationMode is converted with swigValue, and pnNumberOfROs is passed to the native call
   * unchanged.
   */
  public EDxDrmStatus PrepareForROIteration(EDxROIterationMode eIterationMode, long[] pnNumberOfROs) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_PrepareForROIteration(swigCPtr, this, eIterationMode.swigValue(), pnNumberOfROs));
  }

  public EDxDrmStatus HandleUserResponse(EDxUserResponse eUserResponse) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_HandleUserResponse(swigCPtr, this, eUserResponse.swigValue()));
  }

  public EDxDrmStatus StartSetIntent(IDxCoreImportStream[] ppImportStreams, EDxIntent eIntent, EDxAutoMode eAutoMode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreContent_StartSetIntent(swigCPtr, this, ppImportStreams, eIntent.swigValue(), eAutoMode.swigValue()));
  }

}
