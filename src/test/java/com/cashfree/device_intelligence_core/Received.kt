/*
 * Shared test helpers. Received stores either the data pair or the error and releases a latch, so
 * a test can block until the library calls back. collect and fetchUpdated wrap initialize and
 * fetchUpdatedData around a Received and wait on it.
 */
package com.cashfree.device_intelligence_core

import com.cashfree.device_intelligence_core.callback.DataFetchCallback
import com.cashfree.device_intelligence_core.model.CFDIOptions
import com.cashfree.device_intelligence_core.model.DeviceIntelligenceConfig
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** Keys of the collectors that run whatever the options. */
val ALWAYS_ON_KEYS = listOf(
    "visitor_id", "app_device_info", "audio_info", "battery_info", "boot_info", "carrier_info", "cpu_info",
    "kernel_version", "local_language_info", "local_time_zone_info", "network_info", "screen_brightness_info",
    "screen_resolution_info", "screen_uptime_info", "storage_info",
    "root_detection", "emulator_detection", "frida_detection", "app_cloned_detection", "factory_reset_detection"
)

/** A callback that a test waits on. */
class Received : DataFetchCallback {
    // The latch has one count, so whichever callback comes first releases await.
    private val done = CountDownLatch(1)
    var deviceData: String? = null
    var encodedDeviceData: String? = null
    var error: Exception? = null

    override fun onDataFetched(deviceData: String, encodedDeviceData: String) {
        this.deviceData = deviceData
        this.encodedDeviceData = encodedDeviceData
        done.countDown()
    }

    override fun onError(exception: Exception) {
        error = exception
        done.countDown()
    }

    // Fails the test if neither callback arrives within 30 seconds. It returns this, so calls can
    // chain.
    fun await(): Received = apply { assertTrue("no callback", done.await(30, TimeUnit.SECONDS)) }

    // Reading payload after onError throws an AssertionError with that exception as its cause.
    val payload: JSONObject get() = JSONObject(deviceData ?: throw AssertionError("error instead of data", error))
}

/** Runs initialize with a callback, as a host app does, and returns the payload. */
fun collect(options: CFDIOptions = CFDIOptions(overallTimeout = 10_000L), packageName: String? = null): JSONObject {
    val received = Received()
    CFDeviceIntelligence.initialize(DeviceIntelligenceConfig(RuntimeEnvironment.getApplication(), options, packageName), received)
    return received.await().payload
}

/**
 * Unlike collect, this returns the Received itself, so a test can inspect an error as well as
 * data.
 */
fun fetchUpdated(options: CFDIOptions?): Received = Received().also { CFDeviceIntelligence.fetchUpdatedData(options, it) }.await()
