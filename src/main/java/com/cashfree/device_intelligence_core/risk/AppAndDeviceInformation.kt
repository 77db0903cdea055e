/*
 * Builds a JSONObject identifying the device: the per-device ANDROID_ID read through the Context's
 * content resolver, plus fixed Build fields for OS version and hardware, with no state kept
 * between calls.
 */
package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.os.Build
import android.provider.Settings

import org.json.JSONObject

class AppAndDeviceInformation {

    companion object {
        fun getBuildInfo(context: Context): JSONObject {
            val json = JSONObject()
            // If ANDROID_ID comes back null, JSONObject.put with a null value removes the key, so
            // deviceId is then absent rather than null.
            json.put("deviceId", Settings.Secure.getString(context.contentResolver , Settings.Secure.ANDROID_ID ))
            json.put("releaseVersion", Build.VERSION.RELEASE)
            json.put("sdkVersion", Build.VERSION.SDK_INT)
            json.put("board", Build.BOARD)
            json.put("bootloader", Build.BOOTLOADER)
            json.put("brand", Build.BRAND)
            json.put("device", Build.DEVICE)
            json.put("hardware", Build.HARDWARE)
            json.put("manufacturer", Build.MANUFACTURER)
            json.put("model", Build.MODEL)
            json.put("product", Build.PRODUCT)
            json.put("serial", Build.SERIAL)

            return json
        }
    }

}
