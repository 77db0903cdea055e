package com.cashfree.device_intelligence_core.fetcher

import com.cashfree.device_intelligence_core.risk.StorageInformation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs as a suspend function that takes a scope and stores storage details in the shared device
 * map.
 */
internal class CFDIFetchDataStoreStorageInfo2(
    private val deviceDataMap: MutableMap<String, Any>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val storageInfo = StorageInformation.getAllStorageInfo()
        // Replaces any previous entry, so only the latest result is kept.
        deviceDataMap["storage_info"] = storageInfo
    }
}
