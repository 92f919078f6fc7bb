/*
 * Immutable input for an M3U provider setup in which only url and name are required. The rest
 * default to empty user agent and headers, background guide sync, classification off, automatic
 * guide source, supplier-preferred logos and no existing provider id.
 */
package app.commands

import app.brarevel.domain.model.ChannelLogoSourcePolicy
import app.brarevel.domain.model.GuideSourcePolicy
import app.brarevel.domain.model.ProviderEpgSyncMode

data class M3uProviderSetupCommand(
    val url: String,
    val name: String,
    val httpUserAgent: String = "",
    val httpHeaders: String = "",
    val epgSyncMode: ProviderEpgSyncMode = ProviderEpgSyncMode.BACKGROUND,
    val m3uVodClassificationEnabled: Boolean = false,
    val guideSourcePolicy: GuideSourcePolicy = GuideSourcePolicy.AUTO,
    val channelLogoSourcePolicy: ChannelLogoSourcePolicy = ChannelLogoSourcePolicy.SUPPLIER_PREFERRED,
    val existingProviderId: Long? = null,
)
