/*
 * Specializes the content wrapper for content read like a file, adding size, read, seek and
 * position calls. The constructor keeps the file's own native address and gives the superclass the
 * address returned by IDxDrmCoreFile_SWIGUpcast. Inherited methods therefore act on the base view
 * of the same native object. The two class levels share the protected ownership flag.
 */
package com.brivolor.drmdlc.api;

import java.math.BigInteger;

class IDxDrmCoreFile extends IDxDrmCoreContent {
  /**
   * A separate private field from the parent's swigCPtr. It holds the unconverted file address
   * used by the file-specific calls.
   */
  private long swigCPtr;

  public IDxDrmCoreFile(long cPtr, boolean cMemoryOwn) {
    super(DxDrmCoreJNI.IDxDrmCoreFile_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDxDrmCoreFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * When owned, this frees the object through the file-specific delete and clears the shared flag
   * first. super.delete then sees the flag as false and only zeroes the parent's address, so the
   * object is freed once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DxDrmCoreJNI.delete_IDxDrmCoreFile(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IDxDrmCoreFile() {
    this(0, false);
  }

  /**
   * Overrides the parent to use the file-specific native call rather than the base one.
   */
  public EDxDrmContentType GetDRMContentType() {
    return EDxDrmContentType.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_GetDRMContentType(swigCPtr, this));
  }

  public EDxDrmStatus GetContentSize(long[] pllSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_GetContentSize(swigCPtr, this, pllSize));
  }

  public EDxDrmStatus GetFullContentSize(long[] pStreamSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_GetFullContentSize(swigCPtr, this, pStreamSize));
  }

  public EDxDrmStatus Read(byte[] buffer) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_Read(swigCPtr, this, buffer));
  }

  /**
   * Takes an int offset, while Seek64 takes a long; both convert seek with swigValue.
   */
  public EDxDrmStatus Seek(int lPos, EDxContentSeek seek) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_Seek(swigCPtr, this, lPos, seek.swigValue()));
  }

  public boolean IsEof() {
    return DxDrmCoreJNI.IDxDrmCoreFile_IsEof(swigCPtr, this);
  }

  public long GetPos() {
    return DxDrmCoreJNI.IDxDrmCoreFile_GetPos(swigCPtr, this);
  }

  public EDxDrmStatus GetContentSize64(SWIGTYPE_p_unsigned_long_long pllSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_GetContentSize64(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(pllSize)));
  }

  public EDxDrmStatus GetFullContentSize64(SWIGTYPE_p_unsigned_long_long pStreamSize) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_GetFullContentSize64(swigCPtr, this, SWIGTYPE_p_unsigned_long_long.getCPtr(pStreamSize)));
  }

  public EDxDrmStatus Seek64(long lPos, EDxContentSeek seek) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreFile_Seek64(swigCPtr, this, lPos, seek.swigValue()));
  }

  /**
   * Returns a BigInteger, whereas GetPos returns a long.
   */
  public BigInteger GetPos64() {
    return DxDrmCoreJNI.IDxDrmCoreFile_GetPos64(swigCPtr, this);
  }

}
