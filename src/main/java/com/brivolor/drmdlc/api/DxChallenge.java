/*
 * Wraps a native challenge address so each getter and processServerResponse forwards that address
 * to the matching DxDrmCore call, with nothing cached on the Java side.
 */
package com.brivolor.drmdlc.api;

/**
 * A challenge over a native DxChallengeController handle.
 */
class DxChallenge implements IDxChallenge {
	private long swigCPtr;
	protected boolean swigCMemOwn;

	/**
	 * cMemoryOwn records whether this object owns the native memory behind cPtr; the one-argument
	 * form below always passes false.
	 */
	public DxChallenge(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}

	public DxChallenge(long cPtr) {
		this(cPtr, false);
	}

	@Override
	public String getChallenge() {
		return DxDrmCore.DxChallengeController_getChallenge(swigCPtr);
	}

	@Override
	public String getServerUrl() {
		return DxDrmCore.DxChallengeController_getServerUrl(swigCPtr);
	}

	@Override
	public String getSoapAction() {
		return DxDrmCore.DxChallengeController_getSoapAction(swigCPtr);
	}

	/**
	 * The native status comes back as a number, is narrowed to int and is mapped through
	 * EDxDrmStatus.swigToEnum.
	 */
	@Override
	public EDxDrmStatus processServerResponse(String serverResponse) {
		return EDxDrmStatus.swigToEnum((int) DxDrmCore.DxChallengeController_processServerResponse(swigCPtr, serverResponse));
	}
}
