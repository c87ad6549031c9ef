/*
 * Tab labels, matched by index to the favourites pager positions.
 */
package buzz.binge.mobile.screenX.dashboard.fragment.myfavorite

internal val titles = arrayOf("Movie / Series", "Live TV")
