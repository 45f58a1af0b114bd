/*
 * Web server error holding only a message; it extends Exception directly, so it carries no DRM
 * status.
 */
package com.brivolor.drmdlc.api.exceptions;

public class DxWebServerException extends Exception {
	
	private String mMsg = null;
	
	public DxWebServerException(String aMsg) {
		mMsg = aMsg;
	}
	 

    /**
     * The fallback text appears only when the constructor received null.
     */
    @Override
    public String getMessage() {
        if( mMsg != null ) {
            return mMsg;
        } else {
            return "DxWebServer exception happened - ";
        }
    }
}
