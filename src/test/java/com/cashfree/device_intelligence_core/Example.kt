/*
 * Runs the library end to end the way a host app would. It points the IP lookup at a local stub,
 * initializes with several optional collectors on, prints whatever the callback reports, then
 * stops the stub. It asserts nothing and is for looking at real output.
 */
package com.cashfree.device_intelligence_core

import android.app.Application
import com.cashfree.device_intelligence_core.callback.DataFetchCallback
import com.cashfree.device_intelligence_core.model.CFDIOptions
import com.cashfree.device_intelligence_core.model.DeviceIntelligenceConfig
import com.cashfree.device_intelligence_core.service.RetrofitInstance
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.IpServiceStub

/**
 * The library's start: does the host app's part, with Robolectric's application as the Context.
 * Run it with `mvn test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val context: Application = RuntimeEnvironment.getApplication()
        val ipService = IpServiceStub()
        // This must be set before initialize: apiService builds a new Retrofit from baseUrl on
        // each use.
        RetrofitInstance.baseUrl = ipService.baseUrl

        val options = CFDIOptions(overallTimeout = 10_000L, userIp = true, wifiAccessIdInfo = true, geoLocationSpoofing = true)
        val done = CountDownLatch(1)
        CFDeviceIntelligence.initialize(DeviceIntelligenceConfig(context, options, context.packageName), object : DataFetchCallback {
            override fun onDataFetched(deviceData: String, encodedDeviceData: String) {
                println(deviceData)
                println(encodedDeviceData)
                done.countDown()
            }

            override fun onError(exception: Exception) {
                println("Error: $exception")
                done.countDown()
            }
        })
        // The result of await is ignored, so a callback that never comes just ends the run after
        // 30 seconds.
        done.await(30, TimeUnit.SECONDS)
        ipService.stop()
    }
}
