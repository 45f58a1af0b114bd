/*
 * Wraps one process-wide DRM client behind the IDxDrmDlc facade. A synchronized static factory
 * builds the single instance, which writes the engine's config file, initializes the shared
 * DxDrmClient, checks runtime permissions and runs startup cleanup. Most public methods first call
 * checkPermissions and then hand off to mDrmClient, to DrmImportEngine for network exchanges, or
 * to native challenge calls. Static fields hold the state every caller shares: the singleton, the
 * init flag, the log configuration, the client, the clock-set flag and the HTTP timeout.
 * setConfigurationParams can change that timeout, and later acquisition, personalization and
 * clock-set calls read it.
 */
package com.brivolor.drmdlc.api;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import com.brivolor.drmdlc.api.exceptions.DrmAndroidPermissionMissingException;
import com.brivolor.drmdlc.api.exceptions.DrmClientInitFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmInvalidFormatException;
import com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException;
import com.brivolor.drmdlc.api.exceptions.DrmNotSupportedException;
import com.brivolor.drmdlc.api.exceptions.DrmProvisioningFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;
import com.brivolor.drmdlc.api.exceptions.DrmUpdateRequiredException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The main purpose of this class and package, is to provide an easy to use interface to DRM common functionality
 * among the client application and the Drm Engine.
 *
 */
public final class DxDrmDlc implements IDxDrmDlc, IDxDrmDlcDebug{


	// The singleton which provides the entire functionality of this class
	private static IDxDrmDlc g_dxDrmDlc = null;
	
	// Indicator if the current instance of the class is initialized
	private static boolean bInitialized = false;
	
	// Configuration params to be consumed by the drm core
	private static DxLogConfig mLogConfig = null;
	
    // singleton instance for the internal drm engine
	private static DxDrmClient mDrmClient = null;
	
	/**
	 * Set true only when performSecClockSet finishes an import from a returned stream, and set
	 * false when SynchronizeDrmTime fails. verifySecClockSet reports this value.
	 */
	private static boolean g_isClockSet = false;
	
	/**
	 * schemes
	 */
	private final static String URI_SCHEME_HTTP = "http";
	private final static String URI_SCHEME_FILE = "file";
	private final static String URI_SCHEME_RSTP = "rstp";
	private final static String URI_SCHEME_HTTPS = "https";	
	private final static String URI_SCHEME_MMS = "mms";


    /**
     * When true, performPersonalization takes its provisioning data from the bundled asset instead
     * of contacting a server. setClientSideTestPersonalization sets this flag, and it lives on the
     * singleton instance.
     */
    @SuppressWarnings("unused")
	private boolean mPerformClientTestPersonalization = false;

    private final static String TAG = "DxDrmDlc";

    /**
     * generateConfigFile writes these lines first and then appends the output of
     * prepareConfigFileString. With a log config set, DebugLevel, DisabledModules and LogcatLogs
     * therefore appear twice in the file.
     */
    private static final String DEFAULT_CONFIG =
                    "DisabledModules = 10\n"
                    + "DebugLevel = 40\n"
                    + "LogcatLogs = True\n"
                    + "PeriodicObsoleteRightsCleanup = False\n"
                    + "SkipContentDownloadAfterLicAcq = True\n"
                    + "FirstPlayExpirationOneDateAsEndDate = True\n";
	
    // http timeout in sec
    private static int mHttpTimeoutInSec = 60;

    // singleton instance to acquire context, content resolver
    private Context context;

    /**
     * Static factory method, returns a properly initialized instance of the internal class for public use --
     * IDxDrmDlc
     */
    public synchronized static IDxDrmDlc getDxDrmDlc(Context context)
            throws DrmClientInitFailureException, DrmAndroidPermissionMissingException {
        // Passes a null log config, which leaves any previously stored mLogConfig in place.
        return getDxDrmDlc(context, null);
    }

