package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.BootInformation
import java.util.concurrent.ConcurrentHashMap

suspend fun storeBootInfo(deviceDataMap: ConcurrentHashMap<String, Any>) {
    // Stored as a string, so the map holds text rather than the object.
    deviceDataMap["boot_info"] = BootInformation.getBootInfo().toString()
}
