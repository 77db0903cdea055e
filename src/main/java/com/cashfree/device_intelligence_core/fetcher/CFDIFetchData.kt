/*
 * Gathers device, app and environment signals concurrently and turns them into one JSON report
 * plus its Base64 form. initialize launches one coroutine per probe, some only when the matching
 * CFDIOptions flag is set, and each probe writes its result under its own key into a shared
 * ConcurrentHashMap. After the wait for the probes, either without limit or up to overallTimeout,
 * formatData reads whatever entries the map holds and builds the JSON. fetchDataWithHardTimeout is
 * the blocking entry point: it runs initialize on a separate thread and maps any failure to an
 * empty object paired with an encoded message.
 */
package com.cashfree.device_intelligence_core.fetcher

import android.content.Context
import android.util.Base64

import com.cashfree.device_intelligence_core.model.CFDIOptions
import com.cashfree.device_intelligence_core.risk.AppAndDeviceInformation
import com.cashfree.device_intelligence_core.risk.AudioInformation
import com.cashfree.device_intelligence_core.risk.BatteryInformation
import com.cashfree.device_intelligence_core.risk.CarrierInformation
import com.cashfree.device_intelligence_core.risk.LocalLanguageInformation
import com.cashfree.device_intelligence_core.risk.NetworkInformation
import com.cashfree.device_intelligence_core.risk.ScreenBrightnessInformation
import com.cashfree.device_intelligence_core.risk.ScreenResolutionInformation
import com.cashfree.device_intelligence_core.risk.ScreenUptimeInformation
import com.cashfree.device_intelligence_core.risk.StorageInformation
import com.cashfree.device_intelligence_core.risk.VisitorId
import com.cashfree.device_intelligence_core.risk.WifiAccessIdInformation
import com.cashfree.device_intelligence_core.utils.CFDIConstants
import com.cashfree.device_intelligence_core.vrs.AppClonedDetection
import com.cashfree.device_intelligence_core.vrs.GeoLocationSpoofing
import com.cashfree.device_intelligence_core.vrs.LocationHelper

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import org.json.JSONObject

/**
 * Holds only the inputs the probes read; initialize builds a fresh map, scope and job list on each
 * call, so no collected state carries over between runs.
 */
class CFDIFetchData(private val context: Context, private val options: CFDIOptions, private val packageName: String?) {

    /**
     * Returns the JSON text and its Base64 form. Probes are children of a private SupervisorJob,
     * not of the caller's coroutine, so one failing probe does not cancel the others, and
     * cancelling the waiting caller does not by itself stop them.
     */
    suspend fun initialize(): Pair<String, String> {
        // A concurrent map is needed because probes on different IO threads write to it at the
        // same time; each probe writes under a distinct key, so no probe overwrites another's
        // entry.
        val deviceDataMap = ConcurrentHashMap<String, Any>()
        val supervisorJob = SupervisorJob()
        val coroutineScope = CoroutineScope(Dispatchers.IO + supervisorJob)
        val jobList = mutableListOf<Job>()

        // Launches the block in the enclosing scope and records its Job so the wait below covers
        // it. The isActive check skips the work when the scope was already cancelled before the
        // coroutine began running.
        fun CoroutineScope.launchTask(block: suspend () -> Unit) {
            val job = launch {
                if (isActive) block()
            }
            jobList.add(job)
        }

        // Probes start in launch order but run in parallel on Dispatchers.IO, so finish order
        // varies between runs. With every flag off, 20 probes start; wifiAccessIdInfo adds one,
        // geoLocationSpoofing two and userIp one, for 24 at most.
        jobList.apply {
            coroutineScope.apply {

                launchTask { storeVisitorId(deviceDataMap) }

                if (options.wifiAccessIdInfo)
                    launchTask { storeWifiAccessIdInfo(deviceDataMap) }

                // This single flag enables both the spoofing check and the location fetch; no
                // separate option controls location.
                if (options.geoLocationSpoofing) {
                    launchTask { storeGeoLocationSpoofing(deviceDataMap) }
                    launchTask { storeLocationInfo(deviceDataMap) }
                }

                if (options.userIp)
                    launchTask { storeIPDetection(deviceDataMap) }

                launchTask { storeAppAndDeviceInformation(deviceDataMap) }

                launchTask { storeAudioInfo(deviceDataMap) }

                launchTask { storeBatteryInfo(deviceDataMap) }

                launchTask { storeBootInfo(deviceDataMap) }

                launchTask { storeCarrierInfo(deviceDataMap) }

                launchTask { storeCpuInfo(deviceDataMap) }

                launchTask { storeKernelInfo(deviceDataMap) }

                launchTask { storeLocalLanguageInfo(deviceDataMap) }

                launchTask { storeLocalTimeZoneInfo(deviceDataMap) }

                launchTask { storeNetworkInfo(deviceDataMap) }

                launchTask { storeScreenBrightnessInfo(deviceDataMap) }

                launchTask { storeScreenResolutionInfo(deviceDataMap) }

                launchTask { storeScreenUptimeInfo(deviceDataMap) }

                launchTask { storeStorageInfo(deviceDataMap) }

                launchTask { storeRootDetection(deviceDataMap) }

                launchTask { storeAppClonedDetection(deviceDataMap) }

                launchTask { storeEmulatorDetection(deviceDataMap) }

                launchTask { storeFactoryResetDetection(deviceDataMap) }

                launchTask { storeFridaDetection(deviceDataMap) }
            }

        }

        // When promiseDeviceData is true, the code waits for every probe with no limit, so the
        // wait lasts as long as the slowest probe.
        if (options.promiseDeviceData) {
            jobList.joinAll()
        } else {
            // Cancel the remaining tasks when they do not finish within the overall timeout
            val isCompleted = withTimeoutOrNull(options.overallTimeout) { jobList.joinAll() }
            if (isCompleted == null) supervisorJob.cancel()
        }

        return formatData(deviceDataMap)
    }

