package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.ScreenUptimeInformation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a suspend function that takes a scope and stores screen uptime in the shared device map.
 */
internal class CFDIFetchDataStoreScreenUptimeInfo2(
    private val deviceDataMap: MutableMap<String, Any>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uptime = ScreenUptimeInformation.getScreenUptimeHours()
        // Overwrites any earlier value under this key, so only the latest reading is kept.
        deviceDataMap["screen_uptime_info"] = uptime
    }
}
