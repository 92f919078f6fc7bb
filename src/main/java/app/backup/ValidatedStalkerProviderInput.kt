/*
 * Groups a Stalker provider's portal URL, MAC address, auth mode and credentials with its device
 * identity fields and HTTP settings. Advanced options are carried as one JSON string.
 */
package app.backup

import app.brarevel.domain.model.StalkerAuthMode

data class ValidatedStalkerProviderInput(
    val portalUrl: String,
    val macAddress: String,
    val name: String,
    val authMode: StalkerAuthMode,
    val username: String,
    val password: String,
    val httpUserAgent: String,
    val httpHeaders: String,
    val deviceProfile: String,
    val timezone: String,
    val locale: String,
    val serialNumber: String,
    val deviceId: String,
    val deviceId2: String,
    val signature: String,
    val stalkerAdvancedOptionsJson: String,
)
