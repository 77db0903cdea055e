/*
 * Checks how initialize and fetchUpdatedData shape the payload. A default run must hold every
 * always-on key plus a matching Base64 copy. fetchUpdatedData must keep flags an earlier
 * initialize switched on while taking its new timeout. A 1 ms overall timeout must cut collection
 * short unless promiseDeviceData is set.
 */
package com.cashfree.device_intelligence_core

import android.util.Base64
import com.cashfree.device_intelligence_core.model.CFDIOptions
import com.cashfree.device_intelligence_core.model.DeviceIntelligenceConfig
import com.cashfree.device_intelligence_core.service.RetrofitInstance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.IpServiceStub

@RunWith(RobolectricTestRunner::class)
class PayloadTest {
    @Test
    fun initializeDeliversEveryAlwaysOnKeyAndItsBase64() {
        val received = Received()
        CFDeviceIntelligence.initialize(DeviceIntelligenceConfig(RuntimeEnvironment.getApplication(), CFDIOptions(overallTimeout = 10_000L)), received)
        val payload = received.await().payload

        ALWAYS_ON_KEYS.forEach { assertTrue(it, payload.has(it)) }
        // encodedDeviceData must be the NO_WRAP Base64 of deviceData, byte for byte.
        assertEquals(received.deviceData, String(Base64.decode(received.encodedDeviceData, Base64.NO_WRAP)))
    }

    @Test
    fun fetchUpdatedDataOnlyWidensFlagsAndReplacesTheTimeout() {
        val ipService = IpServiceStub()
        RetrofitInstance.baseUrl = ipService.baseUrl
        try {
            CFDeviceIntelligence.initialize(DeviceIntelligenceConfig(RuntimeEnvironment.getApplication(), CFDIOptions(overallTimeout = 10_000L, userIp = true)))
            // initialize without a callback sets its fields on a background coroutine
            Thread.sleep(500)

            // userIp = false here does not drop ip_detection, because the userIp = true from
            // initialize stays in effect.
            val widened = fetchUpdated(CFDIOptions(overallTimeout = 10_000L, userIp = false)).payload
            assertTrue(widened.has("ip_detection"))
            ALWAYS_ON_KEYS.forEach { assertTrue(it, widened.has(it)) }

            val shortened = fetchUpdated(CFDIOptions(overallTimeout = 1L)).payload
            // With a 1 ms timeout fewer collectors finish, so the payload holds fewer keys.
            assertTrue(shortened.length() < widened.length())
        } finally {
            ipService.stop()
        }
    }

    @Test
    fun overallTimeoutBoundsTheFetchUnlessDataIsPromised() {
        val bounded = collect(CFDIOptions(overallTimeout = 1L))
        assertTrue(bounded.length() < ALWAYS_ON_KEYS.size)

        // promiseDeviceData makes the fetch deliver every always-on key despite the 1 ms timeout.
        val promised = collect(CFDIOptions(overallTimeout = 1L, promiseDeviceData = true))
        ALWAYS_ON_KEYS.forEach { assertTrue(it, promised.has(it)) }
    }
}
