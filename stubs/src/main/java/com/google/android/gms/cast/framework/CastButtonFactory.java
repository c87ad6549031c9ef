// Stand-in for Google Cast (com.google.android.gms.cast): the cast device is not rebuilt here; only the members the app calls.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/** Sets up the cast (media route) button of a menu. */
public final class CastButtonFactory {
  private CastButtonFactory() {}

  /** Returns the menu's cast item; throws IllegalArgumentException when the menu lacks it. */
  public static MenuItem setUpMediaRouteButton(Context context, Menu menu, int menuResourceId) {
    MenuItem item = menu.findItem(menuResourceId);
    if (item == null) throw new IllegalArgumentException("menu doesn't contain a menu item whose ID is " + menuResourceId + ".");
    return item;
  }
}
