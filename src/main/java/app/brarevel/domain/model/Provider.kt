package app.brarevel.domain.model

/** A configured IPTV source: an Xtream Codes panel, an M3U playlist, a Stalker portal or a Jellyfin/Emby server. */
data class Provider(
    val id: Long = 0L,
    val name: String,
    val type: ProviderType,
    val serverUrl: String = "",
    val username: String = "",
    val password: String = "",
    val m3uUrl: String = "",
    val epgUrl: String = "",
    val isActive: Boolean = true,
    val maxConnections: Int = 1,
    val expirationDate: Long? = null,
    val status: ProviderStatus = ProviderStatus.UNKNOWN,
    val lastSyncedAt: Long = 0L,
    val createdAt: Long = System.currentTimeMillis(),
    val hasContent: Boolean = true,
    val guideSourcePolicy: GuideSourcePolicy = GuideSourcePolicy.AUTO,
    val m3uVodClassificationEnabled: Boolean = false,
)
