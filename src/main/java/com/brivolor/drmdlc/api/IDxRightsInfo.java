package com.brivolor.drmdlc.api;

import java.util.Date;

/**
 * class used to represent the Rights of a certain media object.
 *
 * This class is returned from IDxDrmDlc#getRightsInfo()
 *
 */
public interface IDxRightsInfo {
    /**
     * @return the status of these rights
     */
    RightsStatus getStatus();

    /**
     * @return whether this rights have time constraint
     */
    boolean hasTimeConstraint();

    /**
     * @return whether this rights have interval constraint
     */
    boolean hasIntervalConstraint();

    /**
     * @return whether this rights have count constraint
     */
    boolean hasCountConstraint();

    /**
     * @return the start time
     * This should be valid only if hasTimeConstraint() returns true
     */
    Date getStartTime();

    /**
     * @return the end time
     * This should be valid only if hasTimeConstraint() returns true
     */
    Date getEndTime();

    /**
     * @return the interval period in seconds
     */
    long getIntervalPeriodInSeconds();

    /**
     * @return The initial number of uses
     */
    long getInitialCount();

    /**
     * @return the number of uses left
     */
    long getCountLeft();

    /**
     * Returned by getStatus(). Code that switches on it must cover all four constants, as
     * SECURE_CLOCK_NOT_SET is separate from both VALID and INVALID.
     */
    enum RightsStatus {
        FUTURE,
        VALID,
        INVALID,
        SECURE_CLOCK_NOT_SET
    }
}