    /**
     * String values are expected to hold JSON object text and are embedded as nested objects. For
     * example, the text {"level":80} under battery_info becomes {"battery_info":{"level":80}},
     * while a plain abc stays the string "abc".
     */
    private fun formatData(deviceDataMap: MutableMap<String, Any>): Pair<String, String> {
        val formattedData = JSONObject()
        deviceDataMap.forEach { (key, value) ->
            try {
                // Numbers and Booleans keep their JSON type; any other object is written as its
                // toString text.
                when (value) {
                    is String -> formattedData.put(key, JSONObject(value))
                    is Number, is Boolean -> formattedData.put(key, value)
                    else -> formattedData.put(key, value.toString())
                }
            } catch (e: Exception) {
                // Reached when a String is not a JSON object (plain text or a JSON array, for
                // example) or when put rejects a value such as a NaN or infinite Double; the key
                // is still kept, with its value as text.
                formattedData.put(key, value.toString())
            }
        }
        // The second element encodes the same JSON text's UTF-8 bytes in Base64 with NO_WRAP, so
        // it has no line breaks. An empty map gives "{}" and "e30=".
        return formattedData.toString() to Base64.encodeToString(formattedData.toString().toByteArray(), Base64.NO_WRAP)
    }

    /**
     * The result is stored as returned, not via toString, so formatData handles it by its runtime
     * type.
     */
    private suspend fun storeVisitorId(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        val visitorId = VisitorId.getVisitorId(context)
        deviceDataMap["visitor_id"] = visitorId
    }

    /**
     * Probes like this one store the result's toString, so formatData can re-parse it into a
     * nested object when that text is a JSON object.
     */
    private suspend fun storeAppAndDeviceInformation(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        val appAndDeviceInfo = AppAndDeviceInformation.getBuildInfo(context)
        deviceDataMap["app_device_info"] = appAndDeviceInfo.toString()
    }

