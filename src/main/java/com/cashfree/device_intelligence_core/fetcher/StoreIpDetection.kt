/*
 * Requests IP addresses through the shared API service and stores the response's ip field, or a
 * failure message when null, under "ip_detection".
 */
package com.cashfree.device_intelligence_core.fetcher

import android.util.Log
import com.cashfree.device_intelligence_core.service.RetrofitInstance

suspend fun fetchIPDetection(deviceDataMap: MutableMap<String, Any>) {
    try {
        val response = RetrofitInstance.apiService.getIpAddresses()
        val ipAddresses = response.ip ?: "Failed to fetch IP"
        deviceDataMap["ip_detection"] = ipAddresses
    } catch (e: Exception) {
        Log.e("CFDeviceIntelligence", "Failed to fetch IP: ${e.localizedMessage}")
    }
}
