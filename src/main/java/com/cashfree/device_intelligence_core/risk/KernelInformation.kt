/*
 * Returns the os.version system property; !! throws NullPointerException if it is unset.
 */
package com.cashfree.device_intelligence_core.risk

class KernelInformation {
    companion object {
        fun getKernelInfo(): String {
            return System.getProperty("os.version")!!
        }
    }
}
