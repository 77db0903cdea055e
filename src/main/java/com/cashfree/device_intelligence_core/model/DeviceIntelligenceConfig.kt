/*
 * Bundles a Context with options and an optional package name, with defaults for both.
 */
package com.cashfree.device_intelligence_core.model

import android.content.Context

data class DeviceIntelligenceConfig @JvmOverloads constructor(
    val context: Context,
    val options: CFDIOptions = CFDIOptions(),
    val packageName: String? = null
)
