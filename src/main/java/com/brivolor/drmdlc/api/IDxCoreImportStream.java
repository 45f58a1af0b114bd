/*
 * Java handle for a native import stream that keeps the native object's address. Each call goes
 * through DxDrmCoreJNI with both the address and this wrapper. Enum arguments go down as their
 * swigValue numbers, and status numbers come back through EDxDrmStatus.swigToEnum. Values that
 * native code fills in arrive through one-element arrays. The native object is freed only if this
 * wrapper owns it.
 */
package com.brivolor.drmdlc.api;

class IDxCoreImportStream {
  private long swigCPtr;
  /**
   * True while this wrapper must free the native object. It is cleared before freeing so the
   * object is released at most once.
   */
  protected boolean swigCMemOwn;

  public IDxCoreImportStream(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDxCoreImportStream obj) {
    // Gives native glue the address of a possibly null wrapper, with 0 for null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and clears both fields, so an explicit delete and a later finalize free the
   * native object only once. Afterwards every call passes address 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DxDrmCoreJNI.delete_IDxCoreImportStream(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public IDxCoreImportStream() {
    // Wraps no native object and owns nothing, so delete does nothing.
    this(0, false);
  }

  public EDxOperationType GetOperationType() {
    return EDxOperationType.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_GetOperationType(swigCPtr, this));
  }

  public String GetTextAttribute(final EDxTextAttribute attrId) {
    return DxDrmCoreJNI.IDxCoreImportStream_GetTextAttribute(swigCPtr, this, attrId.swigValue());
  }

  public String GetTextAttributeByName(String attrName) {
    return DxDrmCoreJNI.IDxCoreImportStream_GetTextAttributeByName(swigCPtr, this, attrName);
  }

  public EDxDrmStatus SetDestinationFile(String pathToCmpFile) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_SetDestinationFile(swigCPtr, this, pathToCmpFile));
  }

  public EDxDrmStatus AddHTTPHeaders(String headers) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_AddHTTPHeaders(swigCPtr, this, headers));
  }

  public EDxDrmStatus AddHTTPHeader(String key, String value) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_AddHTTPHeader(swigCPtr, this, key, value));
  }

  /**
   * numBlocksAdded is a one-element array that receives a count from native code.
   */
  public EDxDrmStatus AddBuffer(byte[] bufferPtr, long bufferLen, long[] numBlocksAdded) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_AddBuffer(swigCPtr, this, bufferPtr, bufferLen, numBlocksAdded));
  }

  public EDxDrmStatus Cancel() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_Cancel(swigCPtr, this));
  }

  public EDxDrmStatus Finish() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_Finish(swigCPtr, this));
  }

  /**
   * httpRequest is a one-element array slot for native code to fill.
   */
  public EDxDrmStatus GetHTTPRequest(IDxHttpRequest[] httpRequest) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_GetHTTPRequest(swigCPtr, this, httpRequest));
  }

  public IDxUserMessage GetUserMessage() {
    long cPtr = DxDrmCoreJNI.IDxCoreImportStream_GetUserMessage(swigCPtr, this);
    // The message wrapper does not own its native object, so collecting it never frees the
    // message. A 0 address gives null.
    return (cPtr == 0) ? null : new IDxUserMessage(cPtr, false);
  }

  public EDxDrmStatus HandleHTTPResult(long statusCode, boolean[] actionTaken) {
    // actionTaken is a one-element array for a flag from native code.
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_HandleHTTPResult(swigCPtr, this, statusCode, actionTaken));
  }

  public EDxDrmStatus HandleUserResponse(EDxUserResponse userResponse) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_HandleUserResponse(swigCPtr, this, userResponse.swigValue()));
  }

  public EDxDrmStatus HandleError(EDxDrmStatus errorCode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_HandleError(swigCPtr, this, errorCode.swigValue()));
  }

  public String GetBrowserUrl() {
    return DxDrmCoreJNI.IDxCoreImportStream_GetBrowserUrl(swigCPtr, this);
  }

  public boolean HasUserNotification() {
    return DxDrmCoreJNI.IDxCoreImportStream_HasUserNotification(swigCPtr, this);
  }

  public boolean HasBrowserUrl() {
    return DxDrmCoreJNI.IDxCoreImportStream_HasBrowserUrl(swigCPtr, this);
  }

  public long GetExpectedSize() {
    return DxDrmCoreJNI.IDxCoreImportStream_GetExpectedSize(swigCPtr, this);
  }

  public long GetProgress() {
    return DxDrmCoreJNI.IDxCoreImportStream_GetProgress(swigCPtr, this);
  }

  public boolean IsSuccessful() {
    return DxDrmCoreJNI.IDxCoreImportStream_IsSuccessful(swigCPtr, this);
  }

  public EDxDrmStatus SetDataItem(String key, String value){
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxCoreImportStream_SetDataItem(swigCPtr, this, key, value));  
  }

  public String GetDataItem(String key){
    return DxDrmCoreJNI.IDxCoreImportStream_GetDataItem(swigCPtr, this, key);  
  }
  
}
