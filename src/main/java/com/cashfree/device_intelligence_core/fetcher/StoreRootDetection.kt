package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.vrs.RootDetection
import java.util.concurrent.ConcurrentHashMap

suspend fun storeRootDetection(
    deviceDataMap: ConcurrentHashMap<String, Any>,
    fetchData: CFDIFetchData
) {
    // Needs the context from fetchData. The result is stored directly under "root_detection".
    deviceDataMap["root_detection"] = RootDetection.isDeviceRooted(fetchData.context)
}
