/*
 * Stores the kernel information as returned, without string conversion, under "kernel_version" in
 * the map.
 */
package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.KernelInformation

suspend fun fetchKernelInfo(deviceDataMap: MutableMap<String, Any>) {
    deviceDataMap["kernel_version"] = KernelInformation.getKernelInfo()
}
