package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.cashfree.device_intelligence_core.utils.X64Hash128

/**
 * Generates a unique visitor ID for Android devices by combining various device-specific characteristics.
 *
 * This class combines the Android device ID with other device-specific information
 * such as the device model, manufacturer, and hardware identifier to create a unique identifier.
 * The combined string is then hashed to produce a consistent and unique visitor ID.
 *
 */
class VisitorId {
    companion object {
        /**
         * Generates a unique visitor ID for the current Android device.
         *
         * @param context The application context used to access system services and resources.
         * @return A hashed string representing the unique visitor ID.
         */
        fun getVisitorId(context: Context): String {
            // Retrieve the unique Android ID for this device
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown_device_id"

            // Get device-specific information
            val deviceModel = Build.MODEL ?: "unknown_model"
            val manufacturer = Build.MANUFACTURER ?: "unknown_manufacturer"
            val hardware = Build.HARDWARE ?: "unknown_hardware"

            // Combine all the information into a single string
            val rawId = "$androidId|$deviceModel|$manufacturer|$hardware"

            // Hash the combined string to generate the final visitor ID
            return X64Hash128.hash(rawId)
        }
    }
}
