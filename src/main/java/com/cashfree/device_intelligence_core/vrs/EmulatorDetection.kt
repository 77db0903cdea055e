/*
 * Reports an emulator when a build field equals a known emulator value, the fingerprint holds an
 * emulator keyword, or a listed emulator file exists. Checks run in that order and stop at the
 * first hit.
 */
package com.cashfree.device_intelligence_core.vrs

import android.os.Build
import com.cashfree.device_intelligence_core.utils.CFDIEmulatorIdentifiers

import java.io.File

class EmulatorDetection {
    companion object {
        fun isEmulator(): Boolean {
            // Whole values only: generic entries such as "sdk" match real devices as substrings.
            val builds = CFDIEmulatorIdentifiers.knownEmulatorBuilds
            if (listOf(Build.PRODUCT, Build.MODEL, Build.DEVICE, Build.BOARD, Build.BRAND).any { it in builds }) return true
            if (Build.MANUFACTURER in CFDIEmulatorIdentifiers.knownEmulatorManufacturers) return true
            if (Build.HARDWARE in CFDIEmulatorIdentifiers.knownEmulatorHardware) return true
            // The fingerprint is matched by substring, unlike the fields above, and a null one is
            // read as empty.
            val fingerprint = Build.FINGERPRINT ?: ""
            if (CFDIEmulatorIdentifiers.knownEmulatorFingerprintKeywords.any { fingerprint.contains(it) }) return true
            return CFDIEmulatorIdentifiers.qemuFiles.any { File(it).exists() }
        }
    }
}
