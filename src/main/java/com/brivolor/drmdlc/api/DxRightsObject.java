/*
 * Holds one rights object's permission, constraint flags, counters, time window, individual
 * values, use restriction and status, all read once from an IDxRightsObject in the constructor,
 * and turns them into a localized one-line license summary. toString(Context) reads only through
 * the getters. It looks up string identifiers by name through LibraryResources and formats them
 * with JavaI18n. It builds separate text fragments for the permission, count, durations, dates,
 * use restriction and status, then joins them in a fixed order. It returns early when the license
 * needs no qualifying text.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;

import java.util.Date;

final class DxRightsObject {
	/**
	 * Permission value; toString matches it as a whole against single EDxPermission constants.
	 */
	private long 					mPermissions;								
	/**
	 * Constraint bit flags, tested in toString against EDxConstraint masks and against 0x6eL to
	 * decide whether the right is shown as unlimited.
	 */
	private long 					mConstraints;								
	private long 					mInitialCount;  							
	private long 					mCountLeft;  								
	private long 					mInitialTimedCount;
	private long 					mTimedCountLeft;	
	private long 					mTimedCountTimer;	
	/**
	 * Time window bounds; toString ignores either one when null and also applies getYear() tests
	 * to decide whether to show it.
	 */
	private Date 					mStartTime;	
	private Date 					mEndTime;		
	private long 					mIntervalPeriodInSeconds;
	private long 					mInitialAccumulatedSeconds;
	private long 					mAccumulatedSecondsLeft;
	private String[] 				mIndividualValues;
	private EDxUseRestriction 		mUseRestriction;
	private boolean                 mIsStateful;
	/**
	 * Status of the rights object; toString returns early only for DX_RO_STATUS_VALID and adds a
	 * parenthesized note for four other statuses.
	 */
	private EDxRightsObjectStatus   mStatus;

	public DxRightsObject(IDxRightsObject rightsObject) {
		this.mPermissions = rightsObject.Permissions();
        this.mConstraints = rightsObject.Constraints();
        this.mInitialCount = rightsObject.InitialCount();
        this.mCountLeft = rightsObject.CountLeft();
        this.mInitialTimedCount = rightsObject.InitialTimedCount();
        this.mTimedCountLeft = rightsObject.TimedCountLeft();
        this.mTimedCountTimer = rightsObject.TimedCountTimer();
        this.mStartTime = rightsObject.StartTime();
        this.mEndTime = rightsObject.EndTime();
        this.mIntervalPeriodInSeconds = rightsObject.IntervalPeriodInSeconds();
        this.mInitialAccumulatedSeconds = rightsObject.InitialAccumulatedSeconds();
        this.mAccumulatedSecondsLeft = rightsObject.AccumulatedSecondsLeft();
        // The count is a long narrowed to int for the array size and for each index, so it must
        // fit in an int; a count of 0 leaves an empty array rather than null.
        long count = rightsObject.GetNumOfIndividualValues();
        this.mIndividualValues = new String[(int) count];
        for (long index = 0; index < count; index++) {
        	this.mIndividualValues[(int) index] = rightsObject.IndividualValue(index);
        }
        this.mUseRestriction = rightsObject.GetUseRestriction();
        this.mIsStateful = rightsObject.IsStateful();
        this.mStatus = rightsObject.GetStatus();
	}
	
	/**
	 * Every fragment starts as an empty string, so a part whose condition fails appends nothing;
	 * each fragment after the permission carries its own leading space or separator.
	 */
	public final String toString(Context context) {
		LibraryResources resources = LibraryResources.Get(context);
		
		String permission 	 = "";
	    String count 		 = "";
	    String dateFrom 	 = "";
	    String dateTo 		 = "";
	    String noneStateFull = "";
	    String timeFromFirst = "";
	    String timeTotal 	 = "";	
	    String useRestriction= "";
	    String permissionStatus = "";
	    
		int permissionId 	 = 0;
		int permissionStatusId = 0;
		
		JavaI18n i18n = JavaI18n.getJavaI18n(context);
		
	    // The permission is cast to int and compared with single EDxPermission constants, so any
	    // other value, such as two flags combined, leaves permissionId at 0 and the permission
	    // text empty.
	    switch((int)this.getPermissions()) {
            case EDxPermission.DX_PERMISSION_TO_PLAY:  {
            	permissionId = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_PLAY" );
            	break;
            }
            case EDxPermission.DX_PERMISSION_TO_DISPLAY:  {
            	permissionId = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_DISPLAY" );
            	break;
            }
            case EDxPermission.DX_PERMISSION_TO_USE:  {
            	permissionId = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_USE" );
            	break;
            }
            case EDxPermission.DX_PERMISSION_TO_PRINT: {
            	permissionId = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_PRINT" );
            	break;
            }
            case EDxPermission.DX_PERMISSION_TO_EXECUTE: {
            	permissionId = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_EXECUTE" );
            	break;
            }
        }
	    
	    if (permissionId != 0) {
			// When the permission matched, its label is fetched and, if none of the 0x6eL
			// constraint bits are set, wrapped in the unlimited-permission string.
			permission = i18n.GetString(permissionId);
			
			// Check if rights are unlimited
			if ((this.getConstraints() & 0x6eL) == 0L) {
				// No constrains
				permission = i18n.EmbedStringArgs(resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_UNLIMITED_PERMISSION"), new String[]{permission});
			}
		}
	    
	    // License validation
        if ((this.getStatus() == EDxRightsObjectStatus.DX_RO_STATUS_VALID) &&
            ((this.getConstraints() & 0x6eL) == 0L)) {
               // A valid object with none of the 0x6eL bits set needs no qualifiers, so only the
               // permission text is returned; for example, a valid play right with constraints 0
               // yields just the unlimited play label.
               return permission;
        }
        
        // Fill additional info
        if ((this.getConstraints() & EDxConstraint.DX_CONSTRAINT_COUNT) > 0) {
            // Count
        	count = " " + i18n.CountToString(this.getCountLeft());
        }

        if ((this.getConstraints() & EDxConstraint.DX_CONSTRAINT_TIME) > 0) {
        	Date from = this.getStartTime();
        	Date to = this.getEndTime();
            // The start date is shown only when non-null and getYear() is not 0; since
            // Date.getYear() counts from 1900, a start in 1900 is treated as no start.
            if (from != null && (from.getYear() != 0)) {
            	int dateId = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_FROM_TIME" );
    			String str = i18n.DateTimeToString(from);
    			dateFrom = " " + i18n.EmbedStringArgs(dateId, new String[]{str});
            }
            
            // The end date is shown only when non-null and getYear() is below 0xffff.
            if (to != null && (to.getYear() < 0xffff)) {
            	int dateId = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_UNTIL_TIME" );
    			String str = i18n.DateTimeToString(to);
    			dateTo = " " + i18n.EmbedStringArgs(dateId, new String[]{str});
            }

            if ((this.getStatus() == EDxRightsObjectStatus.DX_RO_STATUS_VALID) && from != null && (from.getYear() != 0)) {
            	// If this point is reached it means that:
            	// - RO is VALID
            	// - RO have DX_DATA_TIME_CONSTRAINT with valid start time

            	// If RO have no end time then it will be valid for ever
            	if (to == null || (to.getYear() == 0)) { 
            		// This return uses only the permission text, so any count fragment built above
            		// is dropped; the open-end test here (null or getYear() of 0) is not the same
            		// as the display test above.
            		return i18n.EmbedStringArgs(resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_UNLIMITED_PERMISSION"), new String[]{permission});
            	} 
            	else { // RO have start_time and end_time we don't need the start time printing since RO is valid
            		dateFrom = "";
            	}
            }
        }
        
        // Both duration fragments go through DurationToString; the interval uses the full period,
        // while the accumulated one below uses the seconds still left, not the initial amount.
        if ((this.getConstraints() & EDxConstraint.DX_CONSTRAINT_INTERVAL) > 0) {
            // Interval from first use
        	String str = i18n.DurationToString(this.getIntervalPeriodInSeconds());
			int ids = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_FROM_FIRST_USE" );
			timeFromFirst = " " + i18n.EmbedStringArgs(ids, new String[]{str});
        }
        
        if ((this.getConstraints() & EDxConstraint.DX_CONSTRAINT_ACCUMULATED) > 0) {
            // Interval total
        	String str = i18n.DurationToString(this.getAccumulatedSecondsLeft());
			int  ids = resources.getStringIdentifier( "IDS_DX_SHOW_LICENSE_FOR_TOTAL_OF" );
			timeTotal = " " + i18n.EmbedStringArgs(ids, new String[]{str});
        }
        
        if ((this.getConstraints() & EDxConstraint.DX_CONSTRAINT_SYSTEM) > 0) {
        	int useRestrictionId = 0;
	         // A switch on an enum throws NullPointerException when getUseRestriction() returns
	         // null, so a system-constrained object needs a non-null restriction.
	         switch(this.getUseRestriction()) {
	             case  DX_USE_ONLY_USER_INITIATED: {
	             	 // For user-initiated-only use, a play right is described as not usable as a
	             	 // ringtone and a display right as not usable as wallpaper; any other
	             	 // permission adds no restriction text.
	             	 if( this.getPermissions() == EDxPermission.DX_PERMISSION_TO_PLAY) {
	             		useRestrictionId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_CANNOT_RINGTONE");
	             	 } else {
	             		 if( this.getPermissions() == EDxPermission.DX_PERMISSION_TO_DISPLAY) {
	             			useRestrictionId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_CANNOT_WALLPAPER");  
	             		 }
	             	 }
	                 break;
	             }
	             case DX_USE_ONLY_AUTOMATED_USE: {
		             	 // Automated-only use reverses the wording: play becomes ringtone-only and
		             	 // display becomes wallpaper-only, and other permissions again add
		             	 // nothing.
		             	 if( this.getPermissions() == EDxPermission.DX_PERMISSION_TO_PLAY) {
		             		useRestrictionId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_CAN_ONLY_RINGTONE");
		             	 } else {
		             		 if( this.getPermissions() == EDxPermission.DX_PERMISSION_TO_DISPLAY) {
		             			useRestrictionId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_CAN_ONLY_WALLPAPER");  
		             		 }
		             	 }
			                 break;
	             }
	             case  DX_USE_NOT_AS_RINGTONE: {
	            	 useRestrictionId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_CANNOT_RINGTONE");
	            	 break;
	             }
	             case  DX_USE_NOT_AS_WALLPAPER_OR_SCREEN_SAVER:  {
	            	 useRestrictionId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_CANNOT_WALLPAPER");
	            	 break;
	             }
	         } // switch 
	         // Restriction text is appended after a dash; for example, play with
	         // user-initiated-only use gives the play label followed by the cannot-ringtone
	         // string.
	         if (useRestrictionId != 0) {
	        	 permissionStatus = " - " + i18n.GetString(useRestrictionId);
	         }
	     } // permission

	     // Check for non valid
	     switch (this.getStatus()) {
	         // Only these four statuses add a note; DX_RO_STATUS_VALID and any other status add
	         // none, and a null status would throw NullPointerException at this switch.
	         case DX_RO_STATUS_NOT_VALID: {
	        	permissionStatusId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_STATE_NOT_VALID");
	             break;
	         }
	         case DX_RO_STATUS_SIM_MISMATCH : {
	        	 permissionStatusId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_STATE_SIM_MISMATCH");
	             break;
	         }
	         case DX_RO_STATUS_NOT_IN_DOMAIN : {
	        	 permissionStatusId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_STATE_NOT_IN_DOMAIN");
	             break;
	         }
	         case DX_RO_STATUS_FUTURE: {
	        	 permissionStatusId = resources.getStringIdentifier("IDS_DX_SHOW_LICENSE_STATE_FUTURE");
	             break;
	         }
	     }

	     if (permissionStatusId != 0) {
	    	 String str = i18n.GetString(permissionStatusId);
		     // A missing or empty localized string adds no parentheses.
		     if (str != null && str.length() > 0){
		     noneStateFull = " (" + str + ")";
		     }
	     }
		
	     // Join order differs from build order: count, accumulated total and interval come before
	     // the dates. For example, a not-valid play right with constraints 0 skips the early
	     // return, so the result is the unlimited play label followed by the not-valid note in
	     // parentheses.
	     StringBuffer parsingResult = new StringBuffer();
    		 
		 parsingResult.append(permission);
		 parsingResult.append(count);
		 parsingResult.append(timeTotal);
		 parsingResult.append(timeFromFirst);
		 parsingResult.append(dateFrom);
		 parsingResult.append(dateTo);
		 parsingResult.append(permissionStatus);
		 parsingResult.append(noneStateFull);
		 return parsingResult.toString();
	}
	
	// Permissions
	public final long getPermissions() {
		return mPermissions;
	}
	
	// Constraints
	public final long getConstraints() {
		return mConstraints;
	}
	
	// InitialCount
	public final long getInitialCount() {
		return mInitialCount;
	}
	
	// CountLeft
	public final long getCountLeft() {
		return mCountLeft;
	}
	
	// TimedCount
	public final long getInitialTimedCount() {
		return mInitialTimedCount;
	}
	
	// TimedCountLeft
	public final long getTimedCountLeft() {
		return mTimedCountLeft;
	}
	
	// TimedCountTimer
	public final long getTimedCountTimer() {
		return mTimedCountTimer;
	}
	
	// StartTime
	public final Date getStartTime() {
		return mStartTime;
	}
	
	// EndTime
	public final Date getEndTime() {
		return mEndTime;
	}
	
	// IntervalPeriodInSeconds
	public final long getIntervalPeriodInSeconds() {
		return mIntervalPeriodInSeconds;
	}
	
	// InitialAccumulatedSeconds
	public final long getInitialAccumulatedSeconds() {
		return mInitialAccumulatedSeconds;
	}
	
	// AccumulatedSecondsLeft
	public final long getAccumulatedSecondsLeft() {
		return mAccumulatedSecondsLeft;
	}
	
	// IndividualValues
	public final String[] getIndividualValues() {
		// Returns the field's own array, so changes the caller makes to it show up in this object.
		return mIndividualValues;
	}

    // UseRestriction
    public final EDxUseRestriction getUseRestriction() {
        return mUseRestriction;
    }
    
    // isStateful
    public final boolean isStateful() {
        return mIsStateful;
    }

    public final EDxRightsObjectStatus getStatus()
    {
    	return mStatus;
    }
}
