package com.cashfree.device_intelligence_core.fetcher

import android.content.Context
import android.util.Base64
import com.cashfree.device_intelligence_core.model.CFDIOptions
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Returns a data string and a Base64 message. On failure the first value is always "{}".
 */
fun fetchDataWithHardTimeout(
    context: Context,
    options: CFDIOptions,
    packageName: String?
): Pair<String, String> {
    val executor = Executors.newSingleThreadExecutor()

    try {
        val future = executor.submit(
            Callable<Pair<String, String>> {
                // Blocks the worker thread until the coroutine finishes, so the Callable can
                // return its result directly.
                runBlocking(Dispatchers.IO) {
                    CFDIFetchData(context, options, packageName).initialize()
                }
            }
        )

        try {
            return future.get()
        } catch (timeout: TimeoutException) {
            future.cancel(true)
            return Pair("{}", "T3BlcmF0aW9uIHRpbWVkIG91dA==")
        }
    } catch (e: Exception) {
        // NO_WRAP keeps the message on one line. A null message becomes an empty string.
        return Pair(
            "{}",
            Base64.encodeToString((e.message ?: "").toByteArray(), Base64.NO_WRAP)
        )
    }
}
