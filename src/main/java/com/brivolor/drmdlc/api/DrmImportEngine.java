/*
 * Runs one DRM import through a core import stream on the caller's thread. A data reader (HTTP,
 * file or in-memory buffer) supplies the bytes, and start() feeds them in 4096-byte chunks to the
 * stream before Finish() and handleResult() settle the outcome. Status codes from the stream steer
 * control: user messages go to the listener, HTTP requests are carried out by a fresh
 * HttpDataReader whose response is fed back in, and any other code ends the loop. A forward-only
 * phase state turns the stream's progress value into listener callbacks, and a false return from a
 * callback cancels the import once.
 */
package com.brivolor.drmdlc.api;

import android.net.Uri;
import android.os.Environment;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmHttpAuthenticationRequired;
import com.brivolor.drmdlc.api.exceptions.DrmServerSoapErrorException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Internal DxDLC download manager engine class
 * This class is used to perform data import in the same thread as the caller
 */
class DrmImportEngine
{

	/**
	 * Stream that receives the data. It is created lazily by createImportStream unless a
	 * constructor supplies it, and destroy deletes it only when mShouldDeleteImportStream is true.
	 */
	private IDxCoreImportStream mImportStream;
    private IDrmImportListener mImportListener;
    /**
     * Stream currently being read by addData. It is cleared whenever the data reader is replaced
     * or destroyed, so the next addData fetches a fresh one from the current reader.
     */
    private InputStream mInputStream;
    private String mDestFileName;
    private IDxDrmCoreClient mDrmClient;
    /**
     * One-element holder used as the out parameter of CreateImportStream.
     */
    private IDxCoreImportStream[] mImportStreamArray;
    /**
     * Source of bytes, response headers and MIME type. handleHttpRequestAvailable replaces it with
     * the reader of each HTTP request that the stream leaves unhandled.
     */
    private IDxDataReader mDataReader;
    /**
     * Request headers keyed by name, with every value added so far kept in order. Each data reader
     * receives them at init, so only headers added before that point are sent.
     */
    private Map<String, List<String>> mRequestHeaders;
    /**
     * Current phase; updateProgress moves it forward only, from INITIAL towards POST_PROCESS.
     */
    private DrmImportState mImportState;
    /**
     * Ownership flag: true when this engine created the stream and must delete it in destroy.
     */
    private boolean mShouldDeleteImportStream;
    /**
     * Upper bound, in seconds, for how long waitForRights polls for pending rights; init sets it
     * to 0.
     */
    private long mSecsToRightsArrival;
    private DrmImportSource mImportSource;
    private String mSourceFile;
    private String mHttpUser;
    private String mHttpPass;
    private String mRealm;
    private Uri mUri;
    /**
     * Set on the first cancel, so a later false callback does not send a second cancel response to
     * the stream.
     */
    private boolean mUserCanceled;
    private int mHttpTimeoutInSec;
    /**
     * Time of the last repeated onPreProcessStart call, used to throttle those calls.
     */
    private Date mLastProgressUpdateTime;
    private String mCookies;

    /**
     * Resets per-import state, and every constructor calls it first. Fields it does not touch,
     * such as mCookies, mRealm and mImportStream, keep their Java defaults unless a constructor
     * sets them.
     */
    private void init()
    {
    	mSecsToRightsArrival = 0;
        mInputStream = null;
        mDestFileName = null;
        mDataReader = null;
        mImportListener = null;
        mRequestHeaders = new HashMap<String, List<String>>();
        mImportState = DrmImportState.INITIAL;
        mShouldDeleteImportStream = true;
        mHttpUser = null;
        mHttpPass = null;
        mUserCanceled = false;

        mLastProgressUpdateTime = new Date();
    }

    /**
     * The HTTP reader is built here but receives the request headers only in createImportStream,
     * so headers added before start() still reach its request.
     */
    public DrmImportEngine (Uri uri, String destFileName, int httpTimeoutInSec)
    	throws IllegalArgumentException
    {
        init();

        mUri = uri;
        mDestFileName = destFileName;
        mHttpTimeoutInSec = httpTimeoutInSec;
        mDataReader = new HttpDataReader(uri, httpTimeoutInSec);
        mImportSource = DrmImportSource.URL;
    }

    /**
     * mSourceFile is later stored on the stream as its SourceFileName data item.
     */
    public DrmImportEngine (String sourceFile, String mimeType, String destFileName)
    	throws IllegalArgumentException
    {
    	init();

        mDestFileName = destFileName;
        mDataReader = new FileDataReader (sourceFile, mimeType);
        mImportSource = DrmImportSource.FILE;
        mSourceFile = sourceFile;
    }

