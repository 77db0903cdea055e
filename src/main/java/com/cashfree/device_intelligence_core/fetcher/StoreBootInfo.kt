/*
 * Writes the boot information, converted with toString, into the shared map under "boot_info".
 */
package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.BootInformation

suspend fun fetchBootInfo(deviceDataMap: MutableMap<String, Any>) {
    deviceDataMap["boot_info"] = BootInformation.getBootInfo().toString()
}
