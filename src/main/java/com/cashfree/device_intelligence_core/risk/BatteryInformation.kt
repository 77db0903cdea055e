/*
 * Reads the sticky battery broadcast and turns it into a JSONObject holding percentage, charging
 * state, plug type, health and temperature. Each extra is read with a default of -1, and a null
 * Intent also yields -1, so every later step works on a plain Int.
 */
package com.cashfree.device_intelligence_core.risk

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

import org.json.JSONObject

class BatteryInformation {
    companion object {
        fun getBatteryInfo(context: Context) : JSONObject{
            // A null receiver registers nothing; the call only returns the current sticky
            // ACTION_BATTERY_CHANGED Intent, or null if there is none.
            val batteryStatus: Intent? = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

            // Level is multiplied by 100 before the integer division, e.g. level 45 and scale 50
            // give 4500 / 50 = 90; with no Intent both values are -1, giving 100.
            val batteryPercentage = (batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1) * 100 /
                    (batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1)

            val status = batteryStatus?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1
            // A full battery also counts as charging.
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL

            val chargePlug = batteryStatus?.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) ?: -1
            // Only AC and USB get names; any other plug value, including the -1 default, becomes
            // "None".
            val chargeType = when (chargePlug) {
                BatteryManager.BATTERY_PLUGGED_AC -> "AC"
                BatteryManager.BATTERY_PLUGGED_USB -> "USB"
                else -> "None"
            }

            val health = batteryStatus?.getIntExtra(BatteryManager.EXTRA_HEALTH, -1) ?: -1
            val batteryHealth = when (health) {
                BatteryManager.BATTERY_HEALTH_GOOD -> "Good"
                BatteryManager.BATTERY_HEALTH_OVERHEAT -> "Overheat"
                BatteryManager.BATTERY_HEALTH_DEAD -> "Dead"
                BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> "Over Voltage"
                BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE -> "Unspecified Failure"
                BatteryManager.BATTERY_HEALTH_COLD -> "Cold"
                else -> "Unknown"
            }

            val temperature = batteryStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) ?: -1
            // E.g. 315 becomes 31.5; a missing reading's -1 becomes -0.1.
            val batteryTemperature = temperature / 10.0  // Temperature is in tenths of a degree Celsius

            val json = JSONObject()
            json.put("batteryPercentage", batteryPercentage)
            json.put("isCharging", isCharging)
            json.put("chargeType", chargeType)
            json.put("batteryHealth", batteryHealth)
            json.put("batteryTemperature", batteryTemperature)
            return json
        }

    }
}
