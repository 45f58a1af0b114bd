/*
 * Runs a personalization exchange: start gets an import stream from CDxPersClientAPI using the app
 * version, session id and URL, then completes it through a DrmImportEngine wired to the listener
 * made in the constructor. ThrowPersException turns any failure status into one of the API's
 * public exceptions.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmNotSupportedException;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;
import com.brivolor.drmdlc.api.exceptions.DrmUpdateRequiredException;

class DxPersonalizationEngine {
	private String mSessionId;
	private String mUrl;
	private String mAppVersion;
	private DrmImportEngine mImportEngine;
	protected DrmImportListener mImportListener;
	protected DrmImportThread mThread;
	protected IDxCoreImportStream mImportStream;
	private int mHttpReqTimeoutInSec;

	public DxPersonalizationEngine(String appVersion, String sessionId, String url, int apiCallTimeoutInSec)
	{
		mAppVersion = appVersion;
		mSessionId = sessionId;
		mUrl = url;
		mImportListener = new DrmImportListener();
		mHttpReqTimeoutInSec = apiCallTimeoutInSec;
	}
	
	void start() throws DrmGeneralFailureException, DrmUpdateRequiredException, DrmNotSupportedException, DrmCommunicationFailureException 
	{
		CDxPersClientAPI persClientApi = new CDxPersClientAPI();
		
		// One-element array used as an out-parameter: CreateImportStream writes the stream into
		// slot 0, and the slot stays null if none was created.
		IDxCoreImportStream[] importStreams = {null}; 
		
		persClientApi.CreateImportStream(mAppVersion, mSessionId, mUrl, importStreams);
		
		mImportStream = importStreams[0];
		if (mImportStream != null)
		{
			mImportEngine = new DrmImportEngine(mImportStream, null,mHttpReqTimeoutInSec);
			mImportEngine.setImportListener(mImportListener);
			try 
			{
				mImportEngine.finish();
			} 
			catch (DrmGeneralFailureException ex) 
			{
				// The failure's own status decides which exception the caller sees, e.g.
				// DX_ERROR_VERSION_TOO_OLD becomes DrmUpdateRequiredException.
				ThrowPersException(ex.getResult());
			} catch (DrmHttpAuthenticationRequired e) {
				// Authentication and SOAP errors carry no mapped status, so both collapse to
				// general failure.
				ThrowPersException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
			} catch (DrmServerSoapErrorException e) {
				ThrowPersException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
			}
		}
		else
		{	
			ThrowPersException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		}
	}

	/**
	 * Always throws and no path returns, so each call in start ends that method. Eight
	 * personalization statuses and the default give DrmGeneralFailureException carrying the status
	 * and a message naming it, while the two version statuses give the update-required and
	 * not-supported exceptions without a status.
	 */
	private void ThrowPersException(EDxDrmStatus status) throws DrmGeneralFailureException, DrmUpdateRequiredException, DrmNotSupportedException
	{
		String errorMessage = "";

		switch(status)
		{
		case DX_ERROR_PERS_INVALID_MESSAGE:
		case DX_GENERAL_PERS_SERVER_ERROR:
		case DX_ERROR_NEW_BLOB_REQUIRED:
		case DX_ERROR_INVALID_KEY:
		case DX_ERROR_INVALID_PLATFORM:
		case DX_ERROR_INVALID_CREDENTIALS:
		case DX_ERROR_INVALID_TIMESTAMP:
		case DX_ERROR_INVALID_BLOB:
			errorMessage = "Personalization failed with errorcode: " + status; 
			throw new DrmGeneralFailureException(status, errorMessage);
		case DX_ERROR_VERSION_TOO_OLD:
			errorMessage = "DRM version is too old. Update is required."; 
			throw new DrmUpdateRequiredException(errorMessage);
		case DX_ERROR_VERSION_NOT_SUPPORTED:
			errorMessage = "DRM version is not supported by the personalization server.";
			throw new DrmNotSupportedException(errorMessage);
		default:
			errorMessage = "Personalization failed with general errorcode: " + status;
			throw new DrmGeneralFailureException(status, errorMessage);
		}
	}
	
}
