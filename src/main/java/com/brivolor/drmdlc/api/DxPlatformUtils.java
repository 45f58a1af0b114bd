/*
 * Static helpers that give the DRM layer device and app facts on Android. Many methods read the
 * Context stored by setContext, so it must be set before them: isContentMimeTypeSupported returns
 * false and getIMSI and getIMEI throw DrmGeneralFailureException without it, while getDrmPath,
 * getPackagePath, getPackageLibsArch and getSystemVersion dereference it unchecked. Some getters
 * read android.os.Build, others return fixed strings, and setIMSI forwards an IMSI to the native
 * core.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.File;

class DxPlatformUtils {

	private final static String TAG = "DxPlatformUtils";
	
	/**
	 * Shared by every Context-based method; there is one value for the whole class, so the last
	 * setContext call wins.
	 */
	private static Context gContext = null;
	
	public static void setContext(Context ctxt)
	{
		gContext = ctxt;
	}
	
	public static Context getContext()
	{
		return gContext;
	}

	public static EDxDrmStatus setIMSI(String imsi) {		 
		// Only the IMSI is passed; the other three device details are null.
		return DxDrmCore.DxDrmCoreClient_SetDeviceDetails(imsi, null, null, null);
	}
	
	public static boolean isContentMimeTypeSupported( String mimeType  ) {

		if ( gContext == null ) {			
			return false;
		}

		// A VIEW intent with an empty file URI typed with the given MIME type; the answer is
		// whether any activity matching MATCH_DEFAULT_ONLY would handle it.
		Intent playIntent = new Intent(android.content.Intent.ACTION_VIEW);
		Uri dataUri = Uri.fromParts("file", "", null);
		playIntent.setDataAndType(dataUri, mimeType);

		PackageManager manager = gContext.getPackageManager();				
		ResolveInfo info = manager.resolveActivity(playIntent, PackageManager.MATCH_DEFAULT_ONLY);
		
		return (info != null);
	}

	public static boolean isNetworkRoaming() throws DrmGeneralFailureException
	{
		return false;
	}

	public static String getIMSI() throws DrmGeneralFailureException
	{
		if (gContext == null)
		{
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		}
		
		final TelephonyManager tm = (TelephonyManager) gContext.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm == null)
		{
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		}

		// May be null when the subscriber id is unavailable; it is returned as is.
		String imsi = tm.getSubscriberId();
		
		return imsi;
	}

	public static String getIMEI() throws DrmGeneralFailureException
	{
		if (gContext == null)
		{
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		}
		
		final TelephonyManager tm = (TelephonyManager) gContext.getSystemService(Context.TELEPHONY_SERVICE);

		if (tm == null)
		{
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		}

		String imei = tm.getDeviceId();
		
		return imei;
	}

	public static long getFreeSpaceInKB()
	{		
		// Free space on external storage, keeping four blocks in reserve
		String sdcardPath = Environment.getExternalStorageDirectory().getPath();
		File sdcard = new File(sdcardPath);
		if (sdcard.isDirectory()) 
		{ 
			StatFs statfs = new StatFs(sdcard.getPath()); 
			// Casting to long before the multiply keeps blocks times block size from overflowing
			// int; e.g. 1004 available blocks of 4096 bytes give 1000*4096/1024 = 4000 KB.
			return (long)(statfs.getAvailableBlocks()-4) * statfs.getBlockSize()/1024;
		}			
		else 
			return 0;
	}
	
	public static String getDrmPath() {
		
		// getDir creates the private directory if it does not exist yet.
		File dirFile = gContext.getDir("DxDrm", Context.MODE_PRIVATE);

		return dirFile.getPath();
	}
	
	public static String getPackagePath() {
		
		String packageResourcePath = gContext.getApplicationInfo().sourceDir;
		// Drops the file name after the last slash, e.g. /data/app/pkg/base.apk gives
		// /data/app/pkg.
		String packagePath = packageResourcePath.substring(0, packageResourcePath.lastIndexOf("/"));
	
		return packagePath;
	}
	
	public static String getPackageLibsArch() {
		
		String libsPath = gContext.getApplicationInfo().nativeLibraryDir;
		String[] libsPathParts = libsPath.split("/");
		String libsArch = null;
		if ((libsPathParts != null) && (libsPathParts.length > 0)) {
			// Takes the last path segment, e.g. .../lib/arm64 gives arm64.
			libsArch = libsPathParts[libsPathParts.length - 1];		
		}
		
		return libsArch;
	}

	public static String getPlatformID() {
		return "Android Device Manifacturer";
	}
	
	public static String getSystemVersion() {
		final TelephonyManager tm = (TelephonyManager) gContext.getSystemService(Context.TELEPHONY_SERVICE);
		String softwareVersion = null;
		try
		{
			softwareVersion = tm.getDeviceSoftwareVersion();
		}
		catch(Exception ex) {}
		// A null version or any failure, including a missing telephony service, yields the fixed
		// fallback string.
		return (softwareVersion == null) ? "12345" : softwareVersion;
	}

	public static String getDeviceManifacturer() {
		return "Android Device Manifacturer";
	}

	public static String getDeviceModel() {
		return "Android Device Model";
	}

	public static String getDeviceRevision() {
		return "1";
	}
	
	public static String getWifiMAC()
	{
		// Returns null if the Wi-Fi service, connection info or address is unavailable, since
		// every exception is swallowed.
		String macaddr = null;
		try
		{
			WifiManager manager = (WifiManager)gContext.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = manager.getConnectionInfo();
			macaddr = info.getMacAddress();
		}
		catch (Exception ex)
		{
		}	
		
		return macaddr;		
	}
	
	@SuppressWarnings("deprecation")
	public static String getAndroidID()
	{
		String ANDROID_ID = null;
		try
		{
			// API level 5 or lower yields null; exceptions also leave null.
			if (android.os.Build.VERSION.SDK_INT <= 5)
			{
				ANDROID_ID = null;
			}
			else if (android.provider.Settings.Secure.ANDROID_ID != null && android.provider.Settings.Secure.ANDROID_ID.length() > 0)
			{
				ANDROID_ID = android.provider.Settings.Secure.getString(gContext.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			}
		}
		catch (Exception ex)
		{
		}
		return ANDROID_ID;
	}
	
	public static String getBuildSerial()
	{
		String serial = null;
		try
		{
			// API level 8 or lower, or an empty serial, yields null.
			if (android.os.Build.VERSION.SDK_INT <= 8)
			{
				serial = null;
			}
			else if (android.os.Build.SERIAL != null && android.os.Build.SERIAL.length() > 0)
			{
				serial = android.os.Build.SERIAL;
			}
		}
		catch (Exception ex)
		{
		}	
		return serial;
	}
	public static String getDeviceManufacturerDlc() {
		return android.os.Build.MANUFACTURER;
	}

	public static String getDeviceModelDlc() {
		return android.os.Build.MODEL;
	}

	public static String getDeviceID() {
		return android.os.Build.ID;
	}

	public static String getDeviceDlc() {
		return android.os.Build.DEVICE;
	}
}
