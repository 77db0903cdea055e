package com.cashfree.device_intelligence_core.vrs

import android.content.Context
import android.location.Location
import android.os.Build

class GeoLocationSpoofing {
    companion object {
        /**
         * Checks the given location, else the last known one of the given provider, else the
         * device's best last known location. No location, or no permission, gives false.
         */
        fun detectGeoLocationSpoofing(context: Context, location: Location?, provider: String?): Boolean {
            // A passed-in location wins over any lookup, and the provider is then ignored.
            val checked = location ?: LocationHelper.lastKnownLocation(context, provider) ?: return false
            // isMock replaced isFromMockProvider in API 31. Both report a location set by a mock
            // provider.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                checked.isMock
            } else {
                @Suppress("DEPRECATION")
                checked.isFromMockProvider
            }
        }
    }
}
