/*
 * Declares 22 flags as single bits, from 0x0000_0001 up to 0x0020_0000, so a caller can hold any
 * set of them in one int and check one with (flags & DX_FLAG_CAN_PLAY) != 0.
 */
package com.brivolor.drmdlc.api;

public final class EDxContentFlag {
  /**
   * Each value has exactly one bit set and no two share a bit. A new flag needs an unused bit,
   * such as 0x0040_0000, or tests against it would also match an existing flag.
   */
  public final static int DX_FLAG_IS_PROTECTED = 0x0000_0001;
  public final static int DX_FLAG_HAS_ANY_RIGHTS = 0x0000_0002;
  public final static int DX_FLAG_HAS_VALID_RIGHTS = 0x0000_0004;
  public final static int DX_FLAG_HAS_FUTURE_RIGHTS = 0x0000_0008;
  public final static int DX_FLAG_HAS_PENDING_RIGHTS = 0x0000_0010;
  public final static int DX_FLAG_HAS_EXPIRED_RIGHTS = 0x0000_0020;
  public final static int DX_FLAG_HAS_STATEFUL_RIGHTS = 0x0000_0040;
  public final static int DX_FLAG_HAS_UNLIMITED_RIGHTS = 0x0000_0080;
  public final static int DX_FLAG_CAN_REWIND = 0x0000_0100;
  public final static int DX_FLAG_CAN_PLAY = 0x0000_0200;
  public final static int DX_FLAG_CAN_DISPLAY = 0x0000_0400;
  public final static int DX_FLAG_CAN_EXECUTE = 0x0000_0800;
  public final static int DX_FLAG_CAN_PRINT = 0x0000_1000;
  public final static int DX_FLAG_CAN_RINGTONE = 0x0000_2000;
  public final static int DX_FLAG_CAN_AUTO_PLAY = 0x0000_4000;
  public final static int DX_FLAG_CAN_AUTO_DISPLAY = 0x0000_8000;
  public final static int DX_FLAG_IS_FORWARDABLE = 0x0001_0000;
  public final static int DX_FLAG_IS_COPYABLE = 0x0002_0000;
  public final static int DX_FLAG_IS_EXTENDABLE = 0x0004_0000;
  public final static int DX_FLAG_CAN_ADJUST_CLOCK = 0x0008_0000;
  public final static int DX_FLAG_CAN_PREVIEW = 0x0010_0000;
  public final static int DX_FLAG_CAN_SILENT_ACQUIRE = 0x0020_0000;
}
