/*
 * Defines permission bit flags, each a single bit, so they can be combined with bitwise OR and
 * tested with AND.
 */
package com.brivolor.drmdlc.api;

public final class EDxPermission {
  public final static int DX_PERMISSION_NONE = 0x0000;
  public final static int DX_PERMISSION_TO_PLAY = 0x0001;
  public final static int DX_PERMISSION_TO_DISPLAY = 0x0002;
  public final static int DX_PERMISSION_TO_EXECUTE = 0x0004;
  public final static int DX_PERMISSION_TO_PRINT = 0x0008;
  public final static int DX_PERMISSION_TO_COPY = 0x0010;
  public final static int DX_PERMISSION_TO_MOVE = 0x0020;
  public final static int DX_PERMISSION_TO_ACCESS = 0x0040;
  public final static int DX_PERMISSION_TO_SAVE = 0x0080;
  /**
   * Equals 0x000F: the play, display, execute and print bits combined.
   */
  public final static int DX_PERMISSION_TO_USE = DX_PERMISSION_TO_PLAY | DX_PERMISSION_TO_DISPLAY | DX_PERMISSION_TO_EXECUTE | DX_PERMISSION_TO_PRINT;
  /**
   * Covers the eight single bits 0x0001 to 0x0080, which matches DX_NUM_OF_PERMISSIONS.
   */
  public final static int DX_ALL_PERMISSIONS = 0x00ff;

  public final static int DX_NUM_OF_PERMISSIONS = 8;
}
