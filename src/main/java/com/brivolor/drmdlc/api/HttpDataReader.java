/*
 * Fetches a body over HTTP for the DRM core, either as a GET of a URL or by sending a prepared
 * IDxHttpRequest, depending on the constructor used. init creates the agent, applies credentials
 * and headers, and runs the transfer. The status, headers, body, realm and host are then read from
 * that agent. setHttpCredentials must come before init to take effect.
 */
package com.brivolor.drmdlc.api;

import android.net.Uri;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HttpDataReader extends IDxDataReader {

  public HttpDataReader(Uri url, int timeoutInSec)
  {
	   mUrl = url.toString();
	   mHttpResult = 0;
	   mHttpRequest = null;
	   mHttpHeaders = new HashMap<String, List<String>>();
     mHttpTimeoutInSec = timeoutInSec;
  }
  
  @Override
  protected void finalize() 
  {
    this.close();
  }
  
  public HttpDataReader(IDxHttpRequest urlObj, Map<String, List<String>> parameters, int timeoutInSec)
  {
    mHttpRequest = urlObj;
    mHttpResult = 0;
    // Copies the caller's map, so headers merged in init leave it unchanged. A null map throws
    // NullPointerException.
    mHttpHeaders = new HashMap<String, List<String>>(parameters);
    mHttpTimeoutInSec = timeoutInSec;
  }
  
  @Override
  public void init(IDxDrmCoreClient core, Map<String,List<String>> requestHeaders) throws DrmGeneralFailureException, DrmCommunicationFailureException {
    mHttpAgent = new CDxJavaHttpAgent(mHttpTimeoutInSec);
    // Credentials are applied only when both user and password are set.
    if (mHttpPass != null && mHttpUser != null) 
    {
      mHttpAgent.setHttpCredentials(mRealm, mHttpUser, mHttpPass);
    }
    
    if(requestHeaders!=null)
    {
    // Entries here replace constructor headers of the same name.
    mHttpHeaders.putAll(requestHeaders);
    }
    
    if(mUrl != null)
    {
      mHttpAgent.getUrl(mUrl, mHttpHeaders);
    }
	  else if(mHttpRequest != null)
    {
    	mHttpAgent.sendRequest(mHttpRequest, mHttpHeaders);
    }
	  else
	  {
	  	// Reached only through the request constructor given a null request, since the URL
	  	// constructor always sets mUrl.
	  	throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_BAD_ARGUMENTS);
	  }
  
    mHttpResult = mHttpAgent.getHttpResult();
  }

  @Override
  public int getHttpResult() {
    return mHttpResult;
  }

  @Override
  public String getRealm() {
    // This method, getHost, getHeaders and getDataStream all use the agent without a null check,
    // so init must have run.
    return mHttpAgent.getRealm();
  }

  @Override
  public String getHost() {
    return mHttpAgent.getHost();
  }

  public void setHttpCredentials(String realm, String httpUser, String httpPass) {
    mHttpUser = httpUser;
    mHttpPass = httpPass;
    mRealm = realm;
  }

  @Override
  public String getMimeType() {   
    if(mHttpAgent == null)
    {
      return null;
    }
    return getHeaderByName("Content-Type");
  }
  
  @Override
  public Map<String,List<String>> getHeaders()
  {
    return mHttpAgent.getResponseHeaders();
  }
    
  @Override
  public InputStream getDataStream() {
    return mHttpAgent.getResponseBody();
  }
  
  @Override
  public void close() 
  {
    if(mHttpAgent != null)
    {
      mHttpAgent.closeResponse();
    }
  }

  private CDxJavaHttpAgent mHttpAgent;
  private String mUrl;
  private IDxHttpRequest mHttpRequest;
  private Map<String,List<String>> mHttpHeaders;
  private String mHttpUser;
  private String mHttpPass;
  private String mRealm;
  private int mHttpResult;
  private int mHttpTimeoutInSec;
}
