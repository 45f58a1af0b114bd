/*
 * Defines the engine-made challenge that an app posts over HTTP itself. Its result then comes back
 * through processServerResponse.
 */
package com.brivolor.drmdlc.api;

/**
 * A challenge made by the engine: send getChallenge() to getServerUrl() with getSoapAction(), then
 * hand the server's answer to processServerResponse.
 */
public interface IDxChallenge {
	/**
	 * Request body that is sent to the server.
	 */
	String getChallenge();

	/**
	 * Address that the challenge is posted to.
	 */
	String getServerUrl();

	/**
	 * SOAPAction header value to send with the request.
	 */
	String getSoapAction();

	/**
	 * Installs what the response carries. DX_DRM_SUCCESS when the engine accepted it.
	 */
	EDxDrmStatus processServerResponse(String serverResponse);
}
