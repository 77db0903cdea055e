/*
 * Callback contract that delivers device data as plain and encoded strings, or an exception.
 */
package com.cashfree.device_intelligence_core.callback

interface DataFetchCallback {
    fun onDataFetched(deviceData: String, encodedDeviceData: String)
    fun onError(exception: Exception)
}
