package com.brivolor.drmdlc.api;

/**
 * Holds logging settings: the level, a bit mask of modules to disable, an optional base directory
 * for log files and a video statistics flag.
 */
public class DxLogConfig {
	public boolean isVideoStatisticsEnabled() {
		return mEnableVideoStatistics;
	}

	/**
	 * Each level maps to a fixed integer. fromInt is the inverse and returns null for any value
	 * other than 10, 30, 40, 50 or 60, so callers must handle null.
	 */
	public enum LogLevel {
		Error(10),
		Warning(30),
		Info(40),
		Debug(50),
		Verbose(60);

		private int mVal;
		LogLevel(int val){
			mVal = val;
		}
		public int getIntLogLevel(){
			return mVal;
		}
		public static LogLevel fromInt(int val){
			switch (val) {
			case 10:
				return Error;
			case 30:
				return Warning;
			case 40:
				return Info;
			case 50:
				return Debug;
			case 60:
				return Verbose;
			default:
				return null;
			}
		}
	}
	private LogLevel mLogLevel;
	private int mDisableModules;
	private String mHttpLogPath;
	private String mPlayReadyLogPath;
	private boolean mEnableVideoStatistics;

	/**
	 * Constructor
	 * @param logLevel - The desired LOG level.
	 * @param disableModules - bit flags of modules to disable.
	 * @param httpLogPath - base path for the logs; may be null.
	 * @param enableVideoStatistics - whether video statistics are enabled.
	 */
	public DxLogConfig(LogLevel logLevel, int disableModules, String httpLogPath, boolean enableVideoStatistics) {
		mLogLevel = logLevel;
		mDisableModules = disableModules;
		mHttpLogPath = httpLogPath;
		mEnableVideoStatistics = enableVideoStatistics;
	}
	/**
	 * Constructor
	 * @param logLevel - The desired LOG level.
	 * @param disableModules - bit flags of modules to disable.
	 */
	public DxLogConfig(LogLevel logLevel, int disableModules) {
		mLogLevel = logLevel;
		mDisableModules = disableModules;
		mHttpLogPath = null;
		mEnableVideoStatistics = false;
	}
	public LogLevel getLogLevel() {
		return mLogLevel;
	}
	public int getDisableModules() {
		return mDisableModules;
	}
	public String getHttpLogPath() {
		return mHttpLogPath;
	}
	public String getPlayReadyLogPath() {
		// Appends a fixed subdirectory to the HTTP log path, e.g. "/logs" becomes "/logs/" plus
		// that name. Returns null when no base path was given.
		if (mHttpLogPath != null) {
			return mHttpLogPath + "/PlayReady";
		}
		return null;
	}
}
