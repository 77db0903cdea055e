/*
 * Drives the security signals and several device collectors through collect. Between runs it
 * changes Robolectric's Build values, the time zone, the battery broadcast and the Android ID to
 * see each field follow. The flag tests first check the plain Robolectric result.
 */
package com.cashfree.device_intelligence_core

import android.content.Intent
import android.os.BatteryManager
import android.provider.Settings
import com.cashfree.device_intelligence_core.utils.X64Hash128
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild

/** The security signals and the rules of the device collectors. */
@RunWith(RobolectricTestRunner::class)
class SignalsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun emulatorIsFoundByFingerprintOrHardware() {
        assertFalse(collect().getBoolean("emulator_detection"))

        // This emulator-style fingerprint alone must turn the flag on.
        ShadowBuild.setFingerprint("generic/sdk_gphone64_arm64/emu64a:15/AE3A/1:userdebug/dev-keys")
        assertTrue(collect().getBoolean("emulator_detection"))

        // Setting the fingerprint back to a plain value leaves only the goldfish hardware to cause
        // the hit.
        ShadowBuild.setFingerprint("robolectric")
        ShadowBuild.setHardware("goldfish")
        assertTrue(collect().getBoolean("emulator_detection"))
    }

    @Test
    fun rootIsFoundByTestKeys() {
        assertFalse(collect().getBoolean("root_detection"))
        ShadowBuild.setTags("test-keys")
        assertTrue(collect().getBoolean("root_detection"))
    }

    @Test
    fun appIsClonedWhenTheGivenPackageIsNotTheRunningOne() {
        assertFalse(collect(packageName = context.packageName).getBoolean("app_cloned_detection"))
        // A given package that differs from the running one is enough on its own, through the last
        // comparison in isAppCloned.
        assertTrue(collect(packageName = "com.example.original").getBoolean("app_cloned_detection"))
    }

    @Test
    fun factoryResetDetectionHoldsASetupTime() {
        val setup = collect().getJSONObject("factory_reset_detection")
        assertTrue(setup.getString("setupTime").matches(Regex("""\d{4}-\d{2}-\d{2} \d{2}:\d{2}:\d{2}""")))
        // The expected setup time is from the current day, so zero days have passed.
        assertEquals(0, setup.getLong("daysSinceSetup"))
    }

    @Test
    fun timeZoneOffsetBehindUtcIsPaddedWithOneSign() {
        val zone = TimeZone.getDefault()
        try {
            // Marquesas is 9 h 30 min behind UTC, which tests both the minute padding and a single
            // minus sign.
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Marquesas"))
            assertEquals("-09:30", collect().getJSONObject("local_time_zone_info").getString("offset"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun batteryLevelIsScaledToAPercentage() {
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 60)
        )
        // 45 of a 60 scale gives 45 * 100 / 60 = 75.
        assertEquals(75, collect().getJSONObject("battery_info").getInt("batteryPercentage"))
    }

    @Test
    fun visitorIdHashesTheDeviceIdentity() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val visitorId = collect().getString("visitor_id")
        // The expected id is X64Hash128 of the Android ID and three device strings joined by |.
        // All three read robolectric here.
        assertEquals(X64Hash128.hash("a1b2c3d4e5f60718|robolectric|robolectric|robolectric"), visitorId)

        ShadowBuild.setModel("Pixel 9")
        // Changing the model changes the hashed input, so the id must differ.
        assertNotEquals(visitorId, collect().getString("visitor_id"))
    }
}
