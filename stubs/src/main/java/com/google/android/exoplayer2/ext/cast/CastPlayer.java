// Stand-in for ExoPlayer 2.14 cast extension (com.google.android.exoplayer2.ext.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.exoplayer2.ext.cast;

import android.os.SystemClock;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A player that plays on the cast device. The device is a plain stand-in: loadItem records the
 * queue item (and its start position), and the session comes and goes with the
 * CastContext's SessionManager, which this player reports to its SessionAvailabilityListener.
 */
public final class CastPlayer extends BasePlayer {
  private final CastContext castContext;
  private final SessionManager sessionManager;
  private final List<MediaQueueItem> loadedItems = new ArrayList<>();
  private SessionAvailabilityListener sessionAvailabilityListener;
  private MediaQueueItem currentItem;
  private long startPositionMs;
  private long startedAtMs;
  private boolean released;

  private final SessionManagerListener<CastSession> sessionListener =
      new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
          if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionAvailable();
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
          currentItem = null;
          setState(STATE_IDLE);
          if (sessionAvailabilityListener != null) sessionAvailabilityListener.onCastSessionUnavailable();
        }
      };

  public CastPlayer(CastContext castContext) {
    this.castContext = castContext;
    this.sessionManager = castContext.getSessionManager();
    sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
  }

  public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
    this.sessionAvailabilityListener = listener;
  }

  public boolean isCastSessionAvailable() {
    return !released && sessionManager.getCurrentCastSession() != null;
  }

  /**
   * Sends one item to the device, starting at positionMs (a negative value means from the start).
   * Without a session nothing is sent, as with the real player.
   */
  @Deprecated
  public void loadItem(MediaQueueItem item, long positionMs) {
    if (!isCastSessionAvailable()) return;
    loadedItems.add(item);
    currentItem = item;
    startPositionMs = Math.max(0, positionMs);
    startedAtMs = SystemClock.uptimeMillis();
    playWhenReady = true;
    setState(STATE_READY);
  }

  /** Stand-in only: the item the device plays now, or null. */
  public MediaQueueItem getCurrentItem() {
    return currentItem;
  }

  /** Stand-in only: every item sent to the device so far. */
  public List<MediaQueueItem> getLoadedItems() {
    return new ArrayList<>(loadedItems);
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    startPositionMs = getCurrentPosition();
    startedAtMs = SystemClock.uptimeMillis();
    this.playWhenReady = playWhenReady;
  }

  @Override
  public boolean isPlaying() {
    return playbackState == STATE_READY && playWhenReady;
  }

  @Override
  public void seekTo(int windowIndex, long positionMs) {
    startPositionMs = Math.max(0, positionMs);
    startedAtMs = SystemClock.uptimeMillis();
  }

  @Override
  public long getCurrentPosition() {
    if (currentItem == null) return 0;
    return isPlaying() ? startPositionMs + SystemClock.uptimeMillis() - startedAtMs : startPositionMs;
  }

  @Override
  public long getDuration() {
    return C.TIME_UNSET;
  }

  @Override
  public void clearMediaItems() {
    currentItem = null;
    startPositionMs = 0;
    setState(STATE_IDLE);
  }

  @Override
  public void stop() {
    setState(STATE_IDLE);
  }

  @Override
  public void release() {
    sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
    sessionAvailabilityListener = null;
    listeners.clear();
    released = true;
  }
}
