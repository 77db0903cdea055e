/*
 * Stores the app setup result from FactoryResetInfo, unconverted, under "factory_reset_detection"
 * in the map.
 */
package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.vrs.FactoryResetInfo

suspend fun fetchFactoryResetDetection(deviceDataMap: MutableMap<String, Any>) {
    deviceDataMap["factory_reset_detection"] =
        FactoryResetInfo.getAppSetupInfo()
}
