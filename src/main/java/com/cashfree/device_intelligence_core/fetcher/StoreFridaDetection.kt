package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.vrs.FridaDetection
import java.util.concurrent.ConcurrentHashMap

suspend fun storeFridaDetection(deviceDataMap: ConcurrentHashMap<String, Any>) {
    // The detection result is stored directly under "frida_detection".
    deviceDataMap["frida_detection"] = FridaDetection.isFridaDetected()
}
