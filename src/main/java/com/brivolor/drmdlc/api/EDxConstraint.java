/*
 * Defines seven constraint flags, each a single bit from 0x01 to 0x40, so several can be combined
 * with bitwise OR in one int and tested with AND.
 */
package com.brivolor.drmdlc.api;

public final class EDxConstraint {
  public final static int DX_CONSTRAINT_INDIVIDUAL = 0x0000_0001;
  public final static int DX_CONSTRAINT_SYSTEM = 0x0000_0002;
  public final static int DX_CONSTRAINT_TIME = 0x0000_0004;
  public final static int DX_CONSTRAINT_INTERVAL = 0x0000_0008;
  public final static int DX_CONSTRAINT_TIMED_COUNT = 0x0000_0010;
  public final static int DX_CONSTRAINT_COUNT = 0x0000_0020;
  public final static int DX_CONSTRAINT_ACCUMULATED = 0x0000_0040;
}
