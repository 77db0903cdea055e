package com.cashfree.device_intelligence_core

import android.content.Context
import com.cashfree.device_intelligence_core.callback.DataFetchCallback
import com.cashfree.device_intelligence_core.fetcher.CFDIFetchData
import com.cashfree.device_intelligence_core.fetcher.fetchDataWithHardTimeout
import com.cashfree.device_intelligence_core.model.CFDIOptions
import com.cashfree.device_intelligence_core.model.DeviceIntelligenceConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CFDeviceIntelligence {
    /**
     * lateinit: calling fetchUpdatedData before initialize makes fetchDeviceData throw on this
     * access, which reaches callback.onError.
     */
    private lateinit var context: Context
    private var packageName: String? = null
    private var options: CFDIOptions = CFDIOptions()

    /**
     * Initialize the SDK with the given configuration
     * @param config The configuration for initialization
     */
    fun initialize(config: DeviceIntelligenceConfig) {
        // Nullable callback - set to null explicitly or omit it
        initialize(config, null)
    }

    /**
     * Initialize the SDK with the given configuration and callback
     * @param config The configuration for initialization
     * @param callback Callback to handle the device data when ready
     */
    fun initialize(config: DeviceIntelligenceConfig, callback: DataFetchCallback?) {
        // Each call starts a new scope that nothing cancels, so concurrent initialize and
        // fetchUpdatedData calls can interleave their writes to the shared fields.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                performInitialization(config)
                // Only fetch data if callback is provided
                callback?.let {
                    // Initialization runs first in the same coroutine so the fetch sees the new
                    // context, options and package name.
                    val (deviceData, encodedDeviceData) = fetchDeviceData()
                    it.onDataFetched(deviceData, encodedDeviceData)
                }
            } catch (e: Exception) {
                // Without a callback, errors from initialization or fetching are dropped silently.
                callback?.onError(e)
            }
        }
    }

    /**
     * Internal function to fetch device data based on options
     * @return Pair of deviceData and encodedDeviceData
     */
    private suspend fun fetchDeviceData(): Pair<String, String> {
        return withContext(Dispatchers.IO) {
            // When promiseDeviceData is false the hard-timeout fetcher is used; otherwise
            // CFDIFetchData is awaited.
            if (!options.promiseDeviceData) {
                // Use hard timeout approach
                fetchDataWithHardTimeout(context, options, packageName)
            } else {
                // Use the suspending initializer
                val fetchData = CFDIFetchData(context, options, packageName)
                fetchData.initialize()
            }
        }
    }

    private fun performInitialization(config: DeviceIntelligenceConfig) {
        // applicationContext is kept rather than the caller's context so the singleton does not
        // hold an Activity.
        this.context = config.context.applicationContext
        this.options = config.options
        this.packageName = config.packageName
    }

    /**
     * Fetch updated device data with new options
     * @param newOptions Updated options
     * @param callback Callback to handle the device data when ready
     */
    fun fetchUpdatedData(newOptions: CFDIOptions? = null, callback: DataFetchCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Update options if provided
                if (newOptions != null) {
                    // Flags are only ever turned on here: a false in newOptions leaves an already
                    // enabled flag set, so options can only widen across calls.
                    if (newOptions.wifiAccessIdInfo) {
                        this@CFDeviceIntelligence.options.wifiAccessIdInfo = true
                    }
                    if (newOptions.geoLocationSpoofing) {
                        this@CFDeviceIntelligence.options.geoLocationSpoofing = true
                    }
                    if (newOptions.userIp) {
                        this@CFDeviceIntelligence.options.userIp = true
                    }
                    // Unlike the flags, overallTimeout is copied whenever it differs, so a smaller
                    // value can replace a larger one.
                    if (newOptions.overallTimeout != this@CFDeviceIntelligence.options.overallTimeout) {
                        this@CFDeviceIntelligence.options.overallTimeout = newOptions.overallTimeout
                    }
                    if (newOptions.promiseDeviceData) {
                        this@CFDeviceIntelligence.options.promiseDeviceData = true
                    }
                }

                // Refresh data
                val (deviceData, encodedDeviceData) = fetchDeviceData()
                callback.onDataFetched(deviceData, encodedDeviceData)
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }
}
