/*
 * Describes the processor as a JSONObject from static Build fields and the runtime processor
 * count; cpuHardware, cpuModel and cpuManufacturer repeat device-wide Build values.
 */
package com.cashfree.device_intelligence_core.risk

import android.os.Build

import org.json.JSONObject

class CpuInformation {
    companion object {
        fun cpuInfo(): JSONObject {

            val json = JSONObject()
            json.put("cpuArchitecture", Build.CPU_ABI)
            // All ABIs are joined into one comma-separated string.
            json.put("supportedAbis", Build.SUPPORTED_ABIS.joinToString(", "))
            json.put("numCores", getNumCores())
            json.put("cpuHardware", Build.HARDWARE)

            json.put("cpuModel", Build.MODEL)
            json.put("cpuManufacturer", Build.MANUFACTURER)

            return json
        }

        private fun getNumCores(): Int {
            val runtime = Runtime.getRuntime()
            return runtime.availableProcessors()
        }

    }

}
