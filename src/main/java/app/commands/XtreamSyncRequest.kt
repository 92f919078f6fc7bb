/*
 * Holds the inputs for setting up an Xtream provider: credentials, display name, optional HTTP
 * overrides, and sync, guide and logo policies, each with a default.
 */
package app.commands

import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode
import app.brarevel.domain.model.ProviderXtreamLiveSyncMode

/**
 * Only the server, credential and name fields are required, and the HTTP fields default to empty
 * strings.
 */
data class XtreamProviderSetupCommand(
    val serverUrl: String,
    val username: String,
    val password: String,
    val name: String,
    val httpUserAgent: String = "",
    val httpHeaders: String = "",
    val xtreamFastSyncEnabled: Boolean = false,
    val epgSyncMode: ProviderEpgSyncMode = ProviderEpgSyncMode.BACKGROUND,
    val xtreamLiveSyncMode: ProviderXtreamLiveSyncMode = ProviderXtreamLiveSyncMode.AUTO,
    val guideSourcePolicy: GuideSourcePolicy = GuideSourcePolicy.AUTO,
    val channelLogoSourcePolicy: ChannelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
    val existingProviderId: Long? = null
)
