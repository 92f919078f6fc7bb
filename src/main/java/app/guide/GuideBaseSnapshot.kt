/*
 * Holds, as one immutable value, the provider, category, channel, schedule and time-window state
 * that a guide is built from. Being a data class, it compares by its fields and offers copy(), so
 * changing one field produces a new snapshot.
 */
package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program

/**
 * Program lists are keyed by String, while favorites and category ids use Long.
 */
data class GuideBaseSnapshot(
    val providerId: Long,
    val currentProviderName: String,
    val providerSourceLabel: String,
    val providerArchiveSummary: String,
    val categories: List<Category>,
    val selectedCategoryId: Long,
    val parentalControlLevel: Int,
    val showFavoritesOnly: Boolean,
    val favoriteChannelIds: Set<Long>,
    val allChannels: List<Channel>,
    val visibleChannels: List<Channel>,
    val baseProgramsByChannel: Map<String, List<Program>>,
    val failedScheduleCount: Int,
    val lastUpdatedAt: Long,
    val baseChannelsWithSchedule: Int,
    val baseGuideStale: Boolean,
    val guideAnchorTime: Long,
    val guideWindowStart: Long,
    val guideWindowEnd: Long,
    val hiddenCategoryIds: Set<Long>,
    val nextRawChannelOffset: Int,
    val hasMoreChannels: Boolean,
)
