package com.cashfree.device_intelligence_core

import com.cashfree.device_intelligence_core.model.CFDIOptions
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alone in its class: surefire gives each class a fresh JVM, so nothing has initialized yet. */
@RunWith(RobolectricTestRunner::class)
class BeforeInitializeTest {
    @Test
    fun fetchUpdatedDataBeforeInitializeReachesOnError() {
        // No config was given yet, so the fetch must end in onError rather than deliver data.
        val received = fetchUpdated(CFDIOptions(userIp = true))
        assertNotNull(received.error)
        assertNull(received.deviceData)
    }
}
