package com.brivolor.drmdlc.api;

/**
 * Parameters that IDxDrmDlc.setConfigurationParams accepts.
 */
public enum EDxConfigurationParams {
  /** Network timeout of DRM operations, in seconds. */
  DX_DRM_OPERATION_NETWORK_TIMEOUT
}
