/*
 * Bit-flag constants naming the DRM asset stores. Each named store is a distinct single bit from
 * 0x0001 to 0x4000, so several can be OR-ed into one mask; for example, DX_ASSET_WM_LICENSE |
 * DX_ASSET_SECURE_CLOCK gives 0x0900.
 */
package com.brivolor.drmdlc.api;

/**
 * Holds only static int constants. DX_ASSET_ALL is 0xFFFF, which covers every named bit and also
 * 0x8000, a bit no named store uses.
 */
public final class EDxAsset {
  /**
   * OMA version 1
   * ro (rights object store)
   */
  public final static int DX_ASSET_OMA_V1_RO = 0x0001;
  
  /**
   * OMA version 2 
   * ro (rights object store)
   */
  public final static int DX_ASSET_OMA_V2_RO = 0x0002;

  /**
   * RI context
   */
  public final static int DX_ASSET_OMA_V2_RI_CONTEXT   = 0x0004;

  /**
   * Domain context
   */
  public final static int DX_ASSET_OMA_V2_DOMAIN_CONTEXT = 0x0008;

  /**
   * White list
   */
  public final static int DX_ASSET_OMA_V2_WHITE_LIST  = 0x0010;

  /**
   * Metering Reports
   */
  public final static int DX_ASSET_OMA_V2_METERING  = 0x0020;

  /**
   * Metering Consents
   */
  public final static int DX_ASSET_OMA_V2_METERING_CONSENT  = 0x0040;

  /**
   * OMA version 2 PROVISIONING
   */
  public final static int DX_ASSET_OMA_V2_PROVISIONING = 0x0080;

  /**
   * WMRM LICENSE,
   * license store
   */
  public final static int DX_ASSET_WM_LICENSE = 0x0100;

  /**
   * WMRM PROVISIONING
   */
  public final static int DX_ASSET_WM_PROVISIONING = 0x0200;

  /**
   * INTERNAL CACHE
   * Contains Keys, Nonces etc.
   */
  public final static int DX_ASSET_INTERNAL_CACHE = 0x0400;

  /**
   * SECURE CLOCK
   */
  public final static int DX_ASSET_SECURE_CLOCK = 0x0800;

  /**
   * HTTP Authentication
   * Store
   */
  public final static int DX_ASSET_HTTP_AUTHENTICATION = 0x1000;
  
  
  /**
   * PLAYREADY PROVISIONING
   */
  public final static int DX_ASSET_PLAYREADY_PROVISIONING = 0x2000;

  /**
   * PLAYREADY STORE
   * Contains Keys, Nonces, licenses etc.
   */
  public final static int DX_ASSET_PLAYREADY_STORE = 0x4000;
  
  /**
   * ALL Assets
   */
  public final static int DX_ASSET_ALL = 0xFFFF;
}
