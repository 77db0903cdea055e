package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.vrs.FactoryResetInfo
import java.util.concurrent.ConcurrentHashMap

suspend fun storeFactoryResetDetection(deviceDataMap: ConcurrentHashMap<String, Any>) {
    // The app setup info is stored unconverted. A null value would throw here.
    deviceDataMap["factory_reset_detection"] =
        FactoryResetInfo.getAppSetupInfo()
}