    private suspend fun storeAudioInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        val audioInfo = AudioInformation.getAudioDetails(context)
        deviceDataMap["audio_info"] = audioInfo.toString()
    }

    private suspend fun storeBatteryInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        val batteryInfo = BatteryInformation.getBatteryInfo(context)
        deviceDataMap["battery_info"] = batteryInfo.toString()
    }

    /**
     * Delegates to fetchBootInfo, which receives the map itself rather than returning a value
     * here; the other fetch* delegates below follow the same pattern.
     */
    private suspend fun storeBootInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchBootInfo(deviceDataMap)
    }

    private suspend fun storeCarrierInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        val carrierInfo = CarrierInformation.getBasicCarrierInfo(context)
        deviceDataMap["carrier_info"] = carrierInfo.toString()
    }

    private suspend fun storeCpuInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchCpuInfo(deviceDataMap)
    }

    private suspend fun storeKernelInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchKernelInfo(deviceDataMap)
    }

    private suspend fun storeLocalLanguageInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        val localLanguageInfo = LocalLanguageInformation.getLocalLanguageInfo(context)
        deviceDataMap["local_language_info"] = localLanguageInfo.toString()
    }

    private suspend fun storeLocalTimeZoneInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchLocalTimeZoneInfo(deviceDataMap)
    }

    private suspend fun storeNetworkInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        val networkInfo = NetworkInformation.getBasicNetworkInfo(context)
        deviceDataMap["network_info"] = networkInfo.toString()
    }

    /**
     * Unlike the toString probes, this stores the raw result: a String result is still parsed by
     * formatData, while a number keeps its type.
     */
    private suspend fun storeScreenBrightnessInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        val screenBrightnessInfo = ScreenBrightnessInformation.getScreenBrightness(context)
        deviceDataMap["screen_brightness_info"] = screenBrightnessInfo
    }

    private suspend fun storeScreenResolutionInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        val screenResolutionInfo = ScreenResolutionInformation.getScreenResolutionInfo(context)
        deviceDataMap["screen_resolution_info"] = screenResolutionInfo
    }

    /**
     * Builds a small function object and calls it at once with this withContext scope; the object
     * ignores that scope argument.
     */
    private suspend fun storeScreenUptimeInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        StoreScreenUptimeInfo(deviceDataMap)(this)
    }

    private suspend fun storeStorageInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        StoreStorageInfo(deviceDataMap)(this)
    }

    private suspend fun storeWifiAccessIdInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        val wifiAccessIdInfo = WifiAccessIdInformation.getWifiAccessInfo(context)
        deviceDataMap["wifi_access_id_info"] = wifiAccessIdInfo
    }

    private suspend fun storeAppClonedDetection(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        // packageName may be null and is passed through unchanged.
        val appClonedDetection = AppClonedDetection.isAppCloned(context, packageName)
        deviceDataMap["app_cloned_detection"] = appClonedDetection
    }

    private suspend fun storeEmulatorDetection(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchEmulatorDetection(deviceDataMap)
    }

    private suspend fun storeFactoryResetDetection(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchFactoryResetDetection(deviceDataMap)
    }

    private suspend fun storeFridaDetection(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchFridaDetection(deviceDataMap)
    }

    private suspend fun storeGeoLocationSpoofing(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        // Called with null for both trailing arguments.
        val geoLocationSpoofing = GeoLocationSpoofing.detectGeoLocationSpoofing(context, null, null)
        deviceDataMap["geo_location_spoofing"] = geoLocationSpoofing
    }

    private suspend fun storeIPDetection(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        fetchIPDetection(deviceDataMap)
    }

    /**
     * This method writes nothing to the map itself; any location entry comes from the callback
     * built by locationCallback, so whether it appears depends on that callback running before
     * formatData reads the map.
     */
    private suspend fun storeLocationInfo(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO) {
        LocationHelper.fetchLocation(context, locationCallback(deviceDataMap))
    }

    private suspend fun storeRootDetection(deviceDataMap: MutableMap<String, Any>) = withContext(Dispatchers.IO){
        fetchRootDetection(deviceDataMap, context)
    }

    /**
     * Implements the suspend function type so it can be invoked like a lambda; it keeps only the
     * shared map and stores the uptime value unconverted under screen_uptime_info.
     */
    private class StoreScreenUptimeInfo(
        private val deviceDataMap: MutableMap<String, Any>,
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val uptime = ScreenUptimeInformation.getScreenUptimeHours()
            deviceDataMap["screen_uptime_info"] = uptime
        }
    }

    /**
     * Same pattern as StoreScreenUptimeInfo, storing the unconverted result under storage_info.
     */
    private class StoreStorageInfo(
        private val deviceDataMap: MutableMap<String, Any>,
    ) : suspend (CoroutineScope) -> Unit {

        override suspend fun invoke(scope: CoroutineScope) {
            val storageInfo = StorageInformation.getAllStorageInfo()
            deviceDataMap["storage_info"] = storageInfo
        }
    }
}

/**
 * Submits one collection run to a new single-thread executor and waits with get(), so the calling
 * thread blocks until initialize returns; calling it on the main thread would block that thread
 * for the whole run.
 */
fun fetchDataWithHardTimeout(
    context: Context,
    options: CFDIOptions,
    packageName: String?
): Pair<String, String> {
    val executor = Executors.newSingleThreadExecutor()

    try {
        val future = executor.submit(
            Callable<Pair<String, String>> {
                // runBlocking bridges the suspend initialize onto the executor thread and returns
                // as soon as initialize does, because the probes live in their own scope rather
                // than as its children.
                runBlocking(Dispatchers.IO) {
                    CFDIFetchData(context, options, packageName).initialize()
                }
            }
        )

        try {
            return future.get()
        } catch (timeout: TimeoutException) {
            future.cancel(true)
            return Pair("{}", CFDIConstants.TIME_OUT_BASE_64_STRING)
        }
    } catch (e: Exception) {
        return Pair(
            "{}",
            Base64.encodeToString((e.message ?: "").toByteArray(), Base64.NO_WRAP)
        )
    } finally {
        // Lets the worker thread end once its task is done, so threads don't pile up per call.
        executor.shutdown()
    }
}
