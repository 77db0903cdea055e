/*
 * Stores the emulator check result, without string conversion, under "emulator_detection" in the
 * map.
 */
package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.vrs.EmulatorDetection

suspend fun fetchEmulatorDetection(deviceDataMap: MutableMap<String, Any>) {
    deviceDataMap["emulator_detection"] = EmulatorDetection.isEmulator()
}
