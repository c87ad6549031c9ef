// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

/** Cast connection states. */
public final class CastState {
  public static final int NO_DEVICES_AVAILABLE = 1;
  public static final int NOT_CONNECTED = 2;
  public static final int CONNECTING = 3;
  public static final int CONNECTED = 4;

  private CastState() {}
}
