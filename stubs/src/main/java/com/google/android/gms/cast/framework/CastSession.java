// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

/** A connection to a cast device. */
public class CastSession {
  private final String deviceName;
  private boolean connected = true;

  CastSession(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public boolean isConnected() {
    return connected;
  }

  void end() {
    connected = false;
  }
}
