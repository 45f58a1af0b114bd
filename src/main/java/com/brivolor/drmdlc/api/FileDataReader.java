/*
 * Serves a local file to the DRM core as a message body. init opens the file, lets the core detect
 * the MIME type from the first bytes when none was given, and builds the Content-Length and
 * Content-Type headers. getDataStream then returns the stream, moved past any bytes the detection
 * consumed, so init must run before the getters.
 */
package com.brivolor.drmdlc.api;

import com.brivolor.drmdlc.api.exceptions.DrmGeneralFailureException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class FileDataReader extends IDxDataReader {

  @Override
  protected void finalize() 
  {
    this.close();
  }
  
  /**
   * Swallows any IOException, so finalize and callers never see a close failure.
   */
  public void close()
  {
    try {
      if(mFileStream != null)
        mFileStream.close();
    } catch (IOException e) {
    }    
  }
  
  public FileDataReader(String sourceFile, String mimeType) {
    mSourceFileName = sourceFile;
	
    mMimeType = mimeType;
  }
  
  
  @Override
  public void init(IDxDrmCoreClient core, Map<String,List<String>> requestHeaders) throws DrmGeneralFailureException {
    // One-element out parameter: DetectMimeType writes how many leading bytes it consumed. It
    // stays 0 when a MIME type was supplied.
    long[] mimeBufferLen = new long[1];
    mimeBufferLen[0] = 0L;

    long fileLen;
    EDxDrmStatus status = EDxDrmStatus.DX_DRM_SUCCESS;


    try {
      fileLen = new File(mSourceFileName).length();
      mFileStream = new FileInputStream(mSourceFileName);
    } catch (FileNotFoundException e) {
      throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_FILE_ACCESS_ERROR);
    }

    if (mMimeType == null){
      int dataRead = 0;
      
      try {      
        byte[] mimeBuffer = new byte[1024];
        dataRead = mFileStream.read(mimeBuffer);
         
        StringBuffer mimeTypeBuffer = new StringBuffer(DxDrmCoreConstants.DX_MAX_MIME_TYPE_SIZE);
        status = core.DetectMimeType(mimeBuffer, dataRead, mimeTypeBuffer, mimeBufferLen);
  
        if(status != EDxDrmStatus.DX_DRM_SUCCESS)
          throw new DrmGeneralFailureException(status);
        
        mMimeType = mimeTypeBuffer.toString();    
        // Reopens the file so reading starts again at byte 0, not after the up to 1024 bytes
        // already read.
        mFileStream.close();
        mFileStream = new FileInputStream(mSourceFileName);
        
        // skip the bytes consumed by the mime type detection
        byte[] skipBuffer = new byte[(int)mimeBufferLen[0]];
        // A single read may return fewer bytes than asked, and any shortfall is treated as a
        // general failure.
        if (mFileStream.read(skipBuffer) != mimeBufferLen[0])
        {
          throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_GENERAL_FAILURE);
        }
      } catch (IOException e) {
        throw new DrmGeneralFailureException(EDxDrmStatus.DX_ERROR_FILE_ACCESS_ERROR);
      }
    }
    
    // For a 10000-byte file where detection consumed 64 bytes, this gives 9936, matching what the
    // stream still holds.
    long messageLength = fileLen - mimeBufferLen[0];
    
    mHeaders = new HashMap<String, List<String>>();
    mHeaders.put("Content-Length", Arrays.asList(Long.valueOf(messageLength).toString()));
    if(mMimeType != null)
      mHeaders.put("Content-Type", Arrays.asList(mMimeType));
  }


  @Override
  public String getMimeType() {
    return mMimeType;
  }

  @Override
  public Map<String, List<String>> getHeaders()
  {
    return mHeaders;
  }

  @Override
  public InputStream getDataStream() {
    return mFileStream;
  }

  
  private FileInputStream mFileStream;
  private String mSourceFileName;
  private String mMimeType;
  private Map<String, List<String>> mHeaders;
}
