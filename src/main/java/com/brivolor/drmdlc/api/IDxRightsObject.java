/*
 * Wraps a native rights handle held as a long and forwards each query to a static DxDrmCoreJNI
 * method along with the handle and this. The queries cover counts, constraint bits, times,
 * individual values, use restriction and status. Enum-typed results and arguments cross the
 * boundary as ints, converted with swigToEnum and swigValue.
 */
package com.brivolor.drmdlc.api;

import java.util.Date;

class IDxRightsObject {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  public IDxRightsObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDxRightsObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public void delete() {
    swigCPtr = 0;
  }

  public long Permissions() {
    return DxDrmCoreJNI.IDxRightsObject_Permissions(swigCPtr, this);
  }

  public long Constraints() {
    return DxDrmCoreJNI.IDxRightsObject_Constraints(swigCPtr, this);
  }

  public long InitialCount() {
    return DxDrmCoreJNI.IDxRightsObject_InitialCount(swigCPtr, this);
  }

  public long CountLeft() {
    return DxDrmCoreJNI.IDxRightsObject_CountLeft(swigCPtr, this);
  }

  public long InitialTimedCount() {
    return DxDrmCoreJNI.IDxRightsObject_InitialTimedCount(swigCPtr, this);
  }

  public long TimedCountLeft() {
    return DxDrmCoreJNI.IDxRightsObject_TimedCountLeft(swigCPtr, this);
  }

  public long TimedCountTimer() {
    return DxDrmCoreJNI.IDxRightsObject_TimedCountTimer(swigCPtr, this);
  }

  public Date StartTime() {
      return DxDrmCoreJNI.IDxRightsObject_StartTime(swigCPtr, this);
  }

  public Date EndTime() {
      return DxDrmCoreJNI.IDxRightsObject_EndTime(swigCPtr, this);
  }

  /**
   * The caller supplies the long array handed to the native call, and the long return value comes
   * back separately from it.
   */
  public long TimeLeft(long[] timeLeft) {
      return DxDrmCoreJNI.IDxRightsObject_TimeLeft(swigCPtr, this, timeLeft);
  }

  public long IntervalPeriodInSeconds() {
    return DxDrmCoreJNI.IDxRightsObject_IntervalPeriodInSeconds(swigCPtr, this);
  }

  public long InitialAccumulatedSeconds() {
    return DxDrmCoreJNI.IDxRightsObject_InitialAccumulatedSeconds(swigCPtr, this);
  }

  public long AccumulatedSecondsLeft() {
    return DxDrmCoreJNI.IDxRightsObject_AccumulatedSecondsLeft(swigCPtr, this);
  }

  public long GetNumOfIndividualValues() {
    return DxDrmCoreJNI.IDxRightsObject_GetNumOfIndividualValues(swigCPtr, this);
  }

  public String IndividualValue(long index) {
    return DxDrmCoreJNI.IDxRightsObject_IndividualValue(swigCPtr, this, index);
  }

  public EDxUseRestriction GetUseRestriction() {
    return EDxUseRestriction.swigToEnum(DxDrmCoreJNI.IDxRightsObject_GetUseRestriction(swigCPtr, this));
  }

  public boolean IsStateful() {
    return DxDrmCoreJNI.IDxRightsObject_IsStateful(swigCPtr, this);
  }

  /**
   * The mode crosses as its swigValue, 0 or 1 for the two constants, so a null mode throws
   * NullPointerException before the native call; the no-argument overload uses a separate native
   * entry point.
   */
  public EDxRightsObjectStatus GetStatus(EDxRightsEvaulationMode evaluationMode) {
      return EDxRightsObjectStatus.swigToEnum(DxDrmCoreJNI.IDxRightsObject_GetStatus__SWIG_0(swigCPtr, this, evaluationMode.swigValue()));
  }

  public EDxRightsObjectStatus GetStatus() {
      return EDxRightsObjectStatus.swigToEnum(DxDrmCoreJNI.IDxRightsObject_GetStatus__SWIG_1(swigCPtr, this));
  }

  public static enum EDxRightsEvaulationMode {
    DX_EVAL_RIGHTS_USING_DRM_TIME,
    DX_EVAL_RIGHTS_ALLOW_DEVICE_TIME;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first and accepts it only if that constant carries the
     * same value, e.g. 1 returns DX_EVAL_RIGHTS_ALLOW_DEVICE_TIME at once. Otherwise it scans all
     * constants and throws IllegalArgumentException when none match, as for 2 or -1.
     */
    public static EDxRightsEvaulationMode swigToEnum(int swigValue) {
      EDxRightsEvaulationMode[] swigValues = EDxRightsEvaulationMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (EDxRightsEvaulationMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + EDxRightsEvaulationMode.class + " with value " + swigValue);
    }

    /**
     * Both constants use this constructor, so they receive 0 and 1 in declaration order.
     */
    @SuppressWarnings("unused")
    private EDxRightsEvaulationMode() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * An explicit value resets the counter, so later no-argument constants continue from that
     * value plus one.
     */
    @SuppressWarnings("unused")
    private EDxRightsEvaulationMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private EDxRightsEvaulationMode(EDxRightsEvaulationMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because Java forbids an enum constructor from reading
     * the enum's own non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
