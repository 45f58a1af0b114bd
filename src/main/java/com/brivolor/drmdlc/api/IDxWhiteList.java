/*
 * Wraps a native list of URLs and forwards add, delete, count, indexed read and membership tests
 * to DxDrmCoreJNI; add and delete report an EDxDrmStatus.
 */
package com.brivolor.drmdlc.api;

class IDxWhiteList {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IDxWhiteList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDxWhiteList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public void delete() {
    swigCPtr = 0;
  }

  public EDxDrmStatus Add(String url) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWhiteList_Add(swigCPtr, this, url));
  }

  public EDxDrmStatus Delete(String url) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWhiteList_Delete(swigCPtr, this, url));
  }

  public long GetCount() {
    return DxDrmCoreJNI.IDxWhiteList_GetCount(swigCPtr, this);
  }

  /**
   * Pair this with GetCount to walk the entries, since the wrapper exposes no iterator.
   */
  public String GetAt(long index) {
    return DxDrmCoreJNI.IDxWhiteList_GetAt(swigCPtr, this, index);
  }

  public boolean Contains(String url) {
    return DxDrmCoreJNI.IDxWhiteList_Contains(swigCPtr, this, url);
  }

}
