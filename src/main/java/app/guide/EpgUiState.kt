package app.guide

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.playback.PlayerEngine

/**
 * Every default timestamp is read when the instance is built, so two default states get slightly
 * different windows. The default window runs seven days past construction: 7 × 24 × 60 × 60 × 1000
 * = 604,800,000 ms, which fits in Int arithmetic.
 */
data class EpgUiState(
    val currentProviderName: String? = null,
    val providerSourceLabel: String? = null,
    val providerArchiveSummary: String? = null,
    val combinedProfileId: Long? = null,
    val categories: List<Category> = emptyList(),
    val selectedCategoryId: Long = 0L,
    val programSearchQuery: String = "",
    val showScheduledOnly: Boolean = false,
    val selectedChannelMode: ChannelMode = ChannelMode.ALL,
    val selectedDensity: GuideDensity = GuideDensity.COMFORTABLE,
    val parentalControlLevel: Int = 0,
    val showFavoritesOnly: Boolean = false,
    val favoriteChannelIds: Set<Long> = emptySet(),
    val channels: List<Channel> = emptyList(),
    val programsByChannel: Map<String, List<Program>> = emptyMap(),
    val isInitialLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val error: String? = null,
    val totalChannelCount: Int = 0,
    val channelsWithSchedule: Int = 0,
    val failedScheduleCount: Int = 0,
    val lastUpdatedAt: Long? = null,
    val isGuideStale: Boolean = false,
    val guideAnchorTime: Long = System.currentTimeMillis(),
    val guideWindowStart: Long = System.currentTimeMillis(),
    val guideWindowEnd: Long = System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000,
    val recordingMessage: String? = null,
    val pendingRecordingConflict: RecordingConflictInfo? = null,
    val hasMoreChannels: Boolean = true,
    val previewPlayerEngine: PlayerEngine? = null,
    val isPreviewLoading: Boolean = false,
    val previewErrorMessage: String? = null,
    val previewChannelId: Long? = null
) {
    /** The parental-control level, under the name the guide's category pick (async/CategoryPickAction) reads. */
    val parentalLevel: Int get() = parentalControlLevel

    /**
     * The fields under the names the first commit's guide body (ProviderScreen) reads: the first load, the search, the
     * channels stored; with none listed, channels stored are hidden ones (the state holds no other hidden count).
     */
    val isLoading: Boolean get() = isInitialLoading
    val searchQuery: String get() = programSearchQuery
    val totalChannels: Int get() = totalChannelCount
    val hasHiddenChannels: Boolean get() = totalChannelCount > channels.size

    // initialTime is fixed at class load and never follows later state copies, so it cannot stand
    // in for guideAnchorTime.
    companion object {
        // Captured once when the class is first loaded.
        @JvmField
        val initialTime: Long = System.currentTimeMillis()
    }
}
