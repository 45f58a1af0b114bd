/*
 * Wraps one Context to turn resource ids, counts, dates and durations into display text.
 * getJavaI18n makes a new instance on every call.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Formats licence texts in the context's locale.
 */
final class JavaI18n {
	private final Context mContext;

	private JavaI18n(Context context) {
		mContext = context;
	}

	public static JavaI18n getJavaI18n(Context context) {
		return new JavaI18n(context);
	}

	public String GetString(int id) {
		return mContext.getString(id);
	}

	/**
	 * The string resource is a format whose %1$s, %2$s... take the arguments in order.
	 */
	public String EmbedStringArgs(int id, String[] args) {
		return mContext.getString(id, (Object[]) args);
	}

	public String CountToString(long count) {
		return Long.toString(count);
	}

	/**
	 * Uses the JVM default locale's date-time style, not a locale taken from mContext.
	 */
	public String DateTimeToString(Date date) {
		return DateFormat.getDateTimeInstance().format(date);
	}

	/**
	 * Gives MM:SS, or H:MM:SS from one hour up; for example 3725 seconds formats as 1:02:05.
	 */
	public String DurationToString(long seconds) {
		return DateUtils.formatElapsedTime(seconds);
	}
}
