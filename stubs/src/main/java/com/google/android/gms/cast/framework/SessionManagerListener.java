// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

/** Hears when a cast session starts or ends. */
public interface SessionManagerListener<T extends CastSession> {
  void onSessionStarted(T session, String sessionId);

  void onSessionEnded(T session, int error);
}
