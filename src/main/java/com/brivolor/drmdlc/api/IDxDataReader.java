package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmCommunicationFailureException;
import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * this abstract class specifies all required methods
 * for implementing a data reader
 */
abstract class IDxDataReader{
	/*
	 * initialize the reader
	 */
	abstract public void init (IDxDrmCoreClient core,  Map<String, List<String>> overrideHeaders) 
		throws	DrmGeneralFailureException, 
		DrmCommunicationFailureException;
	
	/*
	 * get list of headers
	 */
	abstract public Map<String, List<String>> 	getHeaders ();
	
	/**
	 * Joins values with ";" and adds no trailing separator. For example, ["a","b","c"] gives
	 * "a;b;c", a single value comes back unchanged and an empty list gives "". A null list throws
	 * NullPointerException.
	 */
	public static String concatenateHeaders (List<String> headerArray){
		
		// create the union string
		String headerStr = new String ("");
		
		// loop and create the union string
		Iterator<String> iterator = headerArray.iterator();
	    if (iterator.hasNext())
	        headerStr = headerStr + iterator.next () ;
	    while (iterator.hasNext())
	        headerStr = headerStr + ";" + iterator.next () ;
		
		return (headerStr);
	} // concatenateHeaders
	
	
	/**
	 * Returns null when the header is absent, while a present header with no values gives "". A
	 * null name throws IllegalStateException before the table is read.
	 */
	public String 				  getHeaderByName (String headername){
		
		if (headername == null){
			throw new IllegalStateException();
		}
		
		
		String  headerStr=null;
		// get the headers
		Map<String, List<String>>  headerTable = getHeaders ();
		
		// search in the headertable
		List<String> headerValues = headerTable.get (headername);
		
		// if found , create the union string
		if (headerValues != null){
			headerStr = concatenateHeaders (headerValues);
		} // if got the array
		
		return (headerStr );
	}
	
	/**
	 * @return the data stream
	 */
	abstract public InputStream getDataStream  ();

	abstract public void close ();
	abstract public String getMimeType ();
	
	/**
	 * Fixed at 200 unless a subclass overrides it. getRealm and getHost likewise default to null.
	 */
	public int getHttpResult (){
		return (HttpURLConnection.HTTP_OK);
	}
	
	public String getRealm (){
		return (null);
	}
	
	public String getHost (){
		return (null);
	}
}
