/*
 * Reads the first locale from the Context's resource configuration and returns its language and
 * country codes with their display names as a JSONObject. On API 24 and up it comes from the
 * locale list, and below that from the single deprecated locale field.
 */
package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.os.Build

import java.util.Locale

import org.json.JSONObject

class LocalLanguageInformation {
    companion object {
        fun getLocalLanguageInfo(context: Context): JSONObject {

            // Get the current locale using Configuration
            val currentLocale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // API level 24 and above
                context.resources.configuration.locales[0]!!
            } else {
                // API level 23 and below
                @Suppress("DEPRECATION")
                context.resources.configuration.locale!!
            }

            val languageCode = currentLocale.language
            val countryCode = currentLocale.country
            // Display names are given in the default display locale, e.g. "French" for code "fr"
            // when that locale is English.
            val displayLanguage = currentLocale.displayLanguage
            val displayCountry = currentLocale.displayCountry

            val json = JSONObject()
            json.put("languageCode", languageCode)
            json.put("countryCode", countryCode)
            json.put("displayLanguage", displayLanguage)
            json.put("displayCountry", displayCountry)

            return json
        }
    }
}
