// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

/** Offers MediaRouter one route, the stand-in cast device: selecting it starts the session, unselecting it ends it. */
final class CastRouteProvider extends MediaRouteProvider {
  static final String CATEGORY = "com.google.android.gms.cast.framework.CATEGORY_STAND_IN_DEVICE";
  private static final String DEVICE = "Living room TV";
  private final SessionManager sessionManager;

  CastRouteProvider(Context context, SessionManager sessionManager) {
    super(context);
    this.sessionManager = sessionManager;
    IntentFilter filter = new IntentFilter();
    filter.addCategory(CATEGORY);
    setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(new MediaRouteDescriptor.Builder(DEVICE, DEVICE)
        .addControlFilter(filter).setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE).build()).build());
  }

  @Override
  public RouteController onCreateRouteController(String routeId) {
    return new RouteController() {
      @Override
      public void onSelect() {
        sessionManager.startSession(DEVICE);
      }

      @Override
      public void onUnselect(int reason) {
        sessionManager.endCurrentSession(true);
      }
    };
  }
}
