package com.cashfree.device_intelligence_core.risk

import android.os.SystemClock

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class BootInformation {

    companion object {
        fun getBootInfo(): JSONObject {

            val elapsedRealtime = SystemClock.elapsedRealtime()

            // Convert to seconds, minutes, hours, etc.
            val seconds = elapsedRealtime / 1000
            // Each unit is truncated from the one before, and the format prints remainders. For
            // example, 90061000 ms gives 1 day, 1 hour, 1 minute, 1 second.
            val minutes = seconds / 60
            val hours = minutes / 60
            val days = hours / 24

            // Format the uptime
            val uptime = String.format("%d days, %d hours, %d minutes, %d seconds",
                days, hours % 24, minutes % 60, seconds % 60)

            // Calculate system boot time in milliseconds since 1970
            val bootTime = System.currentTimeMillis() - elapsedRealtime

            // Convert boot time to a readable format
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // Boot time is wall clock minus elapsed time, so changing the system clock moves it.
            // It is formatted in the default locale and time zone.
            val bootTimeFormatted = sdf.format(Date(bootTime))

            val json = JSONObject()
            json.put("uptime", uptime)
            json.put("bootTime", bootTimeFormatted)
            return json
        }
    }
}
