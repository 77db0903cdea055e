package com.cashfree.device_intelligence_core.vrs

import java.io.File

class FridaDetection {
    companion object {
        // Library names that the Frida agent and gadget leave in a process's memory map
        private val fridaLibraries = listOf("frida-agent", "frida-gadget", "libfrida")

        // Where a Frida server is usually pushed
        private val fridaServerFiles = listOf(
            "/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server",
            "/system/bin/frida-server", "/system/xbin/frida-server"
        )

        fun isFridaDetected(): Boolean {
            // A file that can't be read counts as nothing found.
            val maps = try {
                File("/proc/self/maps").readText()
            } catch (e: Exception) {
                ""
            }
            // This is a plain substring match over the whole map, so any path containing a listed
            // name counts.
            if (fridaLibraries.any { maps.contains(it) }) return true
            // A server binary on disk flags the device even when nothing is loaded into this
            // process.
            return fridaServerFiles.any { File(it).exists() }
        }
    }
}
