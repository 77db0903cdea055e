/*
 * Returns a callback that stores location text, or a failure note when null.
 */
package com.cashfree.device_intelligence_core.fetcher

fun locationCallback(deviceDataMap: MutableMap<String, Any>) = { locationInfo: String? ->
    deviceDataMap["locationInfo"] = locationInfo ?: "Failed to fetch location"
}
