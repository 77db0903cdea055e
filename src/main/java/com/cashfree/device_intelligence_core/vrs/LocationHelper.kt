package com.cashfree.device_intelligence_core.vrs

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat

import org.json.JSONObject

class LocationHelper {
    companion object {
        /**
         * Calls back with the last known location as JSON text, or null without a location
         * permission or a fix.
         */
        fun fetchLocation(context: Context, callback: (String?) -> Unit) {
            val location = lastKnownLocation(context, null)
            callback(location?.let {
                JSONObject().apply {
                    put("latitude", it.latitude)
                    put("longitude", it.longitude)
                    put("accuracy", it.accuracy.toDouble())
                    put("provider", it.provider)
                }.toString()
            })
        }

        /**
         * The last known location of the given provider, or the most accurate one of all enabled
         * providers when it is null. Null without a fine or coarse location permission.
         */
        internal fun lastKnownLocation(context: Context, provider: String?): Location? {
            // Either permission is enough. Checking first keeps getLastKnownLocation from being
            // called without one.
            val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }
            if (!granted) return null
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            return try {
                val providers = if (provider != null) listOf(provider) else locationManager.getProviders(true)
                // The smallest accuracy radius wins: a 5 m fix beats a 40 m one. Providers without
                // a fix are dropped, and none at all gives null.
                providers.mapNotNull { locationManager.getLastKnownLocation(it) }.minByOrNull { it.accuracy }
            } catch (e: SecurityException) {
                null
            }
        }
    }
}
