/*
 * Reads the connected Wi-Fi network's SSID and BSSID and returns them as a JSON string. If either
 * permission is missing, or the connection info gives a null SSID or BSSID, it returns a JSON
 * object holding only an Error message.
 */
package com.cashfree.device_intelligence_core.risk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import org.json.JSONObject

class WifiAccessIdInformation {
    companion object {
        fun getWifiAccessInfo(context: Context): String {
            // Both the Wi-Fi state and fine location permissions must be granted. If either is
            // missing, the method returns the permission error without calling WifiManager.
            return if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiInfo = wifiManager.connectionInfo

                val ssid = wifiInfo.ssid
                val bssid = wifiInfo.bssid

                // Each missing-data case yields the same generic error, and no partial result is
                // returned.
                if (ssid != null && bssid != null) {
                    JSONObject().apply {
                        put("SSID", ssid)
                        put("BSSID", bssid)
                    }.toString()
                } else {
                    JSONObject().apply {
                        put("Error", "Wi-Fi information is not available")
                    }.toString()
                }
            } else {
                JSONObject().apply {
                    put("Error", "Required permissions are not granted")
                }.toString()
            }
        }
    }
}