	/**
	 * A non-null logConfig replaces the stored one on every call. The config file is written only
	 * during the first successful init, though, so a later logConfig only changes what
	 * getLogsConfiguration returns.
	 */
	public synchronized static IDxDrmDlc getDxDrmDlc(Context context, DxLogConfig logConfig)
            throws DrmClientInitFailureException, DrmAndroidPermissionMissingException {
        printTraceString("getDxDrmDlc");

        // Initialize Log Configuration Parameters
        if (logConfig != null) {
            mLogConfig = logConfig;
        }
		// singleton form which will create only one instance
		if (g_dxDrmDlc == null){

			// The constructor runs init before permissions are checked. If checkPermissions then
			// throws, g_dxDrmDlc stays null and the next call builds a new instance, but that
			// instance skips init because bInitialized is already true.
			DxDrmDlc dxdrmdlc = new DxDrmDlc(context);
            // Passing true forces the check on every API level. The no-argument overload, by
            // contrast, checks only on M and later.
            checkPermissions(context, true);
		    g_dxDrmDlc = dxdrmdlc;

			// Post upgrade cleanup
            dxdrmdlc.postUpgrade();
		}
        // Runs on every call, so the broadcast receiver always holds the context from the most
        // recent caller.
        DxBroadcastReceiver.getDxBroadcastReceiver().setContext(context);

		return g_dxDrmDlc;
	}

    /**
     * With init true the check runs on any API level. With init false it runs only on M and later,
     * where permissions are granted at run time.
     */
    private static void checkPermissions(Context context, boolean init) throws DrmAndroidPermissionMissingException{
        if(init || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermissions(context);
        }
    }

    /**
     * Most public methods call this overload. It uses the context that the constructor stored in
     * DxPlatformUtils, and below API level M it does nothing.
     */
    private static void checkPermissions() throws DrmAndroidPermissionMissingException {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            checkPermissions(DxPlatformUtils.getContext());
    }

    /**
     * Collects every permission from this list that is not granted, keeping the list order, and
     * throws one exception that names all of them. For example, if BLUETOOTH and READ_PHONE_STATE
     * are both denied, the exception carries {BLUETOOTH, READ_PHONE_STATE}.
     */
    private static void checkPermissions(Context context) throws DrmAndroidPermissionMissingException {
        String[] permissions = new String[] {
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.READ_PHONE_STATE };
    int index = 0;
      String[] missingPermissions = new String[6];
    // collect the required permissions that are not granted
        for(int i=0; i<permissions.length; i++){
            if(PermissionChecker.checkSelfPermission(context, permissions[i])
					!=android.content.pm.PackageManager.PERMISSION_GRANTED ) {
						missingPermissions[index] = permissions[i];
                        index++;
		    }
        }
    
    if(index>0){
    
        // Copies the names into an array of exactly index entries, so the exception holds no
        // trailing null slots.
        String[] m = new String[index];
        for (int j = 0; j < index; j++){
            m[j] = missingPermissions[j];
        }
        throw new DrmAndroidPermissionMissingException(EDxDrmStatus.DX_ERROR_FATAL_ERROR, m);

    }
    
    }

    /**
     * The context is stored in DxPlatformUtils before init runs, so the static checkPermissions()
     * and other helpers can reach it.
     */
    private DxDrmDlc(Context context) throws DrmClientInitFailureException {
		this.context = context;
        DxPlatformUtils.setContext( context);
		init();
	}
	
	/**
	 * Makes one read of at most 4096 bytes from the classpath resource. The result stays "N/A"
	 * when the resource is absent or when any exception occurs while reading, and the stream is
	 * closed in every case.
	 */
	private String getSoftwareVersion() {
		String theVersionInfo = "N/A";
		InputStream myIs = null;
		try {
			myIs = getClass().getResourceAsStream("/assets/version.info");

			byte[] arr = new byte[4096];
			if (myIs != null) {
				int readSize = myIs.read(arr);
				theVersionInfo = new String(arr, 0, readSize);
			}
		} catch (Exception e) {		
		} finally {
			try {
				if (myIs != null) {
					myIs.close();
				}
			} catch (IOException e) {
			}
			
		}

		return theVersionInfo;
	}
	
	@Override
	public String getDrmVersion() throws DrmGeneralFailureException {
        printTraceString("getDrmVersion");
		String dlcSoftwareVersion = getSoftwareVersion();
		return "Drm Core Version : " + DxDrmVersion.getDrmVersion() + ";Dlc Adaptation Version : " + dlcSoftwareVersion;
	}

