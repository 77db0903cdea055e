/*
 * Stores the CPU information as its string form under "cpu_info" in the given map.
 */
package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.CpuInformation

suspend fun fetchCpuInfo(deviceDataMap: MutableMap<String, Any>) {
    deviceDataMap["cpu_info"] = CpuInformation.cpuInfo().toString()
}
