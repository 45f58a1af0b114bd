/*
 * Adapts a DxRightsObject to IDxRightsInfo: statuses map to RightsStatus, the NO_VALUE_RESULT
 * sentinel becomes -1 for the numeric limits, and constraint checks test bits of the object's
 * constraint mask.
 */
package com.brivolor.drmdlc.api;

import java.util.Date;

public class DxRightsInfo implements IDxRightsInfo {

	private static final long NO_VALUE_RESULT = 0xFFFFFFFFL;

	public DxRightsInfo(DxRightsObject dxRightsObject) {
		mRights = dxRightsObject;
	}
	
	@Override
	public RightsStatus getStatus() {

		// Only valid, future and clock-not-set map to their own values; any other status reports
		// INVALID.
		switch(mRights.getStatus()) {
		case DX_RO_STATUS_VALID:
			return RightsStatus.VALID;
		case DX_RO_STATUS_FUTURE:
			return RightsStatus.FUTURE;
		case DX_RO_STATUS_CLOCK_NOT_SET:
			return RightsStatus.SECURE_CLOCK_NOT_SET;
		default:
			return RightsStatus.INVALID;			
		}
	}

	@Override
	public Date getStartTime() {
		return mRights.getStartTime();
	}

	@Override
	public Date getEndTime() {
		return mRights.getEndTime();
	}

	@Override
	public long getIntervalPeriodInSeconds() {
		long res = mRights.getIntervalPeriodInSeconds();
		// E.g. a raw 0xFFFFFFFF gives -1, while 3600 is returned unchanged.
		return (res == NO_VALUE_RESULT) ? -1L : res;
	}

	@Override
	public long getInitialCount() {
		long res = mRights.getInitialCount();
		return (res == NO_VALUE_RESULT) ? -1L : res;
	}

	@Override
	public long getCountLeft() {
		long res = mRights.getCountLeft();
		return (res == NO_VALUE_RESULT) ? -1L : res;
	}

	@Override
	public boolean hasTimeConstraint() {
		long cond = mRights.getConstraints();		 
		// A set bit means the constraint applies.
		return (cond & EDxConstraint.DX_CONSTRAINT_TIME) > 0;
	}

	@Override
	public boolean hasIntervalConstraint() {
		long cond = mRights.getConstraints();		 
		return (cond & EDxConstraint.DX_CONSTRAINT_INTERVAL) > 0;
	}

	@Override
	public boolean hasCountConstraint() {
		long cond = mRights.getConstraints();		 
		return (cond & EDxConstraint.DX_CONSTRAINT_COUNT) > 0;
	}

	/**
	 * Although declared last with null, this initializer runs before the constructor body, so the
	 * constructor's assignment is kept.
	 */
	private DxRightsObject mRights = null;	
}
