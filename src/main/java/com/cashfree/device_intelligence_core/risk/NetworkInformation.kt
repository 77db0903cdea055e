/*
 * Builds a connectivity JSONObject from the ConnectivityManager: the active NetworkInfo gives
 * isConnected and networkType, and on API 23 and up the active network's capabilities add internet
 * and VPN flags.
 */
package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import org.json.JSONObject

class NetworkInformation {

    companion object {
        fun getBasicNetworkInfo(context : Context) : JSONObject{
            val json = JSONObject()

            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // With no active network, isConnected is false and networkType is omitted.
            json.put("isConnected",activeNetwork?.isConnectedOrConnecting ?: false)
            if (activeNetwork != null) {
                json.put("networkType",activeNetwork.typeName)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // When getNetworkCapabilities returns null, both capability keys are left out.
                capabilities?.let {
                    json.put("hasInternetCapability",it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
                    json.put("isConnectedToVpn",it.hasTransport(NetworkCapabilities.TRANSPORT_VPN))
                }
            }

            return json
        }
    }
}
