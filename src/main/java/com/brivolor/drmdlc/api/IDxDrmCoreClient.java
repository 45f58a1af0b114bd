/*
 * Wraps a native DRM core client identified by a long handle. Every method forwards swigCPtr and
 * this to a matching static method of DxDrmCoreJNI, and most map the native result to an enum with
 * swigToEnum. The calls cover: detecting DRM content by file name, descriptor or byte buffer;
 * opening files, streams and content; domain, licence and metering challenge/response handling;
 * and provisioning, settings and clock events. The handle is the only state the native calls
 * receive, so a client from the no-argument constructor, or after delete, passes 0 to all of them.
 * Calls that return objects wrap a non-zero pointer in a new wrapper and return null for 0.
 */
package com.brivolor.drmdlc.api;

import java.io.FileDescriptor;

/**
 * Package-private, so only code in com.brivolor.drmdlc.api can construct or call it directly.
 */
class IDxDrmCoreClient {
  /**
   * Native handle sent as the first argument of every DxDrmCoreJNI call; it is 0 after delete() or
   * when built with the no-argument constructor.
   */
  private long swigCPtr;
  /**
   * Set from the constructor's cMemoryOwn argument; protected, so subclasses can read it.
   */
  protected boolean swigCMemOwn;

  /**
   * Takes the given pointer without checking it; passing 0 gives a client whose native calls all
   * receive a zero handle.
   */
  public IDxDrmCoreClient(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets callers hand a client, or null, to native code as a raw handle: null maps to 0, the same
   * value a deleted client holds.
   */
  public static long getCPtr(IDxDrmCoreClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When the garbage collector finalizes the object, this runs delete, which drops the handle to
   * 0.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Sets the handle to 0, so every later call on this object forwards 0 as its native pointer. A
   * second call changes nothing.
   */
  public void delete() {
    swigCPtr = 0;
  }

  /**
   * Same as new IDxDrmCoreClient(0, false): a zero handle with the ownership flag false.
   */
  public IDxDrmCoreClient() {
    this(0, false);
  }

  /**
   * Detection by file name. The name, scheme array and StringBuffers go to native code unchanged,
   * and the native status is mapped back through EDxDrmStatus.swigToEnum.
   */
  public EDxDrmStatus IsDrmContentByFileName(String fileName, EDxDrmScheme[] drmScheme, StringBuffer psMimeType, StringBuffer puniqueId, EDxRightsStatus[] puRightsStatus, EDxDrmContentType[] puContentType) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_IsDrmContentByFileName(swigCPtr, this, fileName, drmScheme, psMimeType, puniqueId, puRightsStatus, puContentType));
  }

