package com.brivolor.drmdlc.api;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.brivolor.drmdlc.api.exceptions.DrmAssetExistException;
import com.brivolor.drmdlc.api.exceptions.DrmClientInitFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmInvalidFormatException;
import com.brivolor.drmdlc.api.exceptions.DrmNotProtectedException;
import com.brivolor.drmdlc.api.exceptions.DrmProvisioningFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;
import com.brivolor.drmdlc.api.exceptions.DrmTagExistsException;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Process-wide singleton over the core client. Each method turns a core status into a Java
 * exception or a return value.
 */
final class DxDrmClient {
	private final static String TAG = "DxDrmClient";
	private static DxDrmClient g_dxDrmClient = null;

	private IDxDrmCoreClient mDrmClient;

	// ...... Private Methods
	private DxDrmClient() throws DrmClientInitFailureException {
		// The core fills the one-element array as an out parameter. It is read only after a
		// success status.
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		IDxDrmCoreClient[] drmClient = new IDxDrmCoreClient[] { null };
		res = DxDrmCore.DxDrmCoreClient_Get(drmClient);
		if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmClientInitFailureException(res,
					"Failed to initialize DRM Client");
		}

		// Starts with no cookies. setCookies touches only mCookies, so it can run before
		// mDrmClient is assigned.
		setCookies(null);

