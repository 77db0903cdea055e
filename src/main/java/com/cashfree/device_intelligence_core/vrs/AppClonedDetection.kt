/*
 * Decides whether the app runs as a clone. It checks, in order, the running package name and data
 * directory against CFDIAppClonedDetection's indicator strings, then the process name's suffix,
 * then a caller-given package name against the running one. The first check that hits returns
 * true.
 */
package com.cashfree.device_intelligence_core.vrs

import android.app.Application
import android.content.Context
import android.os.Build
import com.cashfree.device_intelligence_core.utils.CFDIAppClonedDetection

class AppClonedDetection {
    companion object {
        /**
         * A null packageName skips the check against the running package.
         */
        fun isAppCloned(context: Context, packageName: String?): Boolean {
            val runningPackage = context.packageName
            // A null dataDir becomes empty, so the indicator check still runs on the package name
            // alone.
            val dataDir = context.applicationInfo.dataDir ?: ""
            if (CFDIAppClonedDetection.CLONED_INDICATORS.any { runningPackage.contains(it) || dataDir.contains(it) }) {
                return true
            }
            // The process name can be read from API 28 on.
            val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName() ?: "" else ""
            if (processName.endsWith(CFDIAppClonedDetection.CLONED_PROCESS_SUFFIX) ||
                processName.endsWith(CFDIAppClonedDetection.PARALLEL_PROCESS_SUFFIX)) {
                return true
            }
            return packageName != null && packageName != runningPackage
        }
    }
}
