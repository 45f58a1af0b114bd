/*
 * Integer flag constants: DX_REQUIREMENT_TRACKED is bit 0x0001 within the mask 0x01ff.
 */
package com.brivolor.drmdlc.api;

public final class EDxRequirements {
  public static final int DX_REQUIREMENT_TRACKED = 0x0001;
  public static final int DX_REQUIREMENT_ALL = 0x01ff;
}
