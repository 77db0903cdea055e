package com.cashfree.device_intelligence_core.service

/**
 * Body of [IPService.getIpAddresses]. The ip is null when the service leaves it out.
 */
data class IPResponse(val ip: String?)
