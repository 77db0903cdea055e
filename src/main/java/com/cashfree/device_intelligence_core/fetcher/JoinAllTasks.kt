/*
 * Suspends the caller until every job in the list has finished.
 */
package com.cashfree.device_intelligence_core.fetcher

import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

suspend fun joinAllTasks(tasks: List<Job>) {
    tasks.joinAll()
}
