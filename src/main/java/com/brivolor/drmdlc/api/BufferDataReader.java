/*
 * Serves an in-memory byte buffer as a readable stream with HTTP-style response headers. init must
 * run before getDataStream or getHeaders, which return null until then. When no MIME type was
 * given, the DRM core detects one and reports an offset where the content starts, and both the
 * stream and Content-Length skip that prefix. close releases the stream, and finalize calls it as
 * well.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BufferDataReader extends IDxDataReader {

	@Override
	protected void finalize() {
		close();
	}

	private byte[] mData;
	private long mDataSize;
	private String mMimeType;
	private InputStream mStream;
	private Map<String, List<String>> mHeaders;
	
	public BufferDataReader(byte[] data, int dataSize, String mimeType) {
		mData = data;
		mDataSize = dataSize;
		mMimeType = mimeType;
		mStream = null;
	}

	@Override
	public void init(IDxDrmCoreClient drmCore, Map<String, List<String>> requestHeader) throws DrmGeneralFailureException {
		EDxDrmStatus status = EDxDrmStatus.DX_DRM_SUCCESS;
		long[] offset = new long[1];
		offset[0] = 0;
		
		if (mMimeType==null)
		{
			StringBuffer mimeBuffer = new StringBuffer(DxDrmCoreConstants.DX_MAX_MIME_TYPE_SIZE);
			status = drmCore.DetectMimeType(mData, mDataSize, mimeBuffer, offset);
			if (status != EDxDrmStatus.DX_DRM_SUCCESS) {
				throw new DrmGeneralFailureException(status);
			}
			mMimeType = mimeBuffer.toString();
		}
		// Example: mDataSize 1000 with a detected offset of 40 gives Content-Length "960" and a
		// stream over bytes 40 to 999.
		long size = mDataSize - offset[0];
		mHeaders = new HashMap<String, List<String>>();
		mHeaders.put("Content-Length", Arrays.asList(new String[] { Long.valueOf(size).toString()}));
		if (mMimeType != null) {
			mHeaders.put("Content-Type", Arrays.asList(new String [] {mMimeType}));
		}
		
		if (requestHeader != null) {
			// putAll replaces entries with exactly the same key, so caller headers override the
			// computed Content-Length or Content-Type.
			mHeaders.putAll(requestHeader);
		}
		mStream = new ByteArrayInputStream(mData, (int)offset[0], (int) size);
	}

	@Override
	public String getMimeType() {
		return mMimeType;
	}

	@Override
	public InputStream getDataStream() {
		return mStream;
	}

	@Override
	public void close() {
		try {
			if (mStream != null) {
				mStream.close();
			}
			mStream = null;
		} catch (IOException e) {
		}
	}

	@Override
	public Map<String, List<String>> getHeaders() {
		return mHeaders;
	}

}
