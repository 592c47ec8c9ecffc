package livelocation

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import geo.Coordinates
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun hasLocationPermission(context: Context) =
    listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

/**
 * The newest location that the device's location providers know; null without location permission
 * or while no provider knows one.
 */
fun lastKnownLocation(context: Context): Coordinates? {
    if (!hasLocationPermission(context)) return null
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    return try {
        locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?.let { Coordinates(it.latitude, it.longitude) }
    } catch (e: SecurityException) {
        null
    }
}

/**
 * Where the device is: the newest known location at once, then each one the providers report, at
 * most every [intervalMillis]. Ends at once without location permission.
 */
fun deviceLocations(context: Context, intervalMillis: Long): Flow<Coordinates> = callbackFlow {
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val listener = LocationListener { trySend(Coordinates(it.latitude, it.longitude)) }
    try {
        if (!hasLocationPermission(context)) throw SecurityException()
        lastKnownLocation(context)?.let { trySend(it) }
        locationManager.getProviders(true).forEach {
            locationManager.requestLocationUpdates(it, intervalMillis, 0f, listener, Looper.getMainLooper())
        }
    } catch (e: SecurityException) {
        close()
    }
    awaitClose { locationManager.removeUpdates(listener) }
}
