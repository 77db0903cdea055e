package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.CpuInformation
import java.util.concurrent.ConcurrentHashMap

suspend fun storeCpuInfo(deviceDataMap: ConcurrentHashMap<String, Any>) {
    // Converted to a string before storing, like the boot info entry.
    deviceDataMap["cpu_info"] = CpuInformation.cpuInfo().toString()
}