    /**
     * Builds the config lines that are appended after DEFAULT_CONFIG. Without a log config, the
     * only line about logging is "LogcatLogs = False". With one, the log level, disabled modules
     * and key file are added, plus a path line for each log path that is not null. For example, a
     * level whose int value is 40 with modules 10 gives "DebugLevel = 40" and "DisabledModules =
     * 10".
     */
    private String prepareConfigFileString() {
        String str = "";
        str += "EnableLaunchBrowser = False\n";
        str += "ClearPlayReadyStoreAutomatically = False\n";
        if (mLogConfig != null) {
            str += "KeyFileName = DxKeyFile.dat\n";
            str += "LogcatLogs = True\n";
            str += "DebugLevel = " + mLogConfig.getLogLevel().getIntLogLevel() + "\n";
            str += "DisabledModules = " + mLogConfig.getDisableModules() + "\n";
            if (mLogConfig.getHttpLogPath() != null) {
                str += "HttpLog = " + mLogConfig.getHttpLogPath() + "\n";
            }
            if (mLogConfig.getPlayReadyLogPath() != null) {
                str += "PlayReadyLog = " + mLogConfig.getPlayReadyLogPath() + "\n";
            }
        }
        else{
           str += ("LogcatLogs = False\n");
        }
        return str;
    }

	/**
	 * An IOException while writing the config file is ignored, so init continues without that
	 * file. The log directories are created here so the engine can write into the paths that were
	 * configured.
	 */
	private void initLogSettings() {
        try {
            generateConfigFile(prepareConfigFileString());
        } catch (IOException e) {
        }
        if (mLogConfig != null) {
            if (mLogConfig.getHttpLogPath() != null) {
                new File(mLogConfig.getHttpLogPath()).mkdirs();
            }
            if (mLogConfig.getPlayReadyLogPath() != null) {
                new File(mLogConfig.getPlayReadyLogPath()).mkdirs();
            }
        }
    }

	/**
	 * The static bInitialized guard makes the config file and client setup happen once per
	 * process, even when the constructor runs again. The call also pushes the current HTTP timeout
	 * to the client.
	 */
	private void init() throws DrmClientInitFailureException {
		if (!bInitialized) {
			initLogSettings();

			mDrmClient = DxDrmClient.getDxDrmClient();
            mDrmClient.setConfigParam(EDxConfigurationParams.DX_DRM_OPERATION_NETWORK_TIMEOUT, mHttpTimeoutInSec);
			bInitialized = true;
		}
	}

    @Override
	public boolean isDrmContent(String fileName) throws FileNotFoundException, DrmAndroidPermissionMissingException {
		boolean bIsDrm = false;
		
		printTraceString("isDrmContent() fileName = " + fileName);

        checkPermissions();
		if (fileName == null || fileName.equals("")){
			throw new FileNotFoundException("fileName is null or empty.");
		}
		
		if (!(new File(fileName)).exists()){
			throw new FileNotFoundException();
		}
		
		try{
			EDxDrmScheme scheme = DxDrmClient.getDxDrmClient().getContentInfo(fileName).getDrmScheme(); 
	        // Content counts as DRM content whenever the engine reports any scheme other than
	        // DX_SCHEME_UNKNOWN.
	        bIsDrm = scheme != EDxDrmScheme.DX_SCHEME_UNKNOWN;
		}catch (Exception ex){
            bIsDrm = false;
		}
		
		return bIsDrm;
	}

    @Override
	public boolean isDrmContent(Context context, Uri uri) throws FileNotFoundException, DrmAndroidPermissionMissingException {
        // A null uri throws here, on getPath, before anything else runs. The permission check
        // happens inside the String overload.
        printTraceString("isDrmContent() uri = " + uri.getPath());

		return isDrmContent(DxDrmUtils.resolveFile(context, uri));
	}

    @Override
	public IDxRightsInfo[] getRightsInfo(Context context, Uri uri)throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException
	{
        printTraceString("getRightsInfo() uri = " + uri.getPath());

		// Permissions are checked here and again inside getRightsInfo(Context, String).
		checkPermissions();
		String localFile = DxDrmUtils.resolveFile(context, uri);
		
		return getRightsInfo(context, localFile);
	}

    @Override
	public void renewRights(String fileName, String customData)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException,
			DrmCommunicationFailureException, DrmAndroidPermissionMissingException {

		// Renewal is a silent acquisition that leaves the silent URL attribute unset.
		acquireRights(fileName, customData, null);
			
	}

