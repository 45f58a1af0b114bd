/*
 * Static entry points that forward each call to the matching native method in DxDrmCoreJNI. Calls
 * whose native result is an int status are turned into EDxDrmStatus through swigToEnum; the
 * version calls return a boolean and fill the given StringBuffer, and the challenge calls pass
 * longs and strings through unchanged. Implementing DxDrmCoreConstants makes its constants usable
 * here without qualification.
 */
package com.brivolor.drmdlc.api;

public class DxDrmCore implements DxDrmCoreConstants {

  public static EDxDrmStatus DxDrmCoreClient_Init() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.DxDrmCoreClient_Init());
  }

  public static void DxDrmCoreClient_Terminate() {
    DxDrmCoreJNI.DxDrmCoreClient_Terminate();
  }

  /**
   * The client comes back through the caller's ppClient array, not the return value, which carries
   * only the status.
   */
  public static EDxDrmStatus DxDrmCoreClient_Get(IDxDrmCoreClient[] ppClient) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.DxDrmCoreClient_Get(ppClient));
  }

  public static EDxDrmStatus DxDrmCoreClient_SetDeviceDetails(String macAddress, String modelId, String osId, String osVersion) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.DxDrmCoreClient_SetDeviceDetails(macAddress, modelId, osId, osVersion));
  }

  public static EDxDrmStatus DxDrm_QuickReset() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.DxDrm_QuickReset());
  }

  /**
   * Success is reported as a boolean while the text lands in pVersionStr, so the result is worth
   * checking before reading the buffer.
   */
  public static boolean DxDrmVersion_GetVersion(StringBuffer pVersionStr) {
    return DxDrmCoreJNI.DxDrmVersion_GetVersion(pVersionStr);
  }

  public static boolean DxDrmVersion_GetTimeStamp(StringBuffer pTimeStampStr) {
    return DxDrmCoreJNI.DxDrmVersion_GetTimeStamp(pTimeStampStr);
  }

  public static void DxDrmVersion_LogVersion() {
    DxDrmCoreJNI.DxDrmVersion_LogVersion();
  }

  public static void DxDrmVersion_ForceLogVersion() {
    DxDrmCoreJNI.DxDrmVersion_ForceLogVersion();
  }

  public static EDxDrmStatus DxOplController_SetEventKey(String key, String value) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.DxOplController_SetEventKey(key, value));
  }

  public static EDxDrmStatus DxOplController_RegisterPlayer(String playerName) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.DxOplController_RegisterPlayer(playerName));
  }

  public static EDxDrmStatus DxOplController_UnregisterPlayer(String playerName) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.DxOplController_UnregisterPlayer(playerName));
  }

  /**
   * The generate methods return a raw long, and getChallenge, getServerUrl, getSoapAction and
   * processServerResponse each take a long aHandle; none of these longs, including
   * processServerResponse's result, go through swigToEnum.
   */
  public static long DxChallengeController_generatePersonalizationChallenge(String aExtraData, String pCharset) {
    return DxDrmCoreJNI.DxChallengeController_generatePersonalizationChallenge(aExtraData, pCharset);
  }

  public static long DxChallengeController_generateChallengeFromInitiator(String aInitiator) {
    return DxDrmCoreJNI.DxChallengeController_generateChallengeFromInitiator(aInitiator);
  }

  public static long DxChallengeController_generateLicenseChallengeFromContent(String pDcfPath) {
    return DxDrmCoreJNI.DxChallengeController_generateLicenseChallengeFromContent(pDcfPath);
  }

  public static long DxChallengeController_generateLicenseChallengeFromDrmHeader(String aDrmHeader) {
    return DxDrmCoreJNI.DxChallengeController_generateLicenseChallengeFromDrmHeader(aDrmHeader);
  }

  public static long DxChallengeController_generateSecClockChallenge() {
    return DxDrmCoreJNI.DxChallengeController_generateSecClockChallenge();
  }

  public static String DxChallengeController_getChallenge(long aHandle) {
    return DxDrmCoreJNI.DxChallengeController_getChallenge(aHandle);
  }

  public static String DxChallengeController_getServerUrl(long aHandle) {
    return DxDrmCoreJNI.DxChallengeController_getServerUrl(aHandle);
  }

  public static String DxChallengeController_getSoapAction(long aHandle) {
    return DxDrmCoreJNI.DxChallengeController_getSoapAction(aHandle);
  }

  public static long DxChallengeController_processServerResponse(long aHandle, String aOperationResultStr) {
    return DxDrmCoreJNI.DxChallengeController_processServerResponse(aHandle, aOperationResultStr);
  }

}
