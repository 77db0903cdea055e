/*
 * Runs the root check with the supplied Context and records its result in the shared device data
 * map without converting it.
 */
package com.cashfree.device_intelligence_core.fetcher

import android.content.Context
import com.cashfree.device_intelligence_core.vrs.RootDetection

suspend fun fetchRootDetection(
    deviceDataMap: MutableMap<String, Any>,
    context: Context
) {
    // The result is stored directly under "root_detection".
    deviceDataMap["root_detection"] = RootDetection.isDeviceRooted(context)
}
