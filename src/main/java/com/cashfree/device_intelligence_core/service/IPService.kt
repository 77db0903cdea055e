package com.cashfree.device_intelligence_core.service

import retrofit2.http.GET

/**
 * Service interface for retrieving IP address information.
 *
 * This interface defines a method to fetch the device's IP address
 * information from a remote API endpoint.
 */
interface IPService {
    /**
     * Retrieves the device's IP addresses.
     *
     * @return An [IPResponse] object containing the retrieved IP addresses.
     */
    @GET("api/merchant/v1/common/get-ip")
    suspend fun getIpAddresses(): IPResponse
}
