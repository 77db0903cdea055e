/*
 * Stores the Frida check result, without string conversion, under "frida_detection" in the given
 * map.
 */
package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.vrs.FridaDetection

suspend fun fetchFridaDetection(deviceDataMap: MutableMap<String, Any>) {
    deviceDataMap["frida_detection"] = FridaDetection.isFridaDetected()
}
