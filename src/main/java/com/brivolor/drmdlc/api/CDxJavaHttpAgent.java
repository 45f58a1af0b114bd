/*
 * Carries out one HTTP exchange at a time over HttpURLConnection for the DRM core. getUrl sends a
 * request with caller headers, and sendRequest takes the URL, method, headers and POST body from
 * an IDxHttpRequest. Both open a fresh connection through init, add headers, then call doRequest,
 * which stores the status, response headers and body in fields that the getters expose until the
 * next request. headersAdded records every header name already set, so the first source of a name
 * wins, and the User-Agent and x-wap-profile defaults apply only when no one supplied them.
 * closeResponse closes the body and disconnects.
 */
package com.brivolor.drmdlc.api;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CDxJavaHttpAgent {
	private int mStatusCode = 0;

	private HttpURLConnection mConnection = null;
	private String mHttpUser;
	private String mHttpPass;
	private Map<String, Integer> headersAdded;
	private InputStream mResponseBody = null;
	private Map<String, List<String>> mResponseHeaders = null;

	private int mHttpTimeoutInSec;

	public CDxJavaHttpAgent(int httpTimeoutInSec) {
		mConnection = null;
		mResponseBody = null;
		mResponseHeaders = null;

		mHttpTimeoutInSec = httpTimeoutInSec;
	}

	public void getUrl(String url, Map<String, List<String>> extraHeadersMap) throws DrmGeneralFailureException, DrmCommunicationFailureException {
		if (url == null) {
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
		}
		// No request method is set here, so HttpURLConnection's default of GET is used.
		init(url);
		if (extraHeadersMap != null) {
			Set<Map.Entry<String, List<String>>> headers = extraHeadersMap.entrySet();
			if (!headers.isEmpty()) {
				for (Map.Entry<String, List<String>> header : headers) {
					// Names are matched exactly as strings, and a name already recorded is
					// skipped, so a later duplicate never replaces an earlier value.
					if (!headersAdded.containsKey(header.getKey())) {
						String hvalue = IDxDataReader.concatenateHeaders(header.getValue());
						Log.d(TAG, "header added: " + header.getKey() + " = " + hvalue);
						mConnection.setRequestProperty(header.getKey(), hvalue);
						headersAdded.put(header.getKey(), 1);
					}
				}
			}
		}
		// The defaults come last so that any caller-supplied User-Agent or x-wap-profile takes
		// precedence.
		if (!headersAdded.containsKey(DX_USER_AGENT_HDR)) {
			mConnection.setRequestProperty(DX_USER_AGENT_HDR, "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
		}

		if (!headersAdded.containsKey(DX_X_WAP_PROFILE_HDR)) {
			mConnection.setRequestProperty(DX_X_WAP_PROFILE_HDR, "http:///www.example.com");
		}

		doRequest();

	}

	/**
	 * Clears the previous response and the header bookkeeping before opening. A proxy is used only
	 * when a context exists and http.proxyHost is set. Basic auth is added here, before a POST body
	 * opens the output stream, once both user and password are set. For example, user "a" and
	 * password "b" encode "a:b" as "YTpi".
	 */
	private void init(String url) throws DrmGeneralFailureException {
		mResponseBody = null;
		mResponseHeaders = null;
		HttpURLConnection aConnection = null;

		try {
			URL urlToOpen = new URL(url);
			// The bookkeeping is recreated for every request, so names set for an earlier request
			// do not suppress headers on this one.
			headersAdded = new HashMap<String, Integer>();

			Context context = DxPlatformUtils.getContext();
			String proxyHost = System.getProperty("http.proxyHost");

			if ((context != null) && (proxyHost != null)) {
				String proxyPort = System.getProperty("http.proxyPort");
				SocketAddress proxyAddress = new InetSocketAddress(proxyHost, Integer.parseInt(proxyPort));
				Proxy proxy = new Proxy(Proxy.Type.HTTP, proxyAddress);
				aConnection = (HttpURLConnection) urlToOpen.openConnection(proxy);
			} else {
				aConnection = (HttpURLConnection) urlToOpen.openConnection(Proxy.NO_PROXY);
			}
			// The timeout is given in seconds, so a value of 30 becomes a 30000 ms connect
			// timeout.
			aConnection.setConnectTimeout(mHttpTimeoutInSec * 1000);
			mConnection = aConnection;

			// add credentials to request
			if (mHttpUser != null && mHttpPass != null) {
				String creds = mHttpUser + ":" + mHttpPass;
				creds = "Basic " + new String(Base64.encode(creds.getBytes(), Base64.NO_WRAP));
				mConnection.setRequestProperty("Authorization", creds);
			}
		} catch (MalformedURLException e) {
			DrmGeneralFailureException ex = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
			ex.initCause(e);
			throw ex;
		} catch (IOException e) {
			DrmGeneralFailureException ex = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
			ex.initCause(e);
			throw ex;
		}
	}

	/**
	 * Copies the request's own headers by index from 0 to count minus one, and a failed read
	 * throws with the returned status. A name repeated inside the request keeps only its first
	 * value, because later copies find it in headersAdded.
	 */
	private void addHeaders(IDxHttpRequest data) throws DrmGeneralFailureException {
		EDxDrmStatus status = EDxDrmStatus.DX_DRM_SUCCESS;
		long numOfHeaders = data.GetNumOfHttpHeaders();
		for (long i = 0; i < numOfHeaders; i++) {
			StringBuffer headerName = new StringBuffer();
			StringBuffer headerValue = new StringBuffer();
			status = data.GetHttpHeader(i, headerName, headerValue);
			if (status != EDxDrmStatus.DX_DRM_SUCCESS) {
				throw new DrmGeneralFailureException(status);
			}
			if (!headersAdded.containsKey(headerName.toString())) {
				mConnection.addRequestProperty(headerName.toString(), headerValue.toString());
				headersAdded.put(headerName.toString(), 1);
			}
		}
	}

	/**
	 * Sends a body only for POST. RestartHttpBody rewinds the body before its size and bytes are
	 * read. A zero size returns before setDoOutput, so an empty POST writes nothing. setDoOutput
	 * must come before getOutputStream.
	 */
	private void writeDataToRequest(IDxHttpRequest data) throws DrmGeneralFailureException {
		EDxDrmStatus status = EDxDrmStatus.DX_DRM_SUCCESS;
		long theBodyLength;

		if (data.GetHttpMethod() != EDxHttpMethod.DX_HTTP_METHOD_POST) {
			return;
		}
		status = data.RestartHttpBody();
		if (status != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(status);
		}
		theBodyLength = data.GetHttpBodySize();
		if (theBodyLength == 0) {
			return;
		}
		byte theBuffer[] = new byte[(int) theBodyLength];
		status = data.ReadHttpBody(theBuffer);
		if (status != EDxDrmStatus.DX_DRM_SUCCESS) {
			throw new DrmGeneralFailureException(status);
		}

		mConnection.setDoOutput(true);

		try {
			mConnection.getOutputStream().write(theBuffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Header precedence here is the request's own headers first, then the extra map, then the two
	 * defaults. A null URL fails with GENERAL_FAILURE, while getUrl uses BAD_ARGUMENTS for the
	 * same case.
	 */
	public void sendRequest(IDxHttpRequest data, Map<String, List<String>> extraHeadersMap) throws DrmGeneralFailureException, DrmCommunicationFailureException {
		String url = data.GetHttpUrl();
		if (url == null) {
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		}
		init(url);

		// set the http method
		if (data.GetHttpMethod() == EDxHttpMethod.DX_HTTP_METHOD_GET) {
			try {
				mConnection.setRequestMethod("GET");
			} catch (ProtocolException e) {
				DrmGeneralFailureException ex = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
				ex.initCause(e);
				throw ex;
			}
		} else if (data.GetHttpMethod() == EDxHttpMethod.DX_HTTP_METHOD_POST) {
			try {
				mConnection.setRequestMethod("POST");
			} catch (ProtocolException e) {
				DrmGeneralFailureException ex = new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
				ex.initCause(e);
				throw ex;
			}
		} else {
			// Only GET and POST are supported, and any other method fails before headers are
			// added.
			throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
		}
		// set headers
		addHeaders(data);

		// set other headers that are not in the request data
		if (extraHeadersMap != null && extraHeadersMap.size() > 0) {
			for (Map.Entry<String, List<String>> headerEntry : extraHeadersMap.entrySet()) {
				// headers that were already added are skipped
				if (!headersAdded.containsKey(headerEntry.getKey())) {
					String value = IDxDataReader.concatenateHeaders(headerEntry.getValue());  
					Log.d(TAG, "header added: " + headerEntry.getKey() + " = " + value);
					mConnection.setRequestProperty(headerEntry.getKey(), value);
					headersAdded.put(headerEntry.getKey(), 1);
				}

			}
		}
		if (!headersAdded.containsKey(DX_USER_AGENT_HDR)) {
			mConnection.setRequestProperty(DX_USER_AGENT_HDR, "Mozilla/5.0 (Linux; U; Android 0.5; en-us) AppleWebKit/522+ (KHTML, like Gecko) Safari/419.3");
		}

		if (!headersAdded.containsKey(DX_X_WAP_PROFILE_HDR)) {
			mConnection.setRequestProperty(DX_X_WAP_PROFILE_HDR, "http:///www.example.com");
		}

		// The body is written after every header because opening the output stream fixes the
		// request properties.
		writeDataToRequest(data);

		doRequest();

	}

	private void doRequest() throws DrmCommunicationFailureException {

		try {
			// get the results and headers
			mStatusCode = mConnection.getResponseCode();
			// getResponseCode has already sent the request and read the status line, so any
			// IOException there or here becomes CANNOT_CONNECT_TO_SERVER.
			mResponseHeaders = mConnection.getHeaderFields();
			// A 4xx or 5xx status has its body on the error stream, which may be null.
			mResponseBody = mStatusCode >= 400 ? mConnection.getErrorStream() : mConnection.getInputStream();
			
			//upon failure close the stream
			if (mStatusCode != HttpURLConnection.HTTP_OK && mResponseBody != null) {
				// Every status other than 200, including 204 or 302, closes the body here, so
				// callers can read a body only after a 200.
				mResponseBody.close();
			}

		} catch (IOException e) {
			throw new DrmCommunicationFailureException(EDxDrmStatus.DX_ERROR_CANNOT_CONNECT_TO_SERVER);
		}

	}

	/**
	 * Holds 0 until a response is read. init does not clear it, so after a failed connection it
	 * still holds the previous request's code.
	 */
	public int getHttpResult() {
		return mStatusCode;
	}

	public Map<String, List<String>> getResponseHeaders() {
		return mResponseHeaders;
	}

	public InputStream getResponseBody() { 
		return mResponseBody;
	}

	/**
	 * When there is no body, for example a null error stream, this returns without disconnecting.
	 * Errors while closing are ignored.
	 */
	public void closeResponse() {
		if (mConnection == null || mResponseBody == null) {
			return;
		}
		try {
			mResponseBody.close();
			mConnection.disconnect();
		} catch (Exception ex) {
		}
	}

	/**
	 * The realm argument is not stored, and the credentials take effect at the next init.
	 */
	public void setHttpCredentials(String httpRealm, String httpuser, String httppass) {
		mHttpUser = httpuser;
		mHttpPass = httppass;
	}

	/**
	 * Returns the host of the most recently opened connection, or null before any request.
	 */
	public String getHost() {
		if (mConnection == null) {
			return null;
		}
		return mConnection.getURL().getHost();
	}

	public String getRealm() {
		// Always returns null, whatever realm was passed to setHttpCredentials.
		return null;
	}

	/** HTTP Header Constants for WAP Profile */
	public static final String DX_X_WAP_PROFILE_HDR = "x-wap-profile";

	/** HTTP Header Constants for User-Agent */
	public static final String DX_USER_AGENT_HDR = "User-Agent";

	/** HTTP Header Constants for WWW-Authenticate response header */
	public static final String DX_WWW_AUTHENTICATE_HDR = "WWW-Authenticate";

	/**
	 * Log tag for the debug output that records each added header.
	 */
	private static final String TAG = "CDxJavaHttpAgent";
}