    /**
     * The whole array is the data; its length is taken from the array itself.
     */
    public DrmImportEngine (byte[] byteBuffer, String mimeType, String destFileName)
    	throws IllegalArgumentException
    {
    	init();

    	mDestFileName = destFileName;
        mDataReader = new BufferDataReader (byteBuffer, byteBuffer.length, mimeType);
        mImportSource = DrmImportSource.BUFFER;
    }

    /**
     * Wraps a stream owned by the caller, so destroy will not delete it. With no data reader,
     * addData has nothing to read and returns success without feeding bytes.
     */
    public DrmImportEngine (IDxCoreImportStream importStream, String destFileName, int httpTimeoutInSec)
    	throws IllegalArgumentException
	{
		init();

		mImportStream = importStream;
		mShouldDeleteImportStream = false;
		mDestFileName = destFileName;
		mImportSource = DrmImportSource.NONE;
		mHttpTimeoutInSec = httpTimeoutInSec;

		// Notice: No data reader set here!
	}

	/**
	 * Releases the reader and any owned stream if the engine is collected without an explicit
	 * destroy().
	 */
	@Override
	protected void finalize()
    {
        destroy();
    }

    /**
     * Closes the data reader and deletes the stream only when this engine created it. A
     * caller-supplied stream is left intact.
     */
    public void destroy()
	{
        mInputStream = null;
        if (mDataReader != null)
        {
            mDataReader.close();
        }
        if (mImportStream != null && mShouldDeleteImportStream)
        {
            mImportStream.delete();
            mImportStream = null;
        }
	}

	public void setImportListener(IDrmImportListener listener)
	{
		mImportListener = listener;
	}

	/**
	 * Keeps its own copy of the string; null clears it. start() sends the value as a Cookie
	 * request header.
	 */
	public final void setCookies(String cookies)
	{
		if (cookies == null)
		{
			mCookies = null;
		}
		else
		{
			mCookies = new String(cookies);
		}
	}

	/**
	 * Runs a whole import: creates the stream if needed and reports the first progress, passes on
	 * the reader's response headers, feeds all data, reports progress again, then finishes. A
	 * non-success from addData is returned as is because it has already gone through handleResult.
	 * A non-success from updateProgress is a cancel outcome and becomes an exception.
	 */
	public EDxDrmStatus start()
	    throws DrmGeneralFailureException,
	    DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
	{
        EDxDrmStatus result = EDxDrmStatus.DX_DRM_SUCCESS;

		// An empty cookie string adds no header. Each call to start appends the cookie once more.
		// It is added first, so that the data reader's own request carries it.
		if (mCookies != null && !mCookies.equals(""))
		{
            addRequestHeader("Cookie", mCookies);
		}

        // Only when no stream was supplied or created yet; createImportStream also initialises the
        // reader, so this must precede addResponseHeaders and addData.
        if (mImportStream == null)
        {
            createImportStream();
            result = updateProgress();
            if (result != EDxDrmStatus.DX_DRM_SUCCESS)
            {
            	throw new DrmGeneralFailureException(result);
            }
        }

        addResponseHeaders();

        result = addData();

        if (result != EDxDrmStatus.DX_DRM_SUCCESS)
        {
        	return result;
        }	

        result = updateProgress();
        if (result != EDxDrmStatus.DX_DRM_SUCCESS)
        {
        	throw new DrmGeneralFailureException(result);
        }

        return finish();
    }

