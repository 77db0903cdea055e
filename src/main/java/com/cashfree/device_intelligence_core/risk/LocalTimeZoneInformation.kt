/*
 * Describes the default time zone as a JSONObject: ID, display name, a signed hh:mm offset and the
 * current time formatted in that zone. The offset uses rawOffset, so it ignores daylight saving,
 * while the Z in currentTime includes it.
 */
package com.cashfree.device_intelligence_core.risk

import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

import org.json.JSONObject

class LocalTimeZoneInformation {


    companion object {
        fun getLocalTimezoneInfo(): JSONObject {

            val calendar = Calendar.getInstance()
            val timeZone = calendar.timeZone
            val timeZoneId = timeZone.id
            val displayName = timeZone.displayName
            val offsetInMillis = timeZone.rawOffset

            // Calculate the offset in hours and minutes
            val offsetHours = offsetInMillis / (1000 * 60 * 60)
            // Minutes keep the offset's sign, e.g. -12600000 ms gives hours -3 and minutes -30,
            // which the abs calls later strip.
            val offsetMinutes = (offsetInMillis / (1000 * 60)) % 60

            // Get the current time and format it
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z")
            dateFormat.timeZone = timeZone
            val currentTime = dateFormat.format(calendar.time)


            val json = JSONObject()
            json.put("timeZoneId", timeZoneId)
            json.put("displayName", displayName)
            // A zone behind UTC gets one leading minus, as in "-03:30".
            json.put("offset", (if (offsetInMillis < 0) "-" else "") + "%02d:%02d".format(abs(offsetHours), abs(offsetMinutes)))
            json.put("currentTime", currentTime)

            return json
        }
    }

}
