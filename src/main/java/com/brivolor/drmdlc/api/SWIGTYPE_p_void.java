/*
 * Carries an opaque native address; getCPtr returns 0 when given null.
 */
package com.brivolor.drmdlc.api;

/**
 * Opaque pointer wrapper: holds a native address that Java passes through without reading.
 */
class SWIGTYPE_p_void {
  private long swigCPtr;

  protected SWIGTYPE_p_void(long cPtr) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
