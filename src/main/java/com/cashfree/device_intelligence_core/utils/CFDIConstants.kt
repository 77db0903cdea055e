package com.cashfree.device_intelligence_core.utils

/**
 * Object containing constant values used throughout the application.
 */
object CFDIConstants {

    /** Preferences name for storing device intelligence related data */
    const val PREFS_NAME = "CFDeviceIntelligence"

    /** Key for storing visitor ID */
    const val KEY_VISITOR_ID = "visitor_id"

    /** Key for storing device information */
    const val KEY_APP_DEVICE_INFO = "app_device_info"

    /** Key for storing IP address information */
    const val KEY_IP_DETECTION = "ip_detection"

    /** Key for storing battery information */
    const val KEY_BATTERY_INFO = "battery_info"

    /** Key for storing cloned app detection results */
    const val KEY_APP_CLONED_DETECTION = "app_cloned_detection"

    /** Key for storing Frida detection results */
    const val KEY_FRIDA_DETECTION = "frida_detection"

    /** Key for storing root detection results */
    const val KEY_ROOT_DETECTION = "root_detection"

    /** Key for storing emulator detection results */
    const val KEY_EMULATOR_DETECTION = "emulator_detection"

    /** Key for storing geo location information */
    const val KEY_GEO_LOCATION_SPOOFING = "geo_location_spoofing"

    /** Key for storing local time zone information */
    const val KEY_LOCAL_TIME_ZONE_INFO = "local_time_zone_info"

    /** Key for storing local language information */
    const val KEY_LOCAL_LANGUAGE_INFO = "local_language_info"

    /** Key for storing screen resolution information */
    const val KEY_SCREEN_RESOLUTION_INFO = "screen_resolution_info"

    /** Key for storing audio context information */
    const val KEY_AUDIO_INFO = "audio_info"

    /** Key for storing uptime information */
    const val KEY_SCREEN_UPTIME_INFO = "screen_uptime_info"

    /** Key for storing carrier information */
    const val KEY_CARRIER_INFO = "carrier_info"

    /** Key for storing CPU information */
    const val KEY_CPU_INFO = "cpu_info"

    /** Key for storing kernel information */
    const val KEY_KERNEL_INFO = "kernel_version"

    /** Key for storing boot information */
    const val KEY_BOOT_INFO = "boot_info"

    /** Key for storing network information */
    const val KEY_NETWORK_INFO = "network_info"

    /** Key for storing Wi-Fi access point information */
    const val KEY_WIFI_ACCESS_ID_INFO = "wifi_access_id_info"

    /** Key for storing screen brightness information */
    const val KEY_SCREEN_BRIGHTNESS_INFO = "screen_brightness_info"

    /** Key for storing factory reset information */
    const val KEY_FACTORY_RESET_DETECTION = "factory_reset_detection"

    /** Key for storing location information */
    const val KEY_LOCATION_INFO = "locationInfo"

    /**
     * This is the preferences key for the JSON built by StorageInformation.getAllStorageInfo.
     */
    const val KEY_STORAGE_INFO = "storage_info"
    /**
     * Base64 encoded string
     */
    const val TIME_OUT_BASE_64_STRING = "T3BlcmF0aW9uIHRpbWVkIG91dA=="
}
