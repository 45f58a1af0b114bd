/*
 * Wraps a native user-message handle and forwards type, severity, code and parameter lookups to
 * DxDrmCoreJNI, converting integer results to enums with swigToEnum.
 */
package com.brivolor.drmdlc.api;

class IDxUserMessage {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IDxUserMessage(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDxUserMessage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public void delete() {
    swigCPtr = 0;
  }

  public EDxMessageType GetMessageType() {
    return EDxMessageType.swigToEnum(DxDrmCoreJNI.IDxUserMessage_GetMessageType(swigCPtr, this));
  }

  public EDxMessageSeverity GetMessageSeverity() {
    return EDxMessageSeverity.swigToEnum(DxDrmCoreJNI.IDxUserMessage_GetMessageSeverity(swigCPtr, this));
  }

  public EDxMessageCode GetMessageCode() {
    return EDxMessageCode.swigToEnum(DxDrmCoreJNI.IDxUserMessage_GetMessageCode(swigCPtr, this));
  }

  /**
   * The parameter code is sent as its swigValue, so a null code throws NullPointerException here.
   */
  public String GetMessageParam(EDxMessageParamCode messageParameterCode) {
    return DxDrmCoreJNI.IDxUserMessage_GetMessageParam(swigCPtr, this, messageParameterCode.swigValue());
  }

  /**
   * Passes both the other message's pointer and the object itself; a null message sends a pointer
   * of 0 through getCPtr.
   */
  public long InitWithMessage(IDxUserMessage userMessage) {
    return DxDrmCoreJNI.IDxUserMessage_InitWithMessage(swigCPtr, this, IDxUserMessage.getCPtr(userMessage), userMessage);
  }

}
