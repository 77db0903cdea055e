/*
 * Settings read by CFDIFetchData: the overall wait in milliseconds and which optional probes to
 * launch.
 */
package com.cashfree.device_intelligence_core.model

class CFDIOptions @JvmOverloads constructor(
    var overallTimeout: Long = 300L,
    var userIp: Boolean = false,
    var wifiAccessIdInfo: Boolean = false,
    var geoLocationSpoofing: Boolean = false,
    var promiseDeviceData: Boolean = false
)