    @Override
	public void renewRights(Context context, Uri uri, String customData)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException,
			DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
		acquireRights(context, uri, customData, null);
	}

    @Override
	public void acquireRights(String fileName, String customData, String silentUrl)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException,
			DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
		// Opens the content, sets the optional custom data, silent URL and cookie header, then
		// starts a silent acquisition. If the engine hands back an import stream, DrmImportEngine
		// carries out the exchange using the current timeout. Otherwise the method returns without
		// any network exchange.
		printTraceString("acquireRights() fileName = " + fileName);
        checkPermissions();
		IDxDrmContent drmContent = mDrmClient.openDrmContent(fileName);
		if (customData != null) {
			drmContent.setTextAttribute(EDxTextAttribute.DX_ATTR_CUSTOM_DATA, customData, null);
		}
		if (silentUrl != null) {
			drmContent.setTextAttribute(EDxTextAttribute.DX_ATTR_SILENT_URL, silentUrl, null);	
		}
		String cookie = mDrmClient.getCookies();
		if (cookie != null && cookie != "") {
			// The header text is "Cookie:" followed by the stored cookies; for example, cookies
			// "a=1" give "Cookie:a=1".
			drmContent.setTextAttribute(EDxTextAttribute.DX_ATTR_ADDITIONAL_HEADER, "Cookie:" + cookie, null);
		}
		// A one-element array serves as the out-parameter that startRightsAcquisition fills.
		IDxCoreImportStream[] outcome = new IDxCoreImportStream[1];
		drmContent.startRightsAcquisition(outcome, EDxRightsAcquisitionMethod.DX_RIGHT_ACQ_METHOD_SILENT);
		
		if(outcome[0] != null){
            DrmImportEngine importEngine = new DrmImportEngine(outcome[0], fileName, mHttpTimeoutInSec);
            importEngine.setImportListener(new DrmImportListener());
            try {
                importEngine.finish();
            } catch (DrmHttpAuthenticationRequired e) {
                // This method does not declare DrmHttpAuthenticationRequired, so that exception is
                // rethrown as a general failure that keeps its result code and message.
                throw new DrmGeneralFailureException(e.getResult(), e.getMessage());
            }
		}
	}

    @Override
	public void acquireRights(Context context, Uri uri, String customData, String silentUrl)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmServerSoapErrorException,
			DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
        printTraceString("acquireRights() uri = " + uri.getPath());
		// Passes uri.getPath() straight through as the file name, without going through
		// DxDrmUtils.resolveFile.
		acquireRights(uri.getPath(), customData, silentUrl);
	}

    @Override
	public IDxRightsInfo[] getRightsInfo(Context context, String fileName)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmCommunicationFailureException,
			DrmAndroidPermissionMissingException {
		// Returns null when the content holds no rights objects. If any entry reports
		// SECURE_CLOCK_NOT_SET, the method tries one secure clock set and reads the rights again
		// only if that call returned normally.
		IDxRightsInfo[] result;
		printTraceString("getRightsInfo() fileName = " + fileName);

        checkPermissions();
		result = tryGetRightsInfo(context, fileName);
		if (result != null && result.length > 0) {
			// check if clock set required
            boolean bSecClockSetRequired = false;
			for (int i = 0; i < result.length; ++i) {
				if (result[i].getStatus() == IDxRightsInfo.RightsStatus.SECURE_CLOCK_NOT_SET){
                    bSecClockSetRequired = true;
				}
			}
			
			if (bSecClockSetRequired){
				
				// secure clock required
				try{
					// The flag is cleared only when this call returns normally, which also happens
					// when SynchronizeDrmTime fails. DrmCommunicationFailureException and the
					// permission exception are not caught below, so they escape from
					// getRightsInfo.
					performSecClockSet();
					bSecClockSetRequired = false;
				}catch (DrmServerSoapErrorException clockEx) {
                    Log.e(TAG, "performSecClockSet: DrmServerSoapErrorException");
				} catch (DrmHttpAuthenticationRequired authEx) {
                    Log.e(TAG, "performSecClockSet: DrmHttpAuthenticationRequired");
				} catch (DrmGeneralFailureException e) {
                    Log.e(TAG, "performSecClockSet: DrmGeneralFailureException");
				}finally{
					// try again - now client time should be set
					if (!bSecClockSetRequired){
						// The retry inside finally runs only when the flag was cleared. After one
						// of the caught failures the flag is still set, so the first result is
						// returned.
						result = tryGetRightsInfo(context, fileName);
					}
				}
			}
		}
	
		return result;
	}

    /**
     * Closes the content before inspecting the result. A null license array becomes a general
     * failure with DX_ERROR_INVALID_FORMAT, and an empty array returns null rather than an empty
     * array. Otherwise each DxRightsObject is wrapped one-to-one, in the same order.
     */
    public IDxRightsInfo[] tryGetRightsInfo(Context context, String fileName)
            throws DrmGeneralFailureException, FileNotFoundException,
            DrmNotProtectedException, DrmInvalidFormatException, IOException,
            DrmAndroidPermissionMissingException {

        checkPermissions();
        IDxDrmContent drmContent = mDrmClient.openDrmContent(fileName);

        DxRightsObject[] ro = drmContent.getLicenseInfo();
        drmContent.close();
        if(ro == null){
            throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_INVALID_FORMAT);
        }
        IDxRightsInfo[] result = null;
        if (ro.length > 0) {
            result = new IDxRightsInfo[ro.length];
            for (int i = 0; i < ro.length; i++) {
                result[i] = new DxRightsInfo(ro[i]);
            }
        }

        return result;
    }

    @Override
	public boolean verifyRights(Context context, Uri uri)throws DrmInvalidFormatException, DrmGeneralFailureException, IllegalArgumentException, FileNotFoundException, IOException, DrmAndroidPermissionMissingException {
		printTraceString("verifyRights() uri = " + uri.getPath());
        // Permissions are checked here and again in the String overload, after the Uri has been
        // resolved to a local path.
        checkPermissions();
		return verifyRights(DxDrmUtils.resolveFile(context, uri));
	}

    @Override
	public boolean verifyRights(String fileName)throws DrmInvalidFormatException, DrmGeneralFailureException, IllegalArgumentException, FileNotFoundException, IOException, DrmAndroidPermissionMissingException {
        printTraceString("verifyRights() fileName = " + fileName);
        checkPermissions();
        if (fileName == null || fileName.equals(""))
		{
			throw new IllegalArgumentException();
		}
		long[] contentValid = {0};
		// The status is mapped to an outcome in order: a file access error throws
		// FileNotFoundException, an invalid format throws DrmInvalidFormatException, success
		// compares the flags, and any other status becomes a general failure carrying that status.
		EDxDrmStatus status = mDrmClient.GetContentFlags(fileName, EDxContentFlag.DX_FLAG_CAN_PLAY, contentValid, 1L);
		if (status == EDxDrmStatus.DX_ERROR_FILE_ACCESS_ERROR) 
		{
			throw new FileNotFoundException();
		}
		if (status == EDxDrmStatus.DX_ERROR_INVALID_FORMAT) 
		{
			throw new DrmInvalidFormatException();
		}
		
		else if (status == EDxDrmStatus.DX_DRM_SUCCESS) 
		{
			// Valid only when the returned flags equal DX_FLAG_CAN_PLAY exactly.
			return (contentValid[0] == EDxContentFlag.DX_FLAG_CAN_PLAY);
		}
		throw new DrmGeneralFailureException(status);
	}

    @Override
	public void deleteRights(Context context, Uri uri) throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, IOException, DrmAndroidPermissionMissingException {
        // Opens the content through the context and Uri, deletes its rights, then closes the
        // content.
        printTraceString("deleteRights() uri = " + uri.getPath());

        checkPermissions();
        IDxDrmContent drmContent = mDrmClient.openDrmContent(context, uri);
		drmContent.deleteRights();
        drmContent.close();
	}

    @Override
	public void deleteRights(String fileName) throws DrmGeneralFailureException, FileNotFoundException, DrmNotProtectedException, DrmInvalidFormatException, DrmAndroidPermissionMissingException {
        checkPermissions();
        // Opens the content by path and deletes its rights.
        IDxDrmContent drmContent = mDrmClient.openDrmContent(fileName);
		drmContent.deleteRights();
	}

	private void generateConfigFile(String params) throws IOException {
		// Replaces DxDrmConfig.txt in the app-private DxDrm directory on every call.
		// String.getBytes uses the platform default charset.
		File myFilesDir = context.getDir("DxDrm", Context.MODE_PRIVATE); 
		String filePath = myFilesDir + "/DxDrmConfig.txt";
		FileOutputStream fos = new FileOutputStream(filePath);
        byte[] arrByte = DEFAULT_CONFIG.getBytes();
        fos.write(arrByte);
        if (params != null){
            arrByte = params.getBytes();
            fos.write(arrByte);
        }
        fos.close();
	}

    @Override
	public final void performPersonalization(String deviceName, String URL, String outerContainer)
            throws DrmNotSupportedException, DrmUpdateRequiredException, DrmGeneralFailureException, NullPointerException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
        // The existing provisioning asset is deleted before new provisioning is obtained, so the
        // verification at the end judges only the new result.
        checkPermissions();
	    mDrmClient.deleteAssets(EDxAsset.DX_ASSET_PLAYREADY_PROVISIONING);

		if(!mPerformClientTestPersonalization) {
            printTraceString("performPersonalization() serverUrl = " + URL + " sessionId = " + outerContainer);
            // A null device name is sent as an empty string.
            deviceName = deviceName == null ? "" : deviceName;
            String scheme = Uri.parse(URL).getScheme();
            scheme = scheme == null ? "" : scheme.toLowerCase(Locale.US);
            if (!scheme.equals(URI_SCHEME_HTTP) && !scheme.equals(URI_SCHEME_HTTPS)
                    && !scheme.equals(URI_SCHEME_MMS) && !scheme.equals(URI_SCHEME_RSTP) && !scheme.equals(URI_SCHEME_FILE)) {
                URL = "http://" + URL;
            }
            (new DxPersonalizationEngine(deviceName, outerContainer, URL, mHttpTimeoutInSec)).start();
        }
        else{
            printTraceString("performing local personalization");
            // Perform Client Side Personalization
            performLocalPersonalization();
        }
		// Both personalization paths end here. A failed verification throws
		// DX_ERROR_VERIFICATION_FAILURE even when the earlier steps raised nothing.
		if (personalizationVerify()) {
			Log.i(TAG, "performPersonalization completed successfully");
		} else {
			Log.e(TAG, "performPersonalization failed on verification");
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_VERIFICATION_FAILURE, "performPersonalization failed on verification");
		}
    }

	/**
	 * Copies the bundled asset, using one read of at most 8000 bytes, into the DxDrm directory and
	 * then passes that directory to the native call. Any exception is printed and swallowed, so
	 * success is judged only by personalizationVerify in the caller.
	 */
	private void performLocalPersonalization() throws DrmGeneralFailureException {

        try {
            InputStream is = context.getAssets().open("PlayReady/provisioning.dat");
            byte[] arr = new byte[8000];
            int readSize = is.read(arr);
            File myFilesDir = context.getDir("DxDrm", Context.MODE_PRIVATE);
            String filePath = myFilesDir + "/provisioning.dat";
            FileOutputStream fos = new FileOutputStream(filePath);
            fos.write(arr, 0, readSize);
            fos.close();
            DxDrmDlcJniWrapper.PerformLocalPersonalization(myFilesDir.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
	}

    @Override
    public boolean personalizationVerify() throws DrmAndroidPermissionMissingException {
        printTraceString("personalizationVerify()");
        checkPermissions();

        boolean result;

        // Returns true only when provisioningVerify completes. The two listed exceptions map to
        // false, and any other exception propagates.
        try {
            mDrmClient.provisioningVerify(EDxDrmScheme.DX_SCHEME_PLAYREADY, "CoreMedia");
            result = true;
        } catch (DrmProvisioningFailureException | DrmGeneralFailureException e) {
            result = false;
        }
        return result;
    }


    /**
     * Asks the client whether to wipe the provisioning and whether to wipe the store at startup.
     * The two checks are independent, and the provisioning is handled first.
     */
    private void postUpgrade() throws DrmAndroidPermissionMissingException {
        if (isDeletePersonalizationUponStartup()) {
            deletePersonalization();
        }

        if (isDeletePlayReadyStoreUponStartup()) {
            deletePlayReadyStore();
        }
    }

    private boolean isDeletePersonalizationUponStartup() {
        return mDrmClient.isDeletePersonalizationUponStartup();
    }

    private boolean isDeletePlayReadyStoreUponStartup() {
        return mDrmClient.isDeletePlayReadyStoreUponStartup();
    }

    @Override
	public void deletePersonalization() throws DrmAndroidPermissionMissingException {
		printTraceString("deletePersonlization()");
        checkPermissions();
		// Engine failures are ignored, so startup cleanup cannot make construction fail. A missing
		// permission still throws.
		try {
			mDrmClient.provisioningDelete(EDxDrmScheme.DX_SCHEME_PLAYREADY, "PlayReady");
		} catch (DrmGeneralFailureException e) {
		}
    }

    @Override
	public void deletePlayReadyStore() throws DrmAndroidPermissionMissingException {
        printTraceString("deletePlayReadyStore()");
        checkPermissions();
		try {
			mDrmClient.deleteAssets(EDxAsset.DX_ASSET_PLAYREADY_STORE);
		} catch (DrmGeneralFailureException e) {
		}
	}

    @Override
	public void setClientSideTestPersonalization(boolean enable) {
        printTraceString("setClientSideTestPersonalization() enable = " + enable);
		mPerformClientTestPersonalization  = enable;
	}

    @Override
	public IDxDrmDlcDebug getDebugInterface()
	{
        printTraceString("getDebugInterface()");
		// Returns this same object, because the class also implements IDxDrmDlcDebug.
		return this;
	}

    @Override
	public DxLogConfig getLogsConfiguration() {
        printTraceString("getLogsConfiguration");
        return mLogConfig;
    }

	/**
	 * The body is empty, but callers still build their trace strings. For example, uri.getPath()
	 * is still evaluated, so a null uri throws there.
	 */
	private static void printTraceString(String string) {

	}

    @Override
	public final void importDrmObject(String input) throws FileNotFoundException, DrmGeneralFailureException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
        printTraceString("importDrmObject() fileName = " + input);
        checkPermissions();
        // Imports using the context that was stored when the singleton was built, not a context
        // from the caller.
        mDrmClient.importDrmObject(context, input);
	}

	/* (non-Javadoc)
	 * @see com.brivolor.drmdlc.api.IDxDrmDlc#importDrmObject(android.net.Uri)
	 */
    @Override
	public final void importDrmObject(Uri input) throws DrmGeneralFailureException, FileNotFoundException, DrmServerSoapErrorException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
        printTraceString("importDrmObject() uri = " +  input.getPath());
        checkPermissions();
        mDrmClient.importDrmObject(context, input);
	}

    @Override
	public void executeInitiator(String initiator)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmServerSoapErrorException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
        checkPermissions();
		if(initiator.startsWith("http://") || initiator.startsWith("https://")){
			Uri uri = Uri.parse(initiator);
			printTraceString("executeInitiator() uri = " + uri.getPath());
			// Initiator is Uri to ro
			mDrmClient.importDrmObject(context, uri);
		} else {
			File file = new File(initiator);
			if(file != null && file.exists()) {
				printTraceString("executeInitiator() fileName = " + initiator);
				mDrmClient.importDrmObject(context, initiator);
			} else {
                throw new IOException();
			}
		}
	}

    @Override
	public void executeInitiator(Uri initiator)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmServerSoapErrorException, IOException, DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
		// The remote branch imports directly. Every other Uri is turned into a string and goes
		// through the String overload, which does the permission and existence checks.
		if (initiator.toString().startsWith("http://") || initiator.toString().startsWith("https://")) {
			printTraceString("executeInitiator() uri = " + initiator.getPath());
			mDrmClient.importDrmObject(context, initiator);
		} else {
			executeInitiator(initiator.toString());
		}
	}

    @Override
    public IDxChallenge generatePersonalizationChallenge(String dxAuthenticationUsername,
                                                         String serverUrl)
            throws DrmGeneralFailureException, DrmAndroidPermissionMissingException {
        checkPermissions();
        // The native call returns a handle, and 0 means failure. The handle is wrapped with the
        // extra true argument, unlike the other challenge methods.
        long cBuffer =
                DxDrmCoreJNI
                        .DxChallengeController_generatePersonalizationChallenge(dxAuthenticationUsername, serverUrl);

        if (cBuffer == 0L) {
            throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE, "failed to generate personalization challenge.");
        }

        return new DxChallenge(cBuffer, true);
    }

    @Override
    public IDxChallenge generateChallengeFromInitiator(String initiator)
            throws DrmGeneralFailureException, DrmAndroidPermissionMissingException {
        checkPermissions();
        // Follows the same pattern as the methods below: a zero handle from the native controller
        // becomes a general failure that includes the input, and any other handle is wrapped in a
        // DxChallenge.
        long cBuffer = DxDrmCoreJNI.DxChallengeController_generateChallengeFromInitiator(initiator);

        if (cBuffer == 0) {
            throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE, "failed to generate challenge for initiator: " + initiator);
        }

        return new DxChallenge(cBuffer);
    }

    @Override
    public IDxChallenge generateLicenseChallengeFromContent(String contentBuffer)
            throws DrmGeneralFailureException, DrmAndroidPermissionMissingException {
        checkPermissions();
        long cBuffer = DxDrmCoreJNI.DxChallengeController_generateLicenseChallengeFromContent(contentBuffer);

        if (cBuffer == 0) {
            throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE, "failed to generate challenge for content: " + contentBuffer);
        }

        return new DxChallenge(cBuffer);
    }

    @Override
    public IDxChallenge generateLicenseChallengeFromDrmHeader(String drmHeaderBuffer)
            throws DrmGeneralFailureException, DrmAndroidPermissionMissingException {
        checkPermissions();
        long cBuffer = DxDrmCoreJNI.DxChallengeController_generateLicenseChallengeFromDrmHeader(drmHeaderBuffer);

        if (cBuffer == 0) {
            throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE, "failed to generate challenge for DRM header: " + drmHeaderBuffer);
        }

        return new DxChallenge(cBuffer);
    }

    @Override
    public String getDeviceID() throws DrmAndroidPermissionMissingException {
        checkPermissions();
        String didString = DxNativeSpUtils.GetDeviceUniqueID();

        // An empty device ID is turned into null, so callers only need to test for null.
        if (didString != null && didString.equalsIgnoreCase("")) {
            didString = null;
        }

        return didString;
    }

    @Override
    public IDxChallenge generateSecClockChallenge()
            throws DrmGeneralFailureException, DrmAndroidPermissionMissingException {
        checkPermissions();
        // Unlike the other challenge methods, the handle is wrapped without a zero check.
        long cBuffer = DxDrmCoreJNI.DxChallengeController_generateSecClockChallenge();
        return new DxChallenge(cBuffer);
    }

    @Override
    public boolean verifySecClockSet() {
        return g_isClockSet;
    }

    @Override
    public void performSecClockSet() throws DrmGeneralFailureException,
            DrmServerSoapErrorException, DrmHttpAuthenticationRequired, DrmCommunicationFailureException, DrmAndroidPermissionMissingException {
        printTraceString("performSecClockSet()");
        checkPermissions();
        IDxCoreImportStream[] importStreams = new IDxCoreImportStream[1];

        // On a non-success status the flag is cleared and the method returns without throwing. On
        // success, a returned stream is run through DrmImportEngine with an empty file name, and
        // the flag is set only after finish completes. A null stream leaves the flag as it was,
        // and exceptions from finish propagate with the flag unchanged.
        EDxDrmStatus ret = mDrmClient
                .SynchronizeDrmTime(importStreams, EDxDrmScheme.DX_SCHEME_PLAYREADY);

        if (ret != EDxDrmStatus.DX_DRM_SUCCESS) {
            g_isClockSet = false;
            return;
        }

        IDxCoreImportStream importStream = importStreams[0];
        if (importStream != null) {
            DrmImportEngine importEngine = new DrmImportEngine(importStream, "", mHttpTimeoutInSec);
            importEngine.setImportListener(new DrmImportListener());
            importEngine.finish();
            g_isClockSet = true;
        }
    }

    @Override
    public void setCookies(String[] cookies) throws DrmAndroidPermissionMissingException {
        checkPermissions();
        mDrmClient.setCookies(cookies);
    }

    @Override
    public void setConfigurationParams(EDxConfigurationParams configParam, int value) throws DrmAndroidPermissionMissingException {
        checkPermissions();
        // Only the network timeout is clamped to the range 5 to 300 seconds and cached for later
        // import and personalization engines; other parameters pass through unchanged. For
        // example, 2 becomes 5, 600 becomes 300, and 45 stays 45.
        switch(configParam) {
            case DX_DRM_OPERATION_NETWORK_TIMEOUT:
                // clamp the timeout to 5..300 seconds
                if (value < 5) {
                    value = 5;
                }

                if (value > 300) {
                    value = 300;
                }

                mHttpTimeoutInSec = value;
                break;
            default:
                break;
        }
        // The client receives the value after clamping, so it always matches mHttpTimeoutInSec for
        // the timeout parameter.
        mDrmClient.setConfigParam(configParam, value);
    }
}
