/*
 * Wraps a native object reached through a pointer held as a long, and each call passes that
 * pointer to DxDrmCoreJNI. When cMemoryOwn is true, delete frees the native object once and zeroes
 * the pointer. finalize calls delete, and getCPtr yields 0 for null.
 */
package com.brivolor.drmdlc.api;

class CDxPersClientAPI {

	protected boolean swigCMemOwn = false;
	private long swigCPtr = 0;

	public CDxPersClientAPI(long cPtr, boolean cMemoryOwn) {
		this.swigCMemOwn = cMemoryOwn;
		this.swigCPtr = cPtr;
	}

	public static long getCPtr (CDxPersClientAPI obj) {
		return (obj == null) ? 0 : obj.swigCPtr;
	}

	protected void finalize() {
		delete();
	}

	/**
	 * Synchronized so that an explicit delete and finalize cannot free the same pointer twice.
	 */
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) { 
				swigCMemOwn = false;
				DxDrmCoreJNI.delete_CDxPersClientAPI(swigCPtr);
			}
			swigCPtr = 0;
		}
	} 

	public CDxPersClientAPI() {
		this(DxDrmCoreJNI.new_CDxPersClientAPI(), true);
	}

	public EDxDrmStatus CreateImportStream(String aStreamType, String aStreamId, String aDataUrl, IDxCoreImportStream[] aStream) {
		return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.CDxPersClientAPI_CreateImportStream(swigCPtr, this, aStreamType, aStreamId, aDataUrl, aStream));
	}
}
