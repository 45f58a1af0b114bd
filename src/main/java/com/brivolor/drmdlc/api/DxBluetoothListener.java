package com.brivolor.drmdlc.api;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

/**
 * Connection to A2Dp Service
 *
 * Handle Bluetooth states (connect/disconnect) and handle changes for transmitters that
 * do stream content
 *
 */
public class DxBluetoothListener implements BluetoothProfile.ServiceListener{

    private BluetoothA2dp m_BTA2dp  = null;

    /**
     * Only the A2DP proxy is kept; other profiles are ignored.
     */
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
       if (profile == BluetoothProfile.A2DP) {
           m_BTA2dp = (BluetoothA2dp) proxy;
       }
    }

    public void onServiceDisconnected(int profile) {
      if (profile == BluetoothProfile.A2DP) {
          m_BTA2dp = null;
      }
    }

    /**
     * Returns true if any connected A2DP device is currently playing.
     */
    public boolean isBluetoothStreaming() {
        boolean res = false;

        // Before the service connects or after it disconnects, this reports not streaming.
        if (m_BTA2dp == null) return false;

        // Stops at the first connected device that is playing.
        for (BluetoothDevice device : m_BTA2dp.getConnectedDevices()) {
            if (m_BTA2dp.isA2dpPlaying(device)) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Null until A2DP connects and again after it disconnects.
     */
    public BluetoothA2dp getBluetoothA2dp() {
        return m_BTA2dp;
    }
}
