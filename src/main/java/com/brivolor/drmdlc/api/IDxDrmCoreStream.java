/*
 * Specializes the content wrapper for streamed content, adding calls that process packets and
 * payloads. The pointer setup and ownership follow the file wrapper: the superclass receives the
 * address from IDxDrmCoreStream_SWIGUpcast, this class keeps the original address, and both share
 * one ownership flag.
 */
package com.brivolor.drmdlc.api;

class IDxDrmCoreStream extends IDxDrmCoreContent {
  private long swigCPtr;

  /**
   * The upcast address goes to the parent constructor and the raw stream address stays here. This
   * lets stream-specific calls and inherited calls each receive the pointer their native function
   * expects.
   */
  public IDxDrmCoreStream(long cPtr, boolean cMemoryOwn) {
    super(DxDrmCoreJNI.IDxDrmCoreStream_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IDxDrmCoreStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the shared flag before the stream-specific native delete. The following super.delete
   * then skips its own free and only zeroes the base address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DxDrmCoreJNI.delete_IDxDrmCoreStream(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IDxDrmCoreStream() {
    this(0, false);
  }

  public EDxDrmContentType GetDRMContentType() {
    return EDxDrmContentType.swigToEnum(DxDrmCoreJNI.IDxDrmCoreStream_GetDRMContentType(swigCPtr, this));
  }

  /**
   * Packet sizes are passed separately from the byte arrays, and nothing here compares them with
   * the array lengths.
   */
  public EDxDrmStatus ProcessPacket(long nInPacketSize, byte[] pInPacket, long nOutPacketSize, byte[] pOutPacket) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreStream_ProcessPacket(swigCPtr, this, nInPacketSize, pInPacket, nOutPacketSize, pOutPacket));
  }

  /**
   * The two buffer wrappers are unwrapped with getCPtr, so null buffers reach native code as
   * address 0.
   */
  public EDxDrmStatus ProcessPiffPacket(SWIGTYPE_p_void pInPacket, long nInPacketSize, SWIGTYPE_p_void pOutPacket, long nOutPacketSize, long pnOutPktSize, long flags) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreStream_ProcessPiffPacket(swigCPtr, this, SWIGTYPE_p_void.getCPtr(pInPacket), nInPacketSize, SWIGTYPE_p_void.getCPtr(pOutPacket), nOutPacketSize, pnOutPktSize, flags));
  }

  /**
   * Every pointer wrapper is unwrapped with getCPtr, so a null argument becomes 0. hdcpStreamId is
   * passed as a Java string.
   */
  public EDxDrmStatus ProcessPayload(long trackId, SWIGTYPE_p_void pInPacket, long nInPacketSize, long subtrackId, long MediaType, SWIGTYPE_p_void pHeader, long HeaderSize, SWIGTYPE_p_unsigned_long pnSizeToProcess, SWIGTYPE_p_void pOutput, long nOutputBuffSize, String hdcpStreamId) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreStream_ProcessPayload(swigCPtr, this, trackId, SWIGTYPE_p_void.getCPtr(pInPacket), nInPacketSize, subtrackId, MediaType, SWIGTYPE_p_void.getCPtr(pHeader), HeaderSize, SWIGTYPE_p_unsigned_long.getCPtr(pnSizeToProcess), SWIGTYPE_p_void.getCPtr(pOutput), nOutputBuffSize, hdcpStreamId));
  }

  /**
   * Adds an auxiliary buffer with its size and a bForceClockUpdate flag. Unlike ProcessPayload,
   * pOutput is passed before pnSizeToProcess.
   */
  public EDxDrmStatus ProcessPayloadEx(long trackId, SWIGTYPE_p_void pInPacket, long nInPacketSize, long subtrackId, long MediaType, SWIGTYPE_p_void pHeader, long HeaderSize, SWIGTYPE_p_void pOutput, SWIGTYPE_p_unsigned_long pnSizeToProcess, SWIGTYPE_p_void pAuxBuffer, long nAuxBuffSize, String hdcpStreamId, boolean bForceClockUpdate) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreStream_ProcessPayloadEx(swigCPtr, this, trackId, SWIGTYPE_p_void.getCPtr(pInPacket), nInPacketSize, subtrackId, MediaType, SWIGTYPE_p_void.getCPtr(pHeader), HeaderSize, SWIGTYPE_p_void.getCPtr(pOutput), SWIGTYPE_p_unsigned_long.getCPtr(pnSizeToProcess), SWIGTYPE_p_void.getCPtr(pAuxBuffer), nAuxBuffSize, hdcpStreamId, bForceClockUpdate));
  }

  public EDxDrmStatus SetActiveContentByTrackId(long nTrackId) {
    return EDxDrmStatus.swigToEnum(DxDrmCoreJNI.IDxDrmCoreStream_SetActiveContentByTrackId(swigCPtr, this, nTrackId));
  }

}
