package com.cashfree.device_intelligence_core.vrs

import android.os.Environment

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class FactoryResetInfo {
    companion object {
        /**
         * The user's shared storage is laid out when the device's user data is set up and is wiped
         * by a factory reset, so its time is taken as the setup time.
         */
        fun getAppSetupInfo(): String {
            val setupTime = Environment.getExternalStorageDirectory().lastModified()
            // lastModified is 0 when the directory can't be read.
            if (setupTime == 0L) {
                return JSONObject().apply {
                    put("Error", "Setup time is not available")
                }.toString()
            }
            // Formatted in the device's default time zone and locale, so the same instant reads
            // differently on other devices.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return JSONObject().apply {
                put("setupTime", sdf.format(Date(setupTime)))
                // Whole days, rounded down: 36 hours since setup gives 1. A clock set earlier than
                // the setup time gives a negative count.
                put("daysSinceSetup", TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - setupTime))
            }.toString()
        }
    }
}
