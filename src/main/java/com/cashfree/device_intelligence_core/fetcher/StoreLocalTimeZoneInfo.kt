/*
 * Stores the local time zone information, converted with toString, under "local_time_zone_info" in
 * the given map.
 */
package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.LocalTimeZoneInformation

suspend fun fetchLocalTimeZoneInfo(deviceDataMap: MutableMap<String, Any>) {
    deviceDataMap["local_time_zone_info"] =
        LocalTimeZoneInformation.getLocalTimezoneInfo().toString()
}
