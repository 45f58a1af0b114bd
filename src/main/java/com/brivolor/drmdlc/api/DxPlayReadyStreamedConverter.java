/*
 * Serves decrypted DRM content to an output stream, whole or as a byte range. Init opens the file
 * for playback and records its size, setRange then picks an inclusive range, and
 * ConvertAndWriteData seeks and copies in 512-byte chunks. Init clears any earlier range, so
 * setRange must follow it.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmException;
import com.brivolor.drmdlc.api.exceptions.DxWebServerException;

import java.io.IOException;
import java.io.OutputStream;

class DxPlayReadyStreamedConverter {
	private static final String TAG = "DxPlayReadyStreamedConverter";
	
	DxDrmFile mDrmFile = null;
	long mContentSize = 0;
	
	boolean mIsRange = false;
	int mRangeStart = 0;
	int mRangeEnd = 0;
	
	/**
	 * Resets only the range; the opened file and its size stay.
	 */
	public void Clear() {
		mIsRange = false;
		mRangeStart = 0;
		mRangeEnd = 0;
	}
	
	public boolean Init(String inputFilename){
		
		mIsRange = false;
		mRangeStart = 0;
		mRangeEnd = 0;

		try {
			IDxDrmContent content = DxDrmClient.getDxDrmClient().openDrmContent(inputFilename);
			if (!(content instanceof DxDrmFile)) {
				return false;
			}

			mDrmFile = (DxDrmFile) content;
			mDrmFile.setIntent(EDxIntent.DX_INTENT_PLAY);
			// The consumption start event is signaled before any data is read.
			mDrmFile.handleConsumptionEvent(EDxConsumptionEvent.DX_EVENT_START);
			mContentSize = mDrmFile.GetContentSize();
		}
		catch (DrmException e) {
			return false;
		} catch (IOException e) {
			return false;
		}

		return true;
	}

	
	public void setRange(int startOffset, int endOffset) {
		
		mIsRange = true;
		mRangeStart = startOffset;
		mRangeEnd = endOffset;
	}
	
	public int getFileSize(){
		return (int)mContentSize;
	}

	public void ConvertAndWriteData(OutputStream os) throws DxWebServerException
	{

		try
		{	
			final int BUFFER_SIZE = 512;
			byte[] buffer = new byte[BUFFER_SIZE];

			int length = (int) mContentSize;

			if (mIsRange) {
				mDrmFile.Seek(mRangeStart, EDxContentSeek.DX_CONTENT_SEEK_SET);
				// Both offsets are inclusive, e.g. 100 to 199 gives 100 bytes.
				length = mRangeEnd - mRangeStart + 1;
			}
			else {
				mDrmFile.Seek(0, EDxContentSeek.DX_CONTENT_SEEK_SET);
			}

			boolean isLoop = true;
			while (isLoop) {
				mDrmFile.Read(buffer);
				// Full buffers are written only while more than one buffer's worth remains and the
				// file is not at its end.
				if (!mDrmFile.IsEof() && length > BUFFER_SIZE) {
					os.write(buffer, 0, BUFFER_SIZE);
					length -= BUFFER_SIZE;
				} else {
					isLoop = false;
					// The last buffer holds what is left of the length, e.g. a length of 1300
					// gives 276 after two full buffers, and a range ends with its last byte.
					os.write(buffer, 0, Math.min(length, BUFFER_SIZE));
				}
				os.flush();
			}

		}

		catch (IOException e)
		{
			throw new DxWebServerException("IO exception flushing output stream");
		}				
	}

}
