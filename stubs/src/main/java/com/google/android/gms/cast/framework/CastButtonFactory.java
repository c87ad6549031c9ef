// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.ActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;

/** Sets up the cast (media route) button of a menu. */
public final class CastButtonFactory {
  private CastButtonFactory() {}

  /**
   * Gives the menu's cast item's MediaRouteActionProvider the cast route selector and returns the item; throws
   * IllegalArgumentException when the menu lacks the item or the item lacks that provider.
   */
  public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
    MenuItem item = menu.findItem(menuResourceId);
    if (item == null) throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
    ActionProvider provider = MenuItemCompat.getActionProvider(item);
    if (!(provider instanceof MediaRouteActionProvider)) throw new IllegalArgumentException("menu item with ID " + menuResourceId + " doesn't have a MediaRouteActionProvider.");
    ((MediaRouteActionProvider) provider).setRouteSelector(new MediaRouteSelector.Builder().addControlCategory(CastRouteProvider.CATEGORY).build());
    return item;
  }
}
