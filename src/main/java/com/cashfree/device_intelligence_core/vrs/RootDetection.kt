package com.cashfree.device_intelligence_core.vrs

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import java.io.File

class RootDetection {
    companion object {
        // Places where an su binary is usually installed on a rooted device
        private val suPaths = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
            "/su/bin/su"
        )

        // Root manager apps
        private val rootPackages = listOf(
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.noshufou.android.su", "com.thirdparty.superuser", "com.kingroot.kinguser"
        )

        fun isDeviceRooted(context: Context): Boolean {
            // Release builds are signed with release-keys; test-keys means a custom or debug build.
            if (Build.TAGS?.contains("test-keys") == true) return true
            // Only existence is checked. The file is neither run nor tested for being executable.
            if (suPaths.any { File(it).exists() }) return true
            // From Android 11, package visibility rules can hide an installed root manager from
            // getPackageInfo, so it reads as absent.
            return rootPackages.any { isInstalled(context.packageManager, it) }
        }

        private fun isInstalled(packageManager: PackageManager, packageName: String): Boolean {
            return try {
                // Flag 0 asks for no extra details, since only the lookup's success matters.
                packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
    }
}
