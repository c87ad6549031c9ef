// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the current cast session. There is no cast device here: a session exists only after
 * {@link #startSession(String)} is called (for example by a test standing in for the user picking
 * a device), and it ends with {@link #endCurrentSession(boolean)}.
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

  /** Stand-in only: connects to a pretend device and tells the listeners. */
  public CastSession startSession(String deviceName) {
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