		mDrmClient = drmClient[0];
	}

	/**
	 * Synchronized so concurrent first calls build only one instance. If construction throws, the
	 * field stays null and the next call tries again.
	 */
	public static synchronized DxDrmClient getDxDrmClient()
			throws DrmClientInitFailureException {
		if (g_dxDrmClient == null) {
			g_dxDrmClient = new DxDrmClient();
		}
		return g_dxDrmClient;
	}

	// ...... Public Methods
	@Override
	public Object clone() throws CloneNotSupportedException { // Prevent users
																// from
																// directly
																// calling the
																// cloner method
		throw new CloneNotSupportedException();
	}

	/**
	 * Creates a DRM content object for the specified file descriptor.
	 * 
	 * @param filelInStrm
	 *            descriptor of the desired DRMed file
	 * @return DRM content object referenced by specified descriptor.
	 * @throws FileNotFoundException
	 *             the descriptor is not valid
	 * @throws IOException
	 *             error caused while trying to access the content
	 * @throws DrmNotProtectedException
	 *             the underlying content is not DRMed
	 * @throws DrmInvalidFormatException
	 *             the referenced file format is not supported
	 * @throws DrmGeneralFailureException
	 *             any other DRM related failure
	 *          
	 * @see IDxDrmContent 
	 */
	public final IDxDrmContent openDrmContent(ParcelFileDescriptor filelInStrm)
			throws FileNotFoundException, IOException,
			DrmNotProtectedException, DrmInvalidFormatException,
			DrmGeneralFailureException {

		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		IDxDrmCoreFile[] drmFile = new IDxDrmCoreFile[] { null };

		if (filelInStrm == null)
			throw new IllegalArgumentException();

		if (res == EDxDrmStatus.DX_ERROR_FILE_ACCESS_ERROR) {
			throw new FileNotFoundException();
		} else if (res == EDxDrmStatus.DX_ERROR_INVALID_FORMAT) {
			throw new DrmInvalidFormatException();
		} else if (res == EDxDrmStatus.DX_ERROR_CONTENT_NOT_RECOGNIZED) {
			throw new DrmNotProtectedException(filelInStrm.toString());
		} else if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new IOException();
		}

		return new DxDrmContent(drmFile[0]);
	}

	/**
	 * Creates a DRM content object for the file resolved from the specified
	 * URI.
	 * 
	 * @param context
	 *            Application Context
	 * @param uri
	 *            URI of the content
	 * @return DRM content object referenced by specified uri.
	 * @throws FileNotFoundException
	 *             if specified file wasnt found by supplied uri
	 * @throws IOException
	 *             error caused while trying to access the content
	 * @throws DrmNotProtectedException
	 *             the underlying content is not DRMed
	 * @throws DrmInvalidFormatException
	 *             the referenced file format is not supported
	 * @throws DrmGeneralFailureException
	 *             any other DRM related failure
	 *          
	 * @see IDxDrmContent 
	 */
	public final IDxDrmContent openDrmContent(Context context, Uri uri)
			throws FileNotFoundException, IOException,
			DrmNotProtectedException, DrmInvalidFormatException,
			DrmGeneralFailureException {
		// The Uri is resolved to a file descriptor first, so resolution failures surface from
		// resolveFile.
		return openDrmContent(DxDrmUtils.resolveFile(context, uri));
	}
	
	/**
	 * Creates a DRM content object for the file resolved from the specified
	 * URI.
	 * 
	 * @param context
	 *            Application Context
	 * @param uri
	 *            URI of the content
	 * @param openMode
	 *            enumeration that determines if open is for read or
	 *            write operation
	 * @return DRM content object referenced by specified uri.
	 * @throws FileNotFoundException
	 *             if specified file wasnt found by supplied uri
	 * @throws IOException
	 *             error caused while trying to access the content
	 * @throws DrmNotProtectedException
	 *             the underlying content is not DRMed
	 * @throws DrmInvalidFormatException
	 *             the referenced file format is not supported
	 * @throws DrmGeneralFailureException
	 *             any other DRM related failure
	 * @see IDxDrmContent 
	 *           
	 */
	public final IDxDrmContent openDrmContent(Context context, Uri uri,
			EDxFileOpenMode openMode) throws FileNotFoundException,
			IOException, DrmNotProtectedException,
			DrmInvalidFormatException, DrmGeneralFailureException {
		return openDrmContent(DxDrmUtils.resolveFile(context, uri), openMode);
	}

	private boolean checkStreaming(String path) {
		// check whether the path is media stream.
		if (path == null) {
			return false;
		}
		Uri uri = Uri.parse(path);
		String scheme = uri.getScheme();
		if (scheme == null) {
			return false;
		} else if (scheme.equals("file") || scheme.equals("content")) {
			return false;
		}
		return true;
	}

	/**
	 * Creates a DRM content object for the file specified by its path, opened
	 * for reading.
	 * 
	 * The method checks if content referenced by specified <code>path</code> is
	 * a DRM content and returns corresponding content object and throws
	 * <code>DrmNotProtectedException</code> exception otherwise.
	 * 
	 * @param pathName
	 *            specifies the path of file you want to open.
	 * 
	 * @return DRM content object referenced by specified path.
	 * 
	 * @throws FileNotFoundException
	 *             path is invalid
	 * @throws DrmNotProtectedException
	 *             the referenced content is not DRMed
	 * @throws DrmInvalidFormatException
	 *             the referenced file format is not supported
	 * @throws DrmGeneralFailureException
	 *             any other DRM related failure
	 *            
	 * @see IDxDrmContent 
	 */
	public final IDxDrmContent openDrmContent(String pathName)
			throws FileNotFoundException, DrmNotProtectedException,
			DrmInvalidFormatException, DrmGeneralFailureException {
		return openDrmContent(pathName, EDxFileOpenMode.DX_OPEN_FOR_READ);
	}
	
	/**
	 * Creates a DRM content object for the file specified by its path.
	 * 
	 * The method checks if content referenced by specified <code>path</code> is
	 * a DRM content and returns corresponding content object and throws
	 * <code>DrmNotProtectedException</code> exception otherwise.
	 * 
	 * @param pathName
	 *            specifies the path of file you want to open.
	 * @param openMode
	 *            enumeration that determines if open is for read or write
	 *            operation
	 * 
	 * @return DRM content object referenced by specified path.
	 * 
	 * @throws FileNotFoundException
	 *             path is invalid
	 * @throws DrmNotProtectedException
	 *             the referenced content is not DRMed or is a stream
	 * @throws DrmInvalidFormatException
	 *             the referenced file format is not supported
	 * @throws DrmGeneralFailureException
	 *             any other DRM related failure
	 * 
	 *@see IDxDrmContent 
	 */
	public final IDxDrmContent openDrmContent(String pathName,
			EDxFileOpenMode openMode) throws FileNotFoundException,
			DrmNotProtectedException, DrmInvalidFormatException,
			DrmGeneralFailureException {

		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		IDxDrmCoreContent[] drmContent = new IDxDrmCoreContent[] { null };

		if (pathName == null)
			throw new FileNotFoundException();
		
		// check whether the path is media stream.
		if (checkStreaming(pathName)) {
			throw new DrmNotProtectedException();
		}

		// Everything from the last '?' on is treated as a query and dropped before the core sees
		// the path. For example "/sdcard/a.dcf?x=1" becomes "/sdcard/a.dcf". A '?' that belongs to
		// the file name is cut off too.
		String path = pathName;
		if (pathName != null && pathName.lastIndexOf('?') != -1) {
			// remove the query string.
			path = pathName.substring(0, pathName.lastIndexOf('?'));
		}

		res = mDrmClient.OpenDrmContentByName(drmContent, path, openMode);

		if (res == EDxDrmStatus.DX_ERROR_FILE_ACCESS_ERROR) {
			throw new FileNotFoundException();
		} else if (res == EDxDrmStatus.DX_ERROR_INVALID_FORMAT) {
			throw new DrmInvalidFormatException();
		} else if (res == EDxDrmStatus.DX_ERROR_CONTENT_NOT_RECOGNIZED) {
			// Reports the caller's original pathName, query included, not the trimmed path.
			throw new DrmNotProtectedException(pathName);
		} else if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}

		// A content that is a file gets the file wrapper, which can also read its data.
		if (drmContent[0] instanceof IDxDrmCoreFile) {
			return new DxDrmFile((IDxDrmCoreFile) drmContent[0]);
		}
		return new DxDrmContent(drmContent[0]);
	}

	/* Deprecated methods */
	@Deprecated
	public final DxDrmFile openDrmFileByUri(Context context, Uri uri)
			throws FileNotFoundException, IOException,
			DrmNotProtectedException, DrmInvalidFormatException,
			DrmGeneralFailureException {
		IDxDrmContent content = null;
		content = openDrmContent(context, uri);

		// Content that is not a DxDrmFile yields null rather than an exception. The same applies
		// to the other deprecated openers below.
		if (content instanceof DxDrmFile) {
			return (DxDrmFile) content;
		}
		return null;
	}

	@Deprecated
	public final DxDrmFile openDrmFileByUri(Context context, Uri uri,
			EDxFileOpenMode openMode) throws FileNotFoundException,
			IOException, DrmNotProtectedException,
			DrmInvalidFormatException, DrmGeneralFailureException {
		IDxDrmContent content = null;
		content = openDrmContent(context, uri, openMode);

		if (content instanceof DxDrmFile) {
			return (DxDrmFile) content;
		}
		return null;
	}

	@Deprecated
	public final DxDrmFile openDrmFileByName(String path)
			throws FileNotFoundException, IOException,
			DrmNotProtectedException, DrmInvalidFormatException,
			DrmGeneralFailureException {
		IDxDrmContent content = null;
		content = openDrmContent(path);

		if (content instanceof DxDrmFile) {
			return (DxDrmFile) content;
		}
		return null;
	}

	@Deprecated
	public final DxDrmFile openDrmFileByName(String path,
			EDxFileOpenMode openMode) throws FileNotFoundException,
			IOException, DrmNotProtectedException,
			DrmInvalidFormatException, DrmGeneralFailureException {
		IDxDrmContent content = null;
		content = openDrmContent(path, openMode);

		if (content instanceof DxDrmFile) {
			return (DxDrmFile) content;
		}
		return null;
	}

	// ...... Deletes DRM Assets
	/**
	 * Deletes the DRM assets selected by the specified mask.
	 * @param assetsMask
	 * @throws DrmGeneralFailureException
	 */
	public final void deleteAssets(long assetsMask)
			throws DrmGeneralFailureException {
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		// The mask is passed to the core unchanged. Any non-success status becomes a general
		// failure.
		res = mDrmClient.DeleteAssets(assetsMask);
		if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}
	}

	// ...... Provisioning And Personalization
	/**
	 * Stores a provisioning asset.
	 * param[in]schemeId
	 * param[in]url
	 * @throws DrmInvalidFormatException
	 * @throws DrmGeneralFailureException
	 * @throws DrmAssetExistException
	 * @throws DrmTagExistsException
	 */
	public final void provisioningStore(EDxStoreAsset schemeId, String url,
			byte[] certificate, int certificateLen)
			throws DrmInvalidFormatException, DrmGeneralFailureException,
			DrmTagExistsException, DrmAssetExistException {
		// String.getBytes uses the platform default charset. The length sent is the byte count,
		// not the char count, so non-ASCII URLs send more bytes than characters. A null url fails
		// here with NullPointerException.
		byte[] urlBytes = url.getBytes();
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		res = mDrmClient.ProvisioningStore(schemeId, urlBytes, urlBytes.length,
				certificate, certificateLen);
		// Specific core statuses map to their own exceptions. Any other failure becomes
		// DrmGeneralFailureException carrying the status.
		if (res == EDxDrmStatus.DX_ERROR_TAG_ALREADY_EXIST) {
			throw new DrmTagExistsException();
		} else if (res == EDxDrmStatus.DX_ERROR_ASSET_ALREADY_EXIST) {
			throw new DrmAssetExistException();
		} else if (res == EDxDrmStatus.DX_ERROR_INVALID_FORMAT) {
			throw new DrmInvalidFormatException();
		} else if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}
	}

	/**
	 * Verifies the provisioning data of the specified scheme.
	 * 
	 * param[in]schemeId
	 * param[in]nonce
	 * @throws DrmProvisioningFailureException
	 * @throws DrmGeneralFailureException
	 */
	public final void provisioningVerify(EDxDrmScheme schemeId, String nonce)
			throws DrmGeneralFailureException,
			DrmProvisioningFailureException {
		// The nonce is sent as default-charset bytes with their byte length. A null nonce fails
		// here.
		byte[] nonceBytes = nonce.getBytes();
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		res = mDrmClient.ProvisioningVerify(schemeId, nonceBytes,
				nonceBytes.length);
		// Only a verification failure gets its own exception. Every other non-success status is
		// general.
		if (res == EDxDrmStatus.DX_ERROR_VERIFICATION_FAILURE) {
			throw new DrmProvisioningFailureException();
		} else if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}
	}

	/**
	 * Deletes the provisioning data of the specified scheme.
	 * 
	 * @param[in]schemeId
	 * @param[in]nonce
	 * @throws DrmGeneralFailureException
	 */
	public final void provisioningDelete(EDxDrmScheme schemeId, String nonce)
			throws DrmGeneralFailureException {
		byte[] nonceBytes = nonce.getBytes();
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		res = mDrmClient.ProvisioningDelete(schemeId, nonceBytes,
				nonceBytes.length);
		if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}
	}

	// ...... Setter for DRM settings
	public final void setDrmSettingsValue(EDxDrmSettingsItem property, long value)
			throws DrmGeneralFailureException {
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		// Any non-success status from the core becomes DrmGeneralFailureException carrying that
		// status.
		res = mDrmClient.SetDrmSettingsValue(property, value);
		if (res != EDxDrmStatus.DX_DRM_SUCCESS)
			throw new DrmGeneralFailureException(res);
	}

	// ...... Getter for DRM settings
	public final long getDrmSettingsValue(EDxDrmSettingsItem property)
			throws DrmGeneralFailureException {
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		// Holds the core's out value. It is returned only when the status is success, so the
		// initial 0 never leaks.
		long[] valArr = new long[] { 0 };
		res = mDrmClient.GetDrmSettingsValue(property, valArr);
		if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}
		return valArr[0];
	}

	// ...... Importer
	
	/**
	 * A file objects container Import method
	 * 
	 * @param context
	 * @param url
	 * @throws DrmGeneralFailureException
	 * @throws FileNotFoundException
	 * @throws DrmServerSoapErrorException
	 * @throws DrmCommunicationFailureException
	 * @return String destination filename path
	 */
	public final String importDrmObject(Context context, String url)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmServerSoapErrorException, DrmCommunicationFailureException {
		String ret = null;

		if (url == null)
			throw new IllegalArgumentException();

		// The platform context is set before the engine is built, and each import call replaces
		// it.
		DxPlatformUtils.setContext(context);
		DrmImportEngine importEngine = new DrmImportEngine(url, null, url);
		ret = importDrmObject(importEngine, context);
		return ret;
	}
	
	/**
	 * A file objects container Import method
	 * 
	 * @param context
	 * @param uri
	 * @return String destination filename path
	 * @throws DrmGeneralFailureException
	 * @throws FileNotFoundException
	 * @throws DrmServerSoapErrorException
	 * @throws DrmCommunicationFailureException
	 */
	public final String importDrmObject(Context context, Uri uri)
			throws DrmGeneralFailureException, FileNotFoundException,
			DrmServerSoapErrorException, DrmCommunicationFailureException {
		String ret = null;

		if (uri == null)
			throw new IllegalArgumentException();

		DxPlatformUtils.setContext(context);
		// The Uri import is the one path that passes the configured HTTP timeout.
		DrmImportEngine importEngine = new DrmImportEngine(uri, null,
				mHttpTimeoutInSec);
		ret = importDrmObject(importEngine, context);
		return ret;
	}

	/**
	 * A file objects container Import method
	 * 
	 * @param context
	 * @param challenge
	 *            non-empty challenge data
	 * @return String destination filename path
	 * @throws DrmGeneralFailureException
	 * @throws DrmServerSoapErrorException
	 * @throws DrmCommunicationFailureException
	 */
	public final String importDrmObject(Context context, byte[] challenge)
			throws DrmGeneralFailureException, DrmServerSoapErrorException,
			DrmCommunicationFailureException {
		String ret = null;

		// An empty challenge is rejected like a null one.
		if (challenge == null || challenge.length == 0)
			throw new IllegalArgumentException();
		DxPlatformUtils.setContext(context);
		DrmImportEngine importEngine = new DrmImportEngine(challenge, null, null);
		ret = importDrmObject(importEngine, context);
		return ret;
	}

	/**
	 * Joins the textual cookies into a single "; " separated string; null
	 * entries become empty strings.
	 */
	public final void setCookies(String[] cookies) {

		// Joins the entries with "; ". For example {"a=1", null, "b=2"} gives "a=1; ; b=2". Null
		// entries after the first are replaced with "" in the caller's array itself; a null first
		// entry starts the string empty. A null or empty array clears the cookies.
		if (cookies != null && cookies.length > 0) {
			mCookies = new String(cookies[0] == null ? "" : cookies[0]);
			int i;
			for (i = 1; i < cookies.length; i++) {
				if (null == cookies[i]) {
					cookies[i] = "";
				}
				mCookies = mCookies.concat("; " + cookies[i]);
			}
		} else {
			mCookies = null;
		}

	}

	private String mCookies;

	public final void setConfigParam(EDxConfigurationParams param,
			int timeout) {
		// Only the network timeout is stored. Other parameters are accepted and ignored.
		switch (param) {
		case DX_DRM_OPERATION_NETWORK_TIMEOUT:
			mHttpTimeoutInSec = timeout;
			break;
		default:
			break;
		}
	}

	/**
	 * Stays 0 until setConfigParam sets it. Only the Uri import passes it to the engine.
	 */
	private int mHttpTimeoutInSec;

	/**
	 * A file objects container Import method
	 * <p>
	 * 
	 * The caller must pass the proper DrmImportEngine object.
	 * </p>
	 * 
	 * @return String destination filename path
	 * @throws DrmGeneralFailureException
	 * @throws DrmServerSoapErrorException
	 * @throws DrmCommunicationFailureException
	 */
	private final String importDrmObject(DrmImportEngine importEngine,
			Context context) throws DrmGeneralFailureException,
			DrmServerSoapErrorException, DrmCommunicationFailureException {
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;

		String destFileName = null;
		String destFileMime = null;

		// Sets the listener for import notifications
		importEngine.setImportListener(new DrmImportListener());

		// A null mCookies, from setCookies(null) or an empty array, is passed as is.
		importEngine.setCookies(mCookies);
		try {
			res = importEngine.start();
			destFileName = importEngine.getDestFileName();
			destFileMime = importEngine.getContentMimeType();
		} catch (DrmHttpAuthenticationRequired e) {
			res = e.getResult();
		} finally {
			// Runs on success, on failure and on the authentication case, so the engine is always
			// destroyed before its status is checked.
			importEngine.destroy();
		}

		// check return value and throw some exception
		if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}

		// Notify media scanner
		if (destFileName != null && context != null) {
			new MediaScannerNotifier(context, destFileName, destFileMime);
		}

		return destFileName;
	}

	/**
	 * Whenever you want to notify the media scanner, create an object of this
	 * type. It connects to the scanner, requests a scan of the file and
	 * disconnects once the scan is completed.
	 */
	private static class MediaScannerNotifier implements
			MediaScannerConnection.MediaScannerConnectionClient {
		/**
		 * Asks the media scanner to index one imported file. It connects on construction, scans
		 * once connected, and disconnects when the scan completes.
		 */
		private String mFileName;
		private String mContentmimeType;
		private MediaScannerConnection mConnection;
		Context mContext;

		public MediaScannerNotifier(Context context, String filename,
				String mimeType) {
			mContext = context;
			mFileName = filename;
			mConnection = new MediaScannerConnection(mContext, this);
			mConnection.connect();
			mContentmimeType = mimeType;
		}

		public void onMediaScannerConnected() {
			mConnection.scanFile(mFileName, mContentmimeType);
		}

		public void onScanCompleted(String path, Uri uri) {
			// Disconnects after the first completed scan, since each notifier handles exactly one
			// file.
			mConnection.disconnect();
		}
	}

	/**
	 * Gets content info from specified path.
	 * 
	 * @param path
	 *            path of the file to be checked.
	 * @returns DxContentInfo object that contains all acquired content info
	 * @throws DrmGeneralFailureException
	 */
	public final DxContentInfo getContentInfo(String path)
			throws DrmGeneralFailureException {
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		EDxDrmContentType[] chainedDxDrmContentType = new EDxDrmContentType[1];
		EDxDrmScheme[] schemeId = new EDxDrmScheme[1];
		StringBuffer mimeType = new StringBuffer(DxDrmCoreConstants.DX_MAX_MIME_TYPE_SIZE);
		StringBuffer uniqueId = new StringBuffer(514);
		EDxRightsStatus[] rightsStatus = new EDxRightsStatus[1];

		// The MIME type and unique ID buffers are filled by the core and read only on success.
		res = mDrmClient.IsDrmContentByFileName(path, schemeId, mimeType,
				uniqueId, rightsStatus, chainedDxDrmContentType);
		if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}
		DxContentInfo contentInfo = new DxContentInfo(path, schemeId[0],
				mimeType.toString(), uniqueId.toString(),
				chainedDxDrmContentType[0]);
		return contentInfo;
	}

	/**
	 * Gets content info for file handle
	 * 
	 * @param descriptor
	 *            FD of the file to be checked.
	 * @returns DxContentInfo object that contains all acquired content info
	 * @throws DrmGeneralFailureException
	 */
	public final DxContentInfo getContentInfo(ParcelFileDescriptor descriptor)
			throws DrmGeneralFailureException {
		EDxDrmStatus res = EDxDrmStatus.DX_DRM_SUCCESS;
		EDxDrmContentType[] chainedDxDrmContentType = new EDxDrmContentType[1];
		EDxDrmScheme[] schemeId = new EDxDrmScheme[1];
		StringBuffer mimeType = new StringBuffer(DxDrmCoreConstants.DX_MAX_MIME_TYPE_SIZE);
		StringBuffer uniqueId = new StringBuffer(514);

		// A null descriptor fails here with NullPointerException before the core is called.
		res = mDrmClient.IsDrmContentByFileHandle(descriptor.getFileDescriptor(),
				schemeId, mimeType, uniqueId, chainedDxDrmContentType);
		if (res != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(res);
		}
		// The descriptor's string form stands in as the path of the returned info.
		DxContentInfo contentInfo = new DxContentInfo(descriptor.toString(),
				schemeId[0], mimeType.toString(), uniqueId.toString(),
				chainedDxDrmContentType[0]);
		return contentInfo;
	}

	/**
	 * Passes through to the core and returns its raw status. contentFlags receives the output.
	 */
	public EDxDrmStatus GetContentFlags(String contentId, long flagsMask,
			long[] contentFlags /* OUT */, long contentFlagsLen) {

		return mDrmClient.GetContentFlags(contentId, flagsMask,
				contentFlags, contentFlagsLen);
	}

	boolean isDrmMimeType(String mimeType, EDxDrmScheme[] schemeId /* out */) {
		return mDrmClient.IsDrmMimeType(mimeType, schemeId);
	}

	EDxRightsStatus getRightsStatus(String path) {
		return mDrmClient.GetRightsStatus(path);
	}

	EDxDrmStatus SynchronizeDrmTime(IDxCoreImportStream[] objectsDataRecords,
			EDxDrmScheme schemeId) {
		return mDrmClient.SynchronizeDrmTime(objectsDataRecords, schemeId);
	}

	public final String getCookies() {
		return mCookies;
	}

	public boolean isDeletePersonalizationUponStartup() {
		return mDrmClient.isDeletePersonalizationUponStartup();
	}

	public boolean isDeletePlayReadyStoreUponStartup() {
		return mDrmClient.isDeletePlayReadyStoreUponStartup();
	}
}