	/**
	 * Finishes the stream and settles any user messages or HTTP requests it reports through
	 * handleResult.
	 */
	public EDxDrmStatus finish()
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
        return handleResult(mImportStream.Finish());
    }

	/**
	 * Used after DrmHttpAuthenticationRequired and a call to setHttpCredentials. It acts as if the
	 * stream had a pending HTTP request, so handleHttpRequestAvailable fetches it again and
	 * attaches the stored credentials.
	 */
	public EDxDrmStatus retryHttpRequestWithCredentials()
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
		return handleResult(EDxDrmStatus.DX_HTTP_REQUEST_IS_AVAILABLE);
    }

	/**
	 * Loops until the stream status is success or cannot be handled here. For example,
	 * USER_MESSAGE leads to the listener answering YES and HandleUserResponse(YES); that may
	 * return HTTP_REQUEST, which handleHttpRequestAvailable turns into SUCCESS, and the loop ends.
	 */
	EDxDrmStatus handleResultEx(EDxDrmStatus importResult)
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
		while (importResult != EDxDrmStatus.DX_DRM_SUCCESS)
		{ 
			if (importResult == EDxDrmStatus.DX_USER_MESSAGE_IS_AVAILABLE)
            {
				IDxUserMessage userMessage = getUserMessage();
				// One-element out parameter preset to NO, so a listener that accepts the message
				// without choosing answers NO.
				EDxUserResponse[] userResponse = new EDxUserResponse[1]; 
				userResponse[0] = EDxUserResponse.DX_USER_RESPONSE_NO;

				boolean result = mImportListener.onUserMessage(userMessage, userResponse);
				if (result == true)
				{
					importResult = mImportStream.HandleUserResponse(userResponse[0]);
				}
				else
				{
					// Declining leaves DX_USER_MESSAGE_IS_AVAILABLE as the result, which
					// handleResult returns without ending the phase.
					break;
				}
            }
            else if (importResult == EDxDrmStatus.DX_HTTP_REQUEST_IS_AVAILABLE)
            {
            	importResult = handleHttpRequestAvailable();
            }
			else if (importResult != EDxDrmStatus.DX_DRM_SUCCESS)
			{
				// Everything except user message or http request when endCurrentPhase is called
				break;
			}
		}
		return importResult;
	}

	/**
	 * Settles a stream status. It resolves messages and requests, ends the current phase, waits
	 * for rights, and reports notifications and any browser URL. It then calls onImportEnd and
	 * throws on any status other than success.
	 */
	public EDxDrmStatus handleResult(EDxDrmStatus importResult)
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
		importResult = handleResultEx(importResult);

        // A message is still pending, so the import is not ended here; the caller can answer later
        // through handleUserResponse.
        if (importResult == EDxDrmStatus.DX_USER_MESSAGE_IS_AVAILABLE)
        {
            return importResult;
        }

		// Here everything is handled and download manager may change the state
		IDxUserMessage userMessage = null;

		// Fires the end callback for the current phase, which may itself cancel and return a
		// failure.
		EDxDrmStatus res = endCurrentPhase();
		if (res != EDxDrmStatus.DX_DRM_SUCCESS)
		{
			throw new DrmGeneralFailureException(res);
		}

		waitForRights();

        boolean hasBrowserUrl = hasBrowserUrl();

		// Reports the notification together with whether a browser URL follows and the final
		// status.
		if (hasUserNotification())
        {
            userMessage = getUserMessage();
            mImportListener.onUserNotification(userMessage, hasBrowserUrl, importResult);
        }

        boolean hasCustomData = false;
        String customData = null;
        String soapErrorBody = null;
        // Checked again to pull SOAP error details for the exception thrown below.
        if (hasUserNotification())
        {
            IDxUserMessage message = getUserMessage();
            if (message.GetMessageCode() == EDxMessageCode.DX_MSG_SOAP_ERROR_WITH_CUSTOM_DATA)
            {
                hasCustomData = true;

                if (message.GetMessageParam(EDxMessageParamCode.DX_MSG_PARAM_SOAP_ERROR_CUSTOM_DATA) != null)
                {
                    customData = message.GetMessageParam(EDxMessageParamCode.DX_MSG_PARAM_SOAP_ERROR_CUSTOM_DATA);
                }

                if (message.GetMessageParam(EDxMessageParamCode.DX_MSG_PARAM_SOAP_ERROR_BODY) != null)
                {
                    soapErrorBody = message.GetMessageParam(EDxMessageParamCode.DX_MSG_PARAM_SOAP_ERROR_BODY);
                }
            }
        }

        String browserUrl = null;
        if (hasBrowserUrl)
        {
            // The string form goes into a possible SOAP exception; the listener receives the
            // parsed Uri.
            browserUrl = getBrowserUrl().toString();
            mImportListener.onWebBrowser(getBrowserUrl(), importResult);
        }

		// Called before any exception below, so the listener sees the end of the import on failure
		// too.
		mImportListener.onImportEnd();

        // Failures carrying SOAP custom data raise DrmServerSoapErrorException with the body,
        // custom data and browser URL; every other failure raises DrmGeneralFailureException.
        if (importResult != EDxDrmStatus.DX_DRM_SUCCESS)
        {
            if(hasCustomData)
            {
                throw new DrmServerSoapErrorException(importResult, soapErrorBody, customData, browserUrl);
            }
    	    else
            {
                throw new DrmGeneralFailureException(importResult);
            }
        }

		return importResult;
    }

	/**
	 * Opens the destination content and checks its pending-rights flag once per second, up to
	 * secsToRightsArrival times. With a value of 3, it makes at most three checks over about three
	 * seconds and stops early once the flag reads 0. Errors end the wait silently, and the content
	 * is closed in the finally block.
	 */
	private void waitForRights()
	{
        long secsToRightsArrival = getSecsToRightsArrival();
        if (secsToRightsArrival > 0 && mDestFileName != null)
        {
            IDxDrmContent drmContent = null;
            try
            {
                // Import is done. Check if Rights has arrived.
                drmContent = DxDrmClient.getDxDrmClient().openDrmContent(mDestFileName);
                for(int seconds=0; seconds < secsToRightsArrival; seconds++)
                {
                    long flags = drmContent.getFlags(EDxContentFlag.DX_FLAG_HAS_PENDING_RIGHTS);
                    if(flags == 0) // Rights have arrived
                    {
                        break;
                    }
                    try
                    {
                        Thread.sleep(1000);
                    }
                    catch(InterruptedException e) {}
                }
            }
            catch(Exception e) {}
            finally
            {
                if (drmContent != null)
                {
                    drmContent.close();
                    drmContent = null;
                }
            }
        }
	}

	/**
	 * Maps the stream's progress to phase callbacks. Progress 0 means pre-processing, a positive
	 * value means downloading, and -1 means the download has ended. For example, reading 0, 50 and
	 * -1 fires onPreProcessStart, then onPreProcessEnd, onDownloadStart and onDownloadUpdate(50),
	 * then onDownloadEnd(-1) and onPostProcessStart. A false return from any callback cancels
	 * through handleUserResponse.
	 */
	private EDxDrmStatus updateProgress()
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
        int progress = getProgress();

        if (progress == 0)
        {
            if (mImportState == DrmImportState.INITIAL)
            {
                mImportState = DrmImportState.PRE_PROCESS;
                if (mImportListener.onPreProcessStart() != true && !mUserCanceled)
                {
                    mUserCanceled = true;
                    return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
                }
            }
            else if (mImportState == DrmImportState.PRE_PROCESS)
            {
                // Dont send too many progress changes
                if ((new Date()).getTime() - mLastProgressUpdateTime.getTime() > 1000)
                {
                    // Repeated pre-process reports reach the listener at most once per second.
                    // With updates 400 ms apart, only about every third one is sent.
                    mLastProgressUpdateTime = new Date();
                    if (mImportListener.onPreProcessStart() != true && !mUserCanceled)
                    {
                        mUserCanceled = true;
                        return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
                    }
                }
            }
            else
            {
                // Progress 0 after downloading has begun is out of order and is treated as a
                // general failure.
                throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
            }
        }
        else if (progress > 0 && progress != -1)
        {
            // Positive progress while INITIAL passes through PRE_PROCESS first, so the listener
            // always sees the start callbacks in order.
            if (mImportState == DrmImportState.INITIAL)
            {
                mImportState = DrmImportState.PRE_PROCESS;
                if (mImportListener.onPreProcessStart() != true && !mUserCanceled)
                {
                    mUserCanceled = true;
                    return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
                }
            }

            if (mImportState == DrmImportState.PRE_PROCESS)
            {
                mImportState = DrmImportState.DOWNLOAD;
				if (mImportListener.onPreProcessEnd() != true && !mUserCanceled)
				{
					mUserCanceled = true;
					return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
				}
			    if (mImportListener.onDownloadStart() != true && !mUserCanceled)
			    {
                    mUserCanceled = true;
				    return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
			    }
            }
            if (mImportState == DrmImportState.DOWNLOAD)
            {
                if (mImportListener.onDownloadUpdate(progress) != true && !mUserCanceled)
                {
                    mUserCanceled = true;
                    return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
                }
            }
            else
            {
		    	// Positive progress in POST_PROCESS is treated as a general failure.
		    	throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
            }
        }
        else if (progress == -1)
        {
	        // Completion (-1) moves PRE_PROCESS or DOWNLOAD into POST_PROCESS, firing the skipped
	        // end and start callbacks. In INITIAL or POST_PROCESS it changes nothing.
	        if (mImportState == DrmImportState.PRE_PROCESS)
	        {
		        mImportState = DrmImportState.DOWNLOAD;
				if (mImportListener.onPreProcessEnd() != true && !mUserCanceled)
				{
                    mUserCanceled = true;
					return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
				}
    			if (mImportListener.onDownloadStart() != true && !mUserCanceled)
    			{
                    mUserCanceled = true;
					return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
				}
            }

	        if (mImportState == DrmImportState.DOWNLOAD)
	        {
		        mImportState = DrmImportState.POST_PROCESS;
				if (mImportListener.onDownloadEnd(progress) != true && !mUserCanceled)
				{
                    mUserCanceled = true;
					return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
				}
			    if (mImportListener.onPostProcessStart() != true && !mUserCanceled)
			    {
                    mUserCanceled = true;
				    return handleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL);
			    }
            }
        }

        // Other negative values, and cases with no cancel, end here with success.
        return EDxDrmStatus.DX_DRM_SUCCESS;
    }

	/**
	 * Fires the end callback for whichever phase is current; INITIAL has none. A cancel is settled
	 * with handleResultEx rather than handleResult, because handleResult itself calls this method.
	 */
	private EDxDrmStatus endCurrentPhase()
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
        if (mImportState == DrmImportState.PRE_PROCESS)
        {
            if (mImportListener.onPreProcessEnd() != true && !mUserCanceled)
            {
                mUserCanceled = true;
                return handleResultEx(mImportStream.HandleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL));
            }
        }
        else if (mImportState == DrmImportState.DOWNLOAD)
        {
            if (mImportListener.onDownloadEnd(getProgress()) != true && !mUserCanceled)
            {
                mUserCanceled = true;
                return handleResultEx(mImportStream.HandleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL));
            }
        }
        else if (mImportState == DrmImportState.POST_PROCESS)
        {
            if (mImportListener.onPostProcessEnd() != true && !mUserCanceled)
            {
                mUserCanceled = true;
                return handleResultEx(mImportStream.HandleUserResponse(EDxUserResponse.DX_USER_RESPONSE_CANCEL));
            }
        }

        return EDxDrmStatus.DX_DRM_SUCCESS;
    }

	/**
	 * Passes the user's answer to the stream and settles the status it returns. updateProgress
	 * also uses this method to send a cancel.
	 */
	public EDxDrmStatus handleUserResponse(EDxUserResponse userResponse)
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
        EDxDrmStatus retVal = mImportStream.HandleUserResponse(userResponse);
        return handleResult(retVal);
    }

    /**
     * Gets the core client, initialises the reader with the request headers, and creates the
     * stream for the reader's MIME type. It then records the source on the stream and sets the
     * destination when one is known.
     */
    private void createImportStream()
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmCommunicationFailureException
    {
        EDxDrmStatus result = EDxDrmStatus.DX_DRM_SUCCESS;

        assert mDataReader != null : "CreateImportStream: data reader is null";

        IDxDrmCoreClient[] drmClientArr = new IDxDrmCoreClient[1];
        drmClientArr[0] = null;

        result = DxDrmCore.DxDrmCoreClient_Get(drmClientArr);
        if (result != EDxDrmStatus.DX_DRM_SUCCESS)
        {
            throw new DrmGeneralFailureException(result);
        }
        mDrmClient = drmClientArr[0];

        // The reader gets its request headers here, so addRequestHeader calls made after this
        // point do not reach this reader.
        mDataReader.init (mDrmClient, mRequestHeaders);

        // Create the import stream.
        mImportStreamArray = new IDxCoreImportStream[1];
        mImportStreamArray[0] = null;

        result = mDrmClient.CreateImportStream(mImportStreamArray, mDataReader.getMimeType());
        // Set before the result check, so destroy deletes any stream returned even when the call
        // reports failure.
        mShouldDeleteImportStream = true;
        mImportStream = mImportStreamArray[0];

        if (result != EDxDrmStatus.DX_DRM_SUCCESS)
        {
            throw new DrmGeneralFailureException(result);
        }

        // Only file and URL sources are recorded; buffer and NONE sources store nothing.
        switch (mImportSource)
        {
        case FILE:
            mImportStream.SetDataItem("SourceFileName", mSourceFile);
            break;
        case URL:
            mImportStream.SetDataItem("SourceUrl", mUri.toString());
            break;
        default:
            break;
        }

        // Without a name, the stream can later ask for one with DX_ERROR_DEST_FILE_NAME_REQUIRED,
        // which addData handles.
        if (mDestFileName != null)
        {
            result = mImportStream.SetDestinationFile(mDestFileName);
            if (result != EDxDrmStatus.DX_DRM_SUCCESS)
            {
                throw new DrmGeneralFailureException(result);
            }
        }
    }

    /**
     * Appends the value to that header's list, keeping duplicates; two Cookie calls give one
     * Cookie entry with two values. The stored map affects only readers initialised afterwards.
     */
    public void addRequestHeader(String headerName, String headerValue)
        throws DrmGeneralFailureException
    {
        List<String> valueList;
        if (mRequestHeaders.containsKey(headerName))
        {
            valueList = mRequestHeaders.get(headerName);
        }
        else
        {
            valueList = new ArrayList<String>();
        }
        valueList.add(headerValue);
        mRequestHeaders.put(headerName, valueList);
    }

    /**
     * Reads from the current data reader, which changes after each HTTP request the stream leaves
     * unhandled.
     */
    public String getResponseHeader(String name)
    {
        return mDataReader.getHeaderByName(name);
    }

    /**
     * Forwards every response header of the reader to the stream, joining multiple values with
     * IDxDataReader.concatenateHeaders. A null map adds nothing, and the first rejected header
     * throws.
     */
    private void addResponseHeaders()
        throws DrmGeneralFailureException
    {
        EDxDrmStatus result = EDxDrmStatus.DX_DRM_SUCCESS;

        assert mDataReader != null : "AddHeaders: data reader is null";
        assert mImportStream != null : "AddHeaders: import stream is null";

        Map<String, List<String>> headers = mDataReader.getHeaders();
        if (headers == null)
        {
            return;
        }

        Iterator<Map.Entry<String, List<String>>> iterator = headers.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<String, List<String>> entry = iterator.next();

            String headerName = entry.getKey();
            List<String> values = entry.getValue();
            String headerValue = IDxDataReader.concatenateHeaders(values);
            result = mImportStream.AddHTTPHeader(headerName, headerValue);
            if (result != EDxDrmStatus.DX_DRM_SUCCESS)
            {
                throw new DrmGeneralFailureException(result);
            }
        }
    }

    /**
     * Chooses a file name and gives it to the stream, then creates the empty file. The shared
     * static lock is held across naming and creation, so these steps of one engine do not
     * interleave with the same steps of another.
     */
    public void setDestinationFile()
        throws DrmGeneralFailureException
    {
        try
        {
        	DrmImportEngine.lock.lock();
        	mDestFileName = getSuggestedDestFileName();

            // Null when external storage is not mounted or the name could not be generated.
            if (mDestFileName == null)
            {
            	throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_DEST_FILE_NAME_REQUIRED);
            }
        	EDxDrmStatus dwRes = mImportStream.SetDestinationFile(mDestFileName);
        	if (dwRes != EDxDrmStatus.DX_DRM_SUCCESS)
        	{
            	throw new DrmGeneralFailureException(dwRes);
        	}

            // Create the empty destination file
            File destFile = new File(mDestFileName);
            // A failure to create the file is ignored; the stream already holds the name.
            try
            {
        	    destFile.createNewFile();
            }
            catch(IOException e) {}
        }
        finally
        {
        	DrmImportEngine.lock.unlock();
        }
    }

    /**
     * Reads the current input stream to its end in 4096-byte chunks and hands each chunk to the
     * stream, reporting progress after every chunk. A non-success from the stream goes through
     * handleResult and is returned. A read failure becomes DX_ERROR_FATAL_ERROR.
     */
    public EDxDrmStatus addData()
        throws DrmGeneralFailureException,
        DrmHttpAuthenticationRequired, DrmServerSoapErrorException, DrmCommunicationFailureException
    {
        EDxDrmStatus result = EDxDrmStatus.DX_DRM_SUCCESS;
        long[] cbConsumed = new long[1];
        cbConsumed[0] = 0;

        // An input stream left by an earlier call is reused; after a reader change, a new stream
        // is fetched.
        if (mInputStream == null && mDataReader != null)
        {
            mInputStream = mDataReader.getDataStream();
        }
        if (mInputStream == null)
        {
            return result;
        }

        final int bufferSize = 4096;
        byte[] buffer = new byte[bufferSize];

        try
        {
            while (true)
            {
                int bytesRead = mInputStream.read(buffer);
                if (bytesRead < 0)
                {
                    break;
                }

                // Reset so the count reflects only this AddBuffer call.
                cbConsumed[0] = 0;
                result = mImportStream.AddBuffer(buffer, bytesRead, cbConsumed);

                // The destination file name is required: set it and feed the unconsumed rest of the buffer
                if (result == EDxDrmStatus.DX_ERROR_DEST_FILE_NAME_REQUIRED)
                {
                    setDestinationFile();
                    // Only the unconsumed tail is resent. With 4096 bytes read and 1000 consumed,
                    // 3096 bytes are copied from offset 1000. If more than bytesRead is reported,
                    // nothing is resent and the error stays the result.
                    if (cbConsumed[0] <= bytesRead)
                    {
                        int newBytesRead = bytesRead - (int)cbConsumed[0];
                        byte[] newBuffer = new byte[newBytesRead];
                        System.arraycopy(buffer, (int)cbConsumed[0], newBuffer, 0, newBytesRead);
                        bytesRead = newBytesRead;
                        result = mImportStream.AddBuffer(newBuffer, bytesRead, cbConsumed);
                    }
                }
                // handleResult may throw, or may return a pending user message, which stops the
                // feed.
                if (result != EDxDrmStatus.DX_DRM_SUCCESS)
                {
                    return handleResult(result);
                }

                // A non-success here comes from a cancel raised by a listener callback.
                result = updateProgress();
                if (result != EDxDrmStatus.DX_DRM_SUCCESS)
                {
                	throw new DrmGeneralFailureException(result);
                }
            }
        }
        catch (IOException e)
        {
        	// Any IOException from reading aborts the import with a fatal error status.
        	throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_FATAL_ERROR);
        }

        return EDxDrmStatus.DX_DRM_SUCCESS;
    }

    public String getTextAttribute(EDxTextAttribute attribute)
    {
        return mImportStream.GetTextAttribute(attribute);
    }

    public String getTextAttributeByName(String name)
    {
        return mImportStream.GetTextAttributeByName(name);
    }

    /**
     * Builds a destination path from the stream's suggested name, MIME types, classification info
     * and expected size. It returns null when external storage is not mounted or DxFileNameUtils
     * reports FileNotFoundException.
     */
    private String getSuggestedDestFileName()
        throws DrmGeneralFailureException
    {
        String externalStorageState = Environment.getExternalStorageState();
        if (!externalStorageState.equals(Environment.MEDIA_MOUNTED))
        {
            return null;
        }

        String destFileName = null;

        try
        {
            // -1 becomes 0.
            long size = mImportStream.GetExpectedSize();
            if (size == -1) 
            {
                size = 0;
            }

            String suggestedFileName = mImportStream.GetTextAttributeByName("SuggestedFileName");
            String classificationInfo = mImportStream.GetTextAttribute(EDxTextAttribute.DX_ATTR_CLASSIFICATION_INFO);
            String contentMimeType = mImportStream.GetTextAttribute(EDxTextAttribute.DX_ATTR_CONTENT_MIME_TYPE);
            String fileMimeType = mImportStream.GetTextAttribute(EDxTextAttribute.DX_ATTR_FILE_MIME_TYPE);

            destFileName = DxFileNameUtils.generateSaveFile(suggestedFileName, contentMimeType, fileMimeType, 
                classificationInfo, size);
        }
        catch(FileNotFoundException e) {}

        return destFileName;
    }

    /**
     * Parses the stream's browser URL string into a Uri on each call.
     */
    public Uri getBrowserUrl()
    {
        return Uri.parse(mImportStream.GetBrowserUrl());
    }

    /**
     * Forwards the cancel to the stream only; it neither calls the listener nor sets
     * mUserCanceled.
     */
    public void cancel()
    {
        mImportStream.Cancel();
    }

    /**
     * Narrowed to int; updateProgress reads 0, positive and -1 as the three phases.
     */
    public int getProgress()
    {
        return (int)mImportStream.GetProgress();
    }

    /**
     * Returns null when no stream exists yet, instead of failing.
     */
    public IDxUserMessage getUserMessage()
    {
		if (mImportStream != null)
		{
			return mImportStream.GetUserMessage();
		}
		else
		{
			return null;
		}
    }

    /**
     * Performs the HTTP request the stream asks for and lets the stream judge the status. If the
     * stream does not consume the result, the response becomes the new data source and is fed,
     * progressed and finished like start() does. The returned status goes back to the
     * handleResultEx loop.
     */
    private EDxDrmStatus handleHttpRequestAvailable()
        throws DrmHttpAuthenticationRequired, DrmGeneralFailureException,
        DrmServerSoapErrorException, DrmCommunicationFailureException
    {
        IDxHttpRequest[] httpRequestArr = new IDxHttpRequest[1];

        // Get the http request from the import stream.
        EDxDrmStatus result = mImportStream.GetHTTPRequest(httpRequestArr);

        if (result != EDxDrmStatus.DX_DRM_SUCCESS)
        {
            return result;
        }

        int httpResult = 0;
        // Carries the stored request headers, such as cookies, and the same timeout as the engine.
        HttpDataReader httpDataReader = new HttpDataReader(httpRequestArr[0], mRequestHeaders, mHttpTimeoutInSec);

        // If we have previously asked for credentials, add them.
        if (mHttpPass != null && mHttpUser != null)
        {
            // Credentials are added only when both user and password have been stored.
            httpDataReader.setHttpCredentials(mRealm, mHttpUser, mHttpPass);
        }

        try
        {
            // Initialised without a core client.
            httpDataReader.init (null, mRequestHeaders);
            httpResult = httpDataReader.getHttpResult();
            // A 401 raises DrmHttpAuthenticationRequired with host and realm. The caller can store
            // credentials and call retryHttpRequestWithCredentials.
            if (httpResult == HttpURLConnection.HTTP_UNAUTHORIZED)
            {
                throw new DrmHttpAuthenticationRequired(httpDataReader.getHost(), httpDataReader.getRealm());
            }
        }
        catch (DrmGeneralFailureException e)
        {
            // Connection, network and timeout failures are reported to the stream. If it answers
            // success, processing continues with the HTTP status read so far, still 0 when init
            // failed before getHttpResult.
            EDxDrmStatus res = e.getResult();
            if (res == EDxDrmStatus.DX_ERROR_CANNOT_CONNECT_TO_SERVER)
            {
                EDxDrmStatus status = mImportStream.HandleError(
                    EDxDrmStatus.DX_ERROR_CANNOT_CONNECT_TO_SERVER);
                if (status != EDxDrmStatus.DX_DRM_SUCCESS)
                {
                    return status;
                }
            }
            else if (res == EDxDrmStatus.DX_ERROR_NO_INTERNET_CONNECTION)
            {
                EDxDrmStatus status = mImportStream.HandleError(
                    EDxDrmStatus.DX_ERROR_NO_INTERNET_CONNECTION);
                if (status != EDxDrmStatus.DX_DRM_SUCCESS)
                {
                    return status;
                }
            }
            else if (res == EDxDrmStatus.DX_ERROR_TIMEOUT_EXPIRED)
            {
                EDxDrmStatus status = mImportStream.HandleError(
                    EDxDrmStatus.DX_ERROR_TIMEOUT_EXPIRED);
                if (status != EDxDrmStatus.DX_DRM_SUCCESS)
                {
                    return status;
                }
            }
            else if (res != EDxDrmStatus.DX_DRM_SUCCESS) 
            {
                // Any other failure status is returned to the caller unchanged.
                return res;
            }
        }

        boolean[] isHandled = new boolean[1];
        // The stream inspects the HTTP status and sets isHandled when it has consumed the result
        // itself.
        EDxDrmStatus status = mImportStream.HandleHTTPResult(httpResult, isHandled);

        if (status != EDxDrmStatus.DX_DRM_SUCCESS)
        {
            return status;
        }

        // If this error code was handled - return.
        if (isHandled[0] == true)
        {
            return EDxDrmStatus.DX_DRM_SUCCESS;
        }

        // The old reader and its input stream are dropped, so addData reads the new response body.
        mInputStream = null;
        if (mDataReader != null)
        {
            mDataReader.close();
        }
        mDataReader = httpDataReader;

        // The http result is success!! Continue the download.
        addResponseHeaders();
        // addData may re-enter handleResult for statuses raised while feeding this response.
        result = addData();

        if (result != EDxDrmStatus.DX_DRM_SUCCESS)
        {
            return result;
        }

        result = updateProgress();
        if (result != EDxDrmStatus.DX_DRM_SUCCESS)
        {
        	throw new DrmGeneralFailureException(result);
        }

        // Returned unsettled; handleResultEx keeps looping on it.
        result = mImportStream.Finish();
        return result;
    }

    public EDxOperationType getOperationType()
    {
        return mImportStream.GetOperationType();
    }

    public boolean hasUserNotification()
    {
        return mImportStream.HasUserNotification();
    }

    public boolean hasBrowserUrl()
    {
        return mImportStream.HasBrowserUrl();
    }

    /**
     * Read by waitForRights as its polling limit.
     */
    public long getSecsToRightsArrival()
    {
        return mSecsToRightsArrival;
    }

    public String getDestFileName()
	{
		return mDestFileName;
	}

    public long getExpectedSize()
    {
        return mImportStream.GetExpectedSize();
    }

    /**
     * Stored for the next HTTP request the stream asks for; not applied to requests already made.
     */
    public void setHttpCredentials(String realm, String httpUser, String httpPass)
    {
        mHttpUser = httpUser;
        mHttpPass = httpPass;
        mRealm = realm;
    }

    /**
     * True only for the six completion codes tested below: leave domain, join domain,
     * registration, rights uploading, metering and identification.
     */
    public boolean isTriggerCompleteMsg(IDxUserMessage msg)
    {
        if (msg.GetMessageCode() == EDxMessageCode.DX_MSG_LEAVE_DOMAIN_COMPLETE)
        {
            return true;
        }
        if (msg.GetMessageCode() == EDxMessageCode.DX_MSG_JOIN_DOMAIN_COMPLETE)
        {
            return true;
        }
        if (msg.GetMessageCode() == EDxMessageCode.DX_MSG_REGISTRATION_COMPLETE)
        {
            return true;
        }
        if (msg.GetMessageCode() == EDxMessageCode.DX_MSG_RIGHTS_UPLOADING_COMPLETE)
        {
            return true;
        }
        if (msg.GetMessageCode() == EDxMessageCode.DX_MSG_METERING_COMPLETE)
        {
        	return true;
        }
        if (msg.GetMessageCode() == EDxMessageCode.DX_MSG_IDENTIFICATION_COMPLETE)
        {
        	return true;
        }

        return false;
    }

    public String getContentMimeType()
	{
		return mImportStream.GetTextAttribute(EDxTextAttribute.DX_ATTR_CONTENT_MIME_TYPE);
	}

    /**
     * Static, so one lock is shared by every engine of this class; setDestinationFile is its only
     * user here.
     */
    public static final Lock lock = new ReentrantLock();	


    /**
     * Phases in the order updateProgress advances through them; no code moves the state backwards.
     */
    private enum DrmImportState
    {
        INITIAL,
        PRE_PROCESS,
        DOWNLOAD,
        POST_PROCESS
    }

    /**
     * Records which constructor built the reader, which decides the data item createImportStream
     * stores.
     */
    private enum DrmImportSource
    {
    	NONE,
    	URL,
    	FILE,
    	BUFFER
    }
}
