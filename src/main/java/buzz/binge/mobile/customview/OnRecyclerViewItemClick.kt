package buzz.binge.mobile.customview

/**
 * Row click callback of list adapters: the row position and the item shown in that row.
 */
interface OnRecyclerViewItemClick {
    fun <T> onRVItemClick(itemPosition: Int, obj: T)
}
