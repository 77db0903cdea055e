/*
 * Returns the system screen brightness setting through the Context's content resolver, or -1 when
 * that setting is not found.
 */
package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.provider.Settings

class ScreenBrightnessInformation {
    companion object {
        fun getScreenBrightness(context: Context): Int {
            return try {
                Settings.System.getInt(
                    context.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
            } catch (e: Settings.SettingNotFoundException) {
                -1
            }
        }
    }
}
