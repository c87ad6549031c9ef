package buzz.binge.mobile.screenX.tvod

/**
 * Implemented by the screen listing the customer's TVOD packs; the list adapter calls it with the
 * subscription id once the user confirms unsubscribing.
 */
interface TvodSubscribePackListInterface {
    fun unSubscribe(id: Int)
}
