/*
 * The status returned by the engine call, or the status carried by a general, SOAP or
 * communication failure, is sent as the ReturnStatus int in the message Bundle. An
 * authentication-required exception instead sets HttpAuthenticationRequired together with HttpHost
 * and HttpRealm, and ReturnStatus then holds the status given to the constructor. Apart from that
 * case, the constructor's status is used only as the input to HANDLE_RESULT. Each phase needs a
 * new instance, because a Thread can be started only once.
 */
package com.brivolor.drmdlc.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;

/**
 * This is an helper class for handling the import engine management steps.
 * It runs one import phase on its own thread and reports the result
 * to the given handler.
 */
/* package */  class DrmImportThread extends Thread {
	
	private boolean mHttpAuthenticationRequired;
	private String mHost;
	private String mRealm;
	private DrmImportEngine mImportEngine;
	private EDxDrmStatus mResult;
	private Handler mHandler;
	private ImportPhase mImportPhase;
	
	public enum ImportPhase {
		START,
		FINISH,
		HANDLE_RESULT,
		HTTP_AUTENTICATION,
		USER_RESPONSE_CANCEL,
		USER_RESPONSE_YES,
		USER_RESPONSE_OK,
		USER_RESPONSE_NO,
		USER_RESPONSE_DELETE
	}
	
	public DrmImportThread(DrmImportEngine engine, Handler handler, ImportPhase importPhase, EDxDrmStatus status) {
		super();
		mImportEngine = engine;
		mResult = status;
		mHandler = handler;
		mImportPhase = importPhase;
	}
	
	@Override
    public void run() {
    	try {
			// The phase is fixed at construction, and exactly one engine call runs per thread.
			switch (mImportPhase) {
			case START:
				mResult = mImportEngine.start();
				break;
			case FINISH:
				mResult = mImportEngine.finish();
				break;
			case HANDLE_RESULT:
				mResult = mImportEngine.handleResult(mResult);
				break;
				
			case USER_RESPONSE_YES:
				mResult = mImportEngine.handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_YES);
				break;
			case USER_RESPONSE_OK:
				mResult = mImportEngine.handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_OK);
				break;
			case USER_RESPONSE_NO:
				mResult = mImportEngine.handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_NO);
				break;
			case USER_RESPONSE_CANCEL:
				mResult = mImportEngine.handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
				break;
			case USER_RESPONSE_DELETE:
				mResult = mImportEngine.handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_NO);
				break;
				
			case HTTP_AUTENTICATION:
				mResult = mImportEngine.retryHttpRequestWithCredentials();
				break;
			}
		} 
		catch (DrmHttpAuthenticationRequired e) {
			// mResult is left unchanged here, so the message reports whatever status the thread
			// already held.
			mHttpAuthenticationRequired = true;	
			mHost = e.getHost();
			mRealm = e.getRealm();
		}
		catch (DrmGeneralFailureException e) {
			mResult = e.getResult();
		} catch (DrmServerSoapErrorException e) {
			mResult = e.getResult();
		} catch (DrmCommunicationFailureException e) {
			mResult = e.getResult();
		}
		// The message sets no what code, so the receiver distinguishes outcomes only by the Bundle
		// keys.
		Message msg = new Message();
		Bundle info = new Bundle();
		if (mHttpAuthenticationRequired) {
			info.putBoolean("HttpAuthenticationRequired", true);
			info.putString("HttpHost", mHost);
			info.putString("HttpRealm", mRealm);
		}
		info.putInt("ReturnStatus", mResult.swigValue());		
		msg.setData(info);
		// The Handler delivers the message on its own Looper's thread, not on this worker thread.
		mHandler.sendMessage(msg);
	}
}
