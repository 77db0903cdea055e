package com.cashfree.device_intelligence_core.service

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit rejects a base URL that doesn't end in "/", so a changed baseUrl needs the slash or
 * building fails.
 */
object RetrofitInstance {
    /** Where the IP service is reached; a host app or a test can point it elsewhere. */
    @Volatile
    var baseUrl: String = "https://api.cashfree.com/"

    /** Built on each use, so a changed baseUrl takes effect on the next call. */
    val apiService: IPService
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(IPService::class.java)
}
