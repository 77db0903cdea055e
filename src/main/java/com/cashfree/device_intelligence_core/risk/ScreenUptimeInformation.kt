package com.cashfree.device_intelligence_core.risk

import android.os.SystemClock

/**
 * The private constructor means only the companion functions are used.
 */
class ScreenUptimeInformation private constructor() {
    companion object {

        // Returns the milliseconds since boot, not counting time spent in deep sleep
        fun getScreenUptimeMillis(): Long {
            // uptimeMillis stops during deep sleep, so it can be far lower than elapsedRealtime in
            // BootInformation.
            return SystemClock.uptimeMillis()
        }

        // Returns the uptime in seconds
        fun getScreenUptimeSeconds(): Long {
            // Each step truncates. For example, 7199999 ms gives 7199 s, then 119 minutes, then 1
            // hour.
            return getScreenUptimeMillis() / 1000
        }

        // Returns the uptime in minutes
        fun getScreenUptimeMinutes(): Long {
            return getScreenUptimeSeconds() / 60
        }

        // Returns the uptime in hours
        fun getScreenUptimeHours(): Long {
            return getScreenUptimeMinutes() / 60
        }
    }
}
