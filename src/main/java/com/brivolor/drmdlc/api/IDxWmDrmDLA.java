/*
 * Wraps a native handle for license and metering exchanges. Each method passes caller byte arrays
 * to DxDrmCoreJNI together with the handle and converts the integer result to EDxDrmStatus.
 */
package com.brivolor.drmdlc.api;

class IDxWmDrmDLA {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IDxWmDrmDLA(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDxWmDrmDLA obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  /**
   * Only zeroes the pointer, so calls made after it pass 0 to the native side.
   */
  public void delete() {
    swigCPtr = 0;
  }

  public EDxDrmStatus GetDRMSecurityVersion(byte[] pbContent) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWmDrmDLA_GetDRMSecurityVersion(swigCPtr, this, pbContent));
  }

  public EDxDrmStatus GetDRMVersion(byte[] systemInfo) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWmDrmDLA_GetDRMVersion(swigCPtr, this, systemInfo));
  }

  public EDxDrmStatus GetSystemInfo(byte[] systemInfo) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWmDrmDLA_GetSystemInfo(swigCPtr, this, systemInfo));
  }

  /**
   * The header length travels as its own long beside the array rather than being taken from the
   * array here, and pbReserved is passed through unchanged.
   */
  public EDxDrmStatus GetLicenseChallenge(byte[] pbContentHeader, long cbContentHeader, byte[] pbReserved) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWmDrmDLA_GetLicenseChallenge(swigCPtr, this, pbContentHeader, cbContentHeader, pbReserved));
  }

  public EDxDrmStatus StoreLicense(byte[] pbLicenseResponse, long cbLicenseResponse) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWmDrmDLA_StoreLicense(swigCPtr, this, pbLicenseResponse, cbLicenseResponse));
  }

  public EDxDrmStatus GetMeteringChallenge(byte[] pbMeteringResponse, long cbMeteringResponse, byte[] pbReserved) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWmDrmDLA_GetMeteringChallenge(swigCPtr, this, pbMeteringResponse, cbMeteringResponse, pbReserved));
  }

  /**
   * retCode is a caller-supplied long array handed to the native call, distinct from the status
   * this method returns.
   */
  public EDxDrmStatus StoreMeteringResponse(byte[] pbMeteringResponse, long cbMeteringResponse, long[] retCode) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxWmDrmDLA_StoreMeteringResponse(swigCPtr, this, pbMeteringResponse, cbMeteringResponse, retCode));
  }

}
