package buzz.binge.mobile.screen.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import java.util.Locale

/**
 * Finds the device's last known position for an activity that implements MyLocationCallBack.
 * Without the location permission it asks for it under PERMISSION_ID; the activity calls
 * getLastLocation again when the permission is granted.
 */
class MyLocation(private val activity: Activity) {

    val PERMISSION_ID: Int = 42

    fun getLastLocation() {
        if (!checkPermissions()) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_ID
            )
            return
        }
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var last: Location? = null
        try {
            for (provider in locationManager.getProviders(true)) {
                val location = locationManager.getLastKnownLocation(provider) ?: continue
                if (last == null || location.time > last.time) last = location
            }
        } catch (ex: SecurityException) {
            ex.printStackTrace()
        }
        (activity as? MyLocationCallBack)?.myLastLocation(last?.latitude, last?.longitude)
    }

    /**
     * Returns (country name, ISO country code) of the place at the given position, or null when
     * the geocoder knows no address there.
     */
    fun getCountryInfoFromLatLong(latitude: Double, longitude: Double): Pair<String?, String?>? {
        val address = Geocoder(activity, Locale.getDefault())
            .getFromLocation(latitude, longitude, 1)?.firstOrNull() ?: return null
        return Pair(address.countryName, address.countryCode)
    }

    private fun checkPermissions(): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    companion object {
        const val LOCATION_ERROR_MSG = "LOCATION_ERROR_MSG"
    }
}