  /**
   * Same detection from an open FileDescriptor; unlike the by-name form, it takes no rights-status
   * array.
   */
  public EDxDrmStatus IsDrmContentByFileHandle(FileDescriptor fd, EDxDrmScheme[] drmScheme, StringBuffer pMimeType, StringBuffer puniqueId, EDxDrmContentType[] puContentType) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_IsDrmContentByFileHandle(swigCPtr, this, fd, drmScheme, pMimeType, puniqueId, puContentType));
  }

  /**
   * Detection from an in-memory buffer. dataSize is forwarded alongside pData and is not compared
   * with pData.length here.
   */
  public EDxDrmStatus IsDrmContentByData(byte[] pData, long dataSize, EDxDrmScheme[] drmScheme, StringBuffer psMimeType, StringBuffer puniqueId, EDxDrmContentType[] puContentType) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_IsDrmContentByData(swigCPtr, this, pData, dataSize, drmScheme, psMimeType, puniqueId, puContentType));
  }

  public EDxRightsStatus GetRightsStatus(String contentId) {
    return EDxRightsStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetRightsStatus(swigCPtr, this, contentId));
  }

  /**
   * contentIndex picks one content within contentID. length is forwarded as given and is not
   * checked against pFlags.length here.
   */
  public EDxDrmStatus GetContentFlags(String contentID, long contentIndex, long[] pFlags, long length) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetContentFlags(swigCPtr, this, contentID, contentIndex, pFlags, length));
  }

  /**
   * Returns the native boolean directly, with no status mapping.
   */
  public boolean IsDrmMimeType(String pMimeType, EDxDrmScheme[] drmScheme) {
    return DxDrmCoreJNI.IDxDrmCoreClient_IsDrmMimeType(swigCPtr, this, pMimeType, drmScheme);
  }

  public EDxDrmStatus DetectMimeType(byte[] pData, long dataSize, StringBuffer mimeType, long[] flags) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_DetectMimeType(swigCPtr, this, pData, dataSize, mimeType, flags));
  }

  /**
   * fileOpenMode must be non-null, because swigValue() is called on it before the native call. The
   * two-argument overload below uses a separate native entry and passes no mode.
   */
  public EDxDrmStatus OpenDrmFileByName(IDxDrmCoreFile[] interfaceOut, String fileName, EDxFileOpenMode fileOpenMode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmFileByName__SWIG_0(swigCPtr, this, interfaceOut, fileName, fileOpenMode.swigValue()));
  }

  public EDxDrmStatus OpenDrmFileByName(IDxDrmCoreFile[] interfaceOut, String fileName) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmFileByName__SWIG_1(swigCPtr, this, interfaceOut, fileName));
  }

  /**
   * The mimeType overload and the plain one call different native entries (__SWIG_0 and __SWIG_1),
   * not one entry with a default.
   */
  public EDxDrmStatus OpenDrmFileByHandle(IDxDrmCoreFile[] interfaceOut, FileDescriptor fd, String mimeType) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmFileByHandle__SWIG_0(swigCPtr, this, interfaceOut, fd, mimeType));
  }

  public EDxDrmStatus OpenDrmFileByHandle(IDxDrmCoreFile[] interfaceOut, FileDescriptor fd) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmFileByHandle__SWIG_1(swigCPtr, this, interfaceOut, fd));
  }

  /**
   * openFlags exists only in this overload; the shorter one calls a separate native entry without
   * it.
   */
  public EDxDrmStatus OpenDrmStreamByName(IDxDrmCoreStream[] interfaceOut, String mode, long openFlags) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmStreamByName__SWIG_0(swigCPtr, this, interfaceOut, mode, openFlags));
  }

  public EDxDrmStatus OpenDrmStreamByName(IDxDrmCoreStream[] interfaceOut, String mode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmStreamByName__SWIG_1(swigCPtr, this, interfaceOut, mode));
  }

  /**
   * Opens a stream over a byte buffer; dataSize is forwarded as given, as in IsDrmContentByData.
   */
  public EDxDrmStatus OpenDrmStreamFromData(IDxDrmCoreStream[] interfaceOut, byte[] pData, long dataSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmStreamFromData(swigCPtr, this, interfaceOut, pData, dataSize));
  }

  /**
   * As with OpenDrmFileByName, fileOpenMode must be non-null for swigValue(), and the overload
   * without it uses its own native entry.
   */
  public EDxDrmStatus OpenDrmContentByName(IDxDrmCoreContent[] interfaceOut, String fileName, EDxFileOpenMode fileOpenMode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmContentByName__SWIG_0(swigCPtr, this, interfaceOut, fileName, fileOpenMode.swigValue()));
  }

  public EDxDrmStatus OpenDrmContentByName(IDxDrmCoreContent[] interfaceOut, String fileName) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OpenDrmContentByName__SWIG_1(swigCPtr, this, interfaceOut, fileName));
  }

  public EDxDrmStatus OnFileDelete(String fileName) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_OnFileDelete(swigCPtr, this, fileName));
  }

  /**
   * Each buffer here is a SWIGTYPE pointer wrapper reduced to its raw address with getCPtr before
   * the call. fsDomainController, by contrast, goes over as a Java byte array.
   */
  public EDxDrmStatus GetJoinDomainChallenge(SWIGTYPE_p_void domainBuffer, long domainSize, SWIGTYPE_p_void certBuffer, long certSize, SWIGTYPE_p_unsigned_long challengeSize, SWIGTYPE_p_void challengeBuffer, long challengeBufferSize, SWIGTYPE_p_void sessionBuffer, long sessionBufferSize, byte[] fsDomainController) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetJoinDomainChallenge(swigCPtr, this, SWIGTYPE_p_void.getCPtr(domainBuffer), domainSize, SWIGTYPE_p_void.getCPtr(certBuffer), certSize, SWIGTYPE_p_unsigned_long.getCPtr(challengeSize), SWIGTYPE_p_void.getCPtr(challengeBuffer), challengeBufferSize, SWIGTYPE_p_void.getCPtr(sessionBuffer), sessionBufferSize, fsDomainController));
  }

  /**
   * Same argument handling as GetJoinDomainChallenge, but without the session buffer and its size.
   */
  public EDxDrmStatus GetLeaveDomainChallenge(SWIGTYPE_p_void domainBuffer, long domainSize, SWIGTYPE_p_void certBuffer, long certSize, SWIGTYPE_p_unsigned_long challengeSize, SWIGTYPE_p_void challengeBuffer, long challengeBufferSize, byte[] fsDomainController) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetLeaveDomainChallenge(swigCPtr, this, SWIGTYPE_p_void.getCPtr(domainBuffer), domainSize, SWIGTYPE_p_void.getCPtr(certBuffer), certSize, SWIGTYPE_p_unsigned_long.getCPtr(challengeSize), SWIGTYPE_p_void.getCPtr(challengeBuffer), challengeBufferSize, fsDomainController));
  }

  /**
   * ackBuffer is a pointer-to-pointer wrapper, unwrapped to a raw address the same way as the
   * single-pointer buffers.
   */
  public EDxDrmStatus GetLicenseAcq_GenerateAck(SWIGTYPE_p_p_void ackBuffer, byte[] fsDomainController) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetLicenseAcq_GenerateAck(swigCPtr, this, SWIGTYPE_p_p_void.getCPtr(ackBuffer), fsDomainController));
  }

  public EDxDrmStatus GetMeterCertChallenge(SWIGTYPE_p_void certBuffer, long certBufferSize, SWIGTYPE_p_void meterCertChallengeBuffer, long meterCertChallengeBufferSize, byte[] fsDomainController) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetMeterCertChallenge(swigCPtr, this, SWIGTYPE_p_void.getCPtr(certBuffer), certBufferSize, SWIGTYPE_p_void.getCPtr(meterCertChallengeBuffer), meterCertChallengeBufferSize, fsDomainController));
  }

  public EDxDrmStatus GetMeteringChallenge(SWIGTYPE_p_void fsMeterCert, long fsMeterCertSize, SWIGTYPE_p_void meteringChallengeBuffer, long meteringChallengeBufferSize, SWIGTYPE_p_void sessionBuffer, SWIGTYPE_p_unsigned_long sessionBufferSize, byte[] fsDomainController) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetMeteringChallenge(swigCPtr, this, SWIGTYPE_p_void.getCPtr(fsMeterCert), fsMeterCertSize, SWIGTYPE_p_void.getCPtr(meteringChallengeBuffer), meteringChallengeBufferSize, SWIGTYPE_p_void.getCPtr(sessionBuffer), SWIGTYPE_p_unsigned_long.getCPtr(sessionBufferSize), fsDomainController));
  }

  /**
   * The response goes as a raw address plus length; ackBuffer and ackBufferSize are also passed as
   * raw addresses from their wrappers.
   */
  public EDxDrmStatus ProcessLicenseAcqResponse(SWIGTYPE_p_void responseBuffer, long responseBufferSize, SWIGTYPE_p_p_void ackBuffer, SWIGTYPE_p_unsigned_long ackBufferSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProcessLicenseAcqResponse(swigCPtr, this, SWIGTYPE_p_void.getCPtr(responseBuffer), responseBufferSize, SWIGTYPE_p_p_void.getCPtr(ackBuffer), SWIGTYPE_p_unsigned_long.getCPtr(ackBufferSize)));
  }

  public EDxDrmStatus ProcessLicenseAcq_AckResponse(SWIGTYPE_p_void responseBuffer, long responseBufferSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProcessLicenseAcq_AckResponse(swigCPtr, this, SWIGTYPE_p_void.getCPtr(responseBuffer), responseBufferSize));
  }

  public EDxDrmStatus ProcessJoinDomainResponse(SWIGTYPE_p_void responseBuffer, long responseBufferSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProcessJoinDomainResponse(swigCPtr, this, SWIGTYPE_p_void.getCPtr(responseBuffer), responseBufferSize));
  }

  public EDxDrmStatus ProcessLeaveDomainResponse(SWIGTYPE_p_void responseBuffer, long responseBufferSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProcessLeaveDomainResponse(swigCPtr, this, SWIGTYPE_p_void.getCPtr(responseBuffer), responseBufferSize));
  }

  public EDxDrmStatus ProcessMeterCertResponse(SWIGTYPE_p_void receivedMeterCertificate, long receivedMeterCertificateSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProcessMeterCertResponse(swigCPtr, this, SWIGTYPE_p_void.getCPtr(receivedMeterCertificate), receivedMeterCertificateSize));
  }

  public EDxDrmStatus ProcessMeteringResponse(SWIGTYPE_p_void receivedMeterDataBuffer, long receivedMeterDataBufferSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProcessMeteringResponse(swigCPtr, this, SWIGTYPE_p_void.getCPtr(receivedMeterDataBuffer), receivedMeterDataBufferSize));
  }

  /**
   * attribute must be non-null for swigValue(); o_pstrValue and length go to the native call
   * unchanged.
   */
  public EDxDrmStatus GetTextAttribute(EDxTextAttribute attribute, String o_pstrValue, long length) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetTextAttribute(swigCPtr, this, attribute.swigValue(), o_pstrValue, length));
  }

  public EDxDrmStatus CreateImportStream(IDxCoreImportStream[] interfaceOut, String mode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_CreateImportStream(swigCPtr, this, interfaceOut, mode));
  }

  public EDxDrmStatus DeleteAssets(long flags) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_DeleteAssets(swigCPtr, this, flags));
  }

  /**
   * A zero pointer from native code becomes null. Otherwise the pointer is wrapped with the
   * ownership flag false.
   */
  public IDxWhiteList GetWhiteList() {
    long cPtr = DxDrmCoreJNI.IDxDrmCoreClient_GetWhiteList(swigCPtr, this);
    return (cPtr == 0) ? null : new IDxWhiteList(cPtr, false);
  }

  /**
   * Same null-or-wrap rule as GetWhiteList, also with ownership false.
   */
  public IDxWmDrmDLA GetWmDrmDLA() {
    long cPtr = DxDrmCoreJNI.IDxDrmCoreClient_GetWmDrmDLA(swigCPtr, this);
    return (cPtr == 0) ? null : new IDxWmDrmDLA(cPtr, false);
  }

  /**
   * assetType is converted with swigValue(). The key and MAC arrays go with their sizes, which are
   * not checked against the array lengths here.
   */
  public EDxDrmStatus ProvisioningStore(EDxStoreAsset assetType, byte[] key_material, long key_size, byte[] mac_material, long mac_size) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProvisioningStore(swigCPtr, this, assetType.swigValue(), key_material, key_size, mac_material, mac_size));
  }

  /**
   * drmScheme must be non-null, since swigValue() is called on it; ProvisioningDelete below has
   * the same requirement.
   */
  public EDxDrmStatus ProvisioningVerify(EDxDrmScheme drmScheme, byte[] mac_material, long mac_size) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProvisioningVerify(swigCPtr, this, drmScheme.swigValue(), mac_material, mac_size));
  }

  public EDxDrmStatus ProvisioningDelete(EDxDrmScheme drmScheme, byte[] mac_material, long mac_size) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_ProvisioningDelete(swigCPtr, this, drmScheme.swigValue(), mac_material, mac_size));
  }

  public EDxDrmStatus MasterClockHasChanged() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_MasterClockHasChanged(swigCPtr, this));
  }

  /**
   * drmScheme must be non-null for swigValue(); the Source import-stream array is passed
   * unchanged.
   */
  public EDxDrmStatus SynchronizeDrmTime(IDxCoreImportStream[] Source, EDxDrmScheme drmScheme) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_SynchronizeDrmTime(swigCPtr, this, Source, drmScheme.swigValue()));
  }

  /**
   * settingsItem is converted with swigValue(); nValue is forwarded as a plain long.
   */
  public EDxDrmStatus SetDrmSettingsValue(EDxDrmSettingsItem settingsItem, long nValue) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_SetDrmSettingsValue(swigCPtr, this, settingsItem.swigValue(), nValue));
  }

  /**
   * pnValue is handed to native code as a long array; the only value this method builds itself is
   * the returned status.
   */
  public EDxDrmStatus GetDrmSettingsValue(EDxDrmSettingsItem settingsItem, long[] pnValue) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreClient_GetDrmSettingsValue(swigCPtr, this, settingsItem.swigValue(), pnValue));
  }

  /**
   * Returns the native boolean unchanged, like isDeletePlayReadyStoreUponStartup below.
   */
  public boolean isDeletePersonalizationUponStartup() {
    return DxDrmCoreJNI.IDxDrmCoreClient_IsDeletePersonalizationUponStartup(swigCPtr, this);
  }

  public boolean isDeletePlayReadyStoreUponStartup() {
    return DxDrmCoreJNI.IDxDrmCoreClient_IsDeletePlayReadyStoreUponStartup(swigCPtr, this);
  }

}
