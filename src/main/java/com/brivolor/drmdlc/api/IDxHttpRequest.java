/*
 * Wraps a native request handle held as a long and forwards every accessor to a static
 * DxDrmCoreJNI method with that handle and this. Integer results for the HTTP method and the
 * status are mapped to enums through swigToEnum.
 */
package com.brivolor.drmdlc.api;

class IDxHttpRequest {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IDxHttpRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields a pointer of 0 instead of throwing.
   */
  public static long getCPtr(IDxHttpRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Only zeroes the pointer, so later calls pass 0 to the native side; finalize calls this too.
   */
  public void delete() {
    swigCPtr = 0;
  }

  public IDxHttpRequest() {
    this(0, false);
  }

  public EDxHttpMethod GetHttpMethod() {
    return EDxHttpMethod.swigToEnum(DxDrmCoreJNI.IDxHttpRequest_GetHttpMethod(swigCPtr, this));
  }

  public String GetHttpUrl() {
    return DxDrmCoreJNI.IDxHttpRequest_GetHttpUrl(swigCPtr, this);
  }

  public long GetNumOfHttpHeaders() {
    return DxDrmCoreJNI.IDxHttpRequest_GetNumOfHttpHeaders(swigCPtr, this);
  }

  /**
   * Key and value go in as mutable StringBuffer arguments, and only the status is returned.
   */
  public EDxDrmStatus GetHttpHeader(long index, StringBuffer headerKey, StringBuffer headerValue) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxHttpRequest_GetHttpHeader(swigCPtr, this, index, headerKey, headerValue));
  }

  public EDxDrmStatus RestartHttpBody() {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxHttpRequest_RestartHttpBody(swigCPtr, this));
  }

  public EDxDrmStatus ReadHttpBody(byte[] buffer) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxHttpRequest_ReadHttpBody(swigCPtr, this, buffer));
  }

  public long GetHttpBodySize() {
    return DxDrmCoreJNI.IDxHttpRequest_GetHttpBodySize(swigCPtr, this);
  }

}
