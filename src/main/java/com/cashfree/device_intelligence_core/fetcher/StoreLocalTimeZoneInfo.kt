package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.LocalTimeZoneInformation
import java.util.concurrent.ConcurrentHashMap

suspend fun storeLocalTimeZoneInfo(deviceDataMap: ConcurrentHashMap<String, Any>) {
    // Converted with toString, so the entry is always a non-null string.
    deviceDataMap["local_time_zone_info"] =
        LocalTimeZoneInformation.getLocalTimezoneInfo().toString()
}
