// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current cast session. The cast device is a stand-in route (CastRouteProvider): a session
 * starts when the user picks it in the cast button's chooser, and ends when it is unselected.
 */
public class SessionManager {
  private final CopyOnWriteArrayList<SessionManagerListener<CastSession>> listeners =
      new CopyOnWriteArrayList<>();
  private CastSession currentSession;

  public CastSession getCurrentCastSession() {
    return currentSession;
  }

  public void addSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
    listeners.addIfAbsent(listener);
  }

  public void removeSessionManagerListener(SessionManagerListener<CastSession> listener, Class<CastSession> type) {
    listeners.remove(listener);
  }

  /** Stand-in only: connects to the picked stand-in device and tells the listeners. */
  CastSession startSession(String deviceName) {
    if (currentSession != null) return currentSession;
    currentSession = new CastSession(deviceName);
    for (SessionManagerListener<CastSession> l : listeners) l.onSessionStarted(currentSession, deviceName);
    return currentSession;
  }

  public void endCurrentSession(boolean stopCasting) {
    CastSession session = currentSession;
    if (session == null) return;
    currentSession = null;
    session.end();
    for (SessionManagerListener<CastSession> l : listeners) l.onSessionEnded(session, 0);
  }
}
