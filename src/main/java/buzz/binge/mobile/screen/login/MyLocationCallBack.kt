package buzz.binge.mobile.screen.login

/**
 * Receives the last known position found by MyLocation; both values are null when none is known.
 */
interface MyLocationCallBack {
    fun myLastLocation(latitude: Double?, longitude: Double?)
}
