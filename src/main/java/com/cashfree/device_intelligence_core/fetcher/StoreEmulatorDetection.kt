package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.vrs.EmulatorDetection
import java.util.concurrent.ConcurrentHashMap

suspend fun storeEmulatorDetection(deviceDataMap: ConcurrentHashMap<String, Any>) {
    // The value is stored as returned. ConcurrentHashMap rejects null values, so a null result
    // would throw.
    deviceDataMap["emulator_detection"] = EmulatorDetection.isEmulator()
}
