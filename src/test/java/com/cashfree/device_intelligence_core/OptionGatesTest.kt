/*
 * Checks that each optional collector's key appears only when its option is on, and that its
 * content follows granted permissions and stubbed system services. Every test goes through
 * collect, so it sees the parsed payload a host app would get.
 */
package com.cashfree.device_intelligence_core

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import com.cashfree.device_intelligence_core.model.CFDIOptions
import com.cashfree.device_intelligence_core.service.RetrofitInstance
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo
import stubs.IpServiceStub

@RunWith(RobolectricTestRunner::class)
class OptionGatesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun keysOfOptionsLeftOffAreAbsent() {
        // These options turn no optional collector on, so none of their keys may be present.
        val payload = collect()
        listOf("wifi_access_id_info", "locationInfo", "geo_location_spoofing", "ip_detection").forEach {
            assertFalse(it, payload.has(it))
        }
    }

    @Test
    fun wifiAccessPointNeedsItsPermissions() {
        val options = CFDIOptions(overallTimeout = 10_000L, wifiAccessIdInfo = true)
        // Before any permission is granted, the key is still present but holds this Error text
        // instead of an access point.
        assertEquals("Required permissions are not granted", collect(options).getJSONObject("wifi_access_id_info").getString("Error"))

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_FINE_LOCATION)
        val wifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(wifiInfo).setSSID("HomeNet")
        shadowOf(wifiInfo).setBSSID("00:11:22:33:44:55")
        shadowOf(context.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(wifiInfo)

        val accessPoint = collect(options).getJSONObject("wifi_access_id_info")
        // The check uses contains rather than equals because the SSID may come back wrapped in
        // quotes.
        assertTrue(accessPoint.getString("SSID").contains("HomeNet"))
        assertEquals("00:11:22:33:44:55", accessPoint.getString("BSSID"))
    }

    @Test
    fun locationAndSpoofingFollowThePermissionAndTheMockFlag() {
        val options = CFDIOptions(overallTimeout = 10_000L, geoLocationSpoofing = true)
        val mock = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 12.97
            longitude = 77.59
            accuracy = 5f
            isMock = true
        }
        // The mock fix is already known to the LocationManager before permission is granted, so
        // the first run shows that the permission alone blocks it.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(mock)

        val denied = collect(options)
        // Without permission, locationInfo falls back to this text. Spoofing reads false because
        // detectGeoLocationSpoofing returns false when no location is found.
        assertEquals("Failed to fetch location", denied.getString("locationInfo"))
        assertFalse(denied.getBoolean("geo_location_spoofing"))

        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val granted = collect(options)
        val location: JSONObject = granted.getJSONObject("locationInfo")
        assertEquals(12.97, location.getDouble("latitude"), 1e-6)
        assertEquals(77.59, location.getDouble("longitude"), 1e-6)
        // isMock = true on the simulated fix is what turns spoofing on here.
        assertTrue(granted.getBoolean("geo_location_spoofing"))
    }

    @Test
    fun userIpComesFromTheIpServiceAndIsAbsentWhenItIsDown() {
        val ipService = IpServiceStub()
        RetrofitInstance.baseUrl = ipService.baseUrl
        val options = CFDIOptions(overallTimeout = 10_000L, userIp = true)
        // The stub echoes the caller's loopback address.
        assertEquals("127.0.0.1", collect(options).getString("ip_detection"))

        ipService.stop()
        // Once the stub is stopped the request fails, and the key is left out rather than filled
        // with an error.
        assertFalse(collect(options).has("ip_detection"))
    }
}
