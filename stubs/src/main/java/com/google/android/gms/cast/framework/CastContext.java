// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.media.MediaRouter;

/** The app-wide cast entry point; one shared instance, which makes the stand-in cast device known to MediaRouter. */
public class CastContext {
  private static CastContext sharedInstance;

  private final Context context;
  private final SessionManager sessionManager = new SessionManager();

  private CastContext(Context context) {
    this.context = context;
    MediaRouter.getInstance(context).addProvider(new CastRouteProvider(context, sessionManager));
  }

  public static synchronized CastContext getSharedInstance(Context context) {
    if (sharedInstance == null) sharedInstance = new CastContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    return sharedInstance;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }

  public int getCastState() {
    return sessionManager.getCurrentCastSession() != null ? CastState.CONNECTED : CastState.NO_DEVICES_AVAILABLE;
  }
}
