/*
 * Automatic-handling modes, each carrying an int swigValue that swigToEnum maps back to its
 * constant. Every constant uses the no-argument constructor, so values follow declaration order
 * from 0: DX_AUTO_INVALID 0, DX_AUTO_DISABLED 1, DX_AUTO_NO_UI_AND_COMMUNICATION 2, DX_AUTO_NO_UI
 * 3, DX_AUTO_ENABLED 4. Reordering the constants changes these numbers.
 */
package com.brivolor.drmdlc.api;

public enum EDxAutoMode {
	  /**
	   * Invalid handling mode, used for not-valid init
	   */
	  DX_AUTO_INVALID,
	  /**
	   * Automatic handling is disabled, user will be asked for any user operation.
	   */
	  DX_AUTO_DISABLED,
	  /**
	   * Automatic handling is Enabled for all operation, user will be notified only in case of required user operation,
	   * If network is required but DRM plugin set to no communication, it will act as disabled
	   */
	  DX_AUTO_NO_UI_AND_COMMUNICATION,
	  /**
	   * Automatic handling is Enabled for all operation, user will be notified only in case of required user operation.
	   * If network is required and DRM plugin set to communication, this communication will not be notified.
	   * @note  Session cookie information will be delivered to ROAP in this mode but not cleared by DRM plug-in after
	   */
	  DX_AUTO_NO_UI,
	  /**
	   * Automatic handling is Enabled for all operation, user will be notified in case of required user operation.
	   */
	  DX_AUTO_ENABLED;

	  public final int swigValue() {
	    return swigValue;
	  }

	  /**
	   * Tries the value as an array index first and accepts it if that constant's value matches,
	   * which holds for every constant here. Otherwise it scans all constants, and an unmatched
	   * value such as 7 throws IllegalArgumentException.
	   */
	  public static EDxAutoMode swigToEnum(int swigValue) {
	    EDxAutoMode[] swigValues = EDxAutoMode.class.getEnumConstants();
	    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	      return swigValues[swigValue];
	    for (EDxAutoMode swigEnum : swigValues)
	      if (swigEnum.swigValue == swigValue)
	        return swigEnum;
	    throw new IllegalArgumentException("No enum " + EDxAutoMode.class + " with value " + swigValue);
	  }

	  @SuppressWarnings("unused")
	  private EDxAutoMode() {
	    this.swigValue = SwigNext.next++;
	  }

	  /**
	   * An explicit value also moves the counter, so later no-argument constants continue from
	   * that value plus 1.
	   */
	  @SuppressWarnings("unused")
	  private EDxAutoMode(int swigValue) {
	    this.swigValue = swigValue;
	    SwigNext.next = swigValue+1;
	  }

	  @SuppressWarnings("unused")
	  private EDxAutoMode(EDxAutoMode swigEnum) {
	    this.swigValue = swigEnum.swigValue;
	    SwigNext.next = this.swigValue+1;
	  }

	  private final int swigValue;

	  /**
	   * Holder class for the counter, since an enum constructor may not read the enum's own
	   * non-constant static fields.
	   */
	  private static class SwigNext {
	    private static int next = 0;
	  }
}
