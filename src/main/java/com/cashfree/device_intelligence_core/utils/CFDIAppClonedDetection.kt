/*
 * Holds fixed string markers, including two process-name suffixes that begin with a colon.
 */
package com.cashfree.device_intelligence_core.utils

object CFDIAppClonedDetection {
    val CLONED_INDICATORS = listOf("_999", "parallel", "_dual")
    const val CLONED_PROCESS_SUFFIX = ":cloned"
    const val PARALLEL_PROCESS_SUFFIX = ":parallel"
}
