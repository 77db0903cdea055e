/*
 * Returns the network operator name and SIM country ISO from the TelephonyManager as a JSONObject,
 * using "Unknown" for null values.
 */
package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.telephony.TelephonyManager

import org.json.JSONObject

class CarrierInformation {
    companion object {
        fun getBasicCarrierInfo(context: Context): JSONObject {
            val json = JSONObject()
            val telephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // An empty string is not null, so it is stored as is.
            val carrierName = telephonyManager.networkOperatorName ?: "Unknown"
            val simCountryIso = telephonyManager.simCountryIso ?: "Unknown"

            json.put("carrierName", carrierName)
            json.put("simCountryIso", simCountryIso)
            return json
        }
    }
}
