/*
 * Groups fixed lists of build names, manufacturers, hardware names, fingerprint keywords and
 * device file paths. The object holds only values and has no matching logic of its own.
 */
package com.cashfree.device_intelligence_core.utils

object CFDIEmulatorIdentifiers {
    val knownEmulatorBuilds = listOf(
        "google_sdk", "sdk", "sdk_x86", "sdk_gphone64_arm64", "vbox86p",
        "emulator", "simulator", "sdk_google_phone_x86", "generic",
        "goldfish", "ranchu"
    )

    val knownEmulatorManufacturers = listOf("Genymotion", "unknown", "Android", "Andy", "BlueStacks", "Tencent")

    /**
     * "goldfish" and "ranchu" appear both here and in knownEmulatorBuilds.
     */
    val knownEmulatorHardware = listOf(
        "goldfish", "ranchu", "vbox86", "nox", "ttVM_Hdragon"
    )

    val knownEmulatorFingerprintKeywords = listOf(
        "generic", "vbox", "android-build", "goldfish"
    )

    val qemuFiles = listOf(
        "/dev/qemu_pipe",
        "/dev/qemu_trace",
        "/system/bin/qemu-props", "/system/bin/qemu-props",
        "/system/lib/libc_malloc_debug_qemu.so", "/system/lib64/libc_malloc_debug_qemu.so",
        "/sys/qemu_trace"
    )
}
