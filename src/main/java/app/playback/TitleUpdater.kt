/*
 * Sets the view model's title and description, switching to a non-blank alternate title when
 * MathUtils says to. For a series episode under a positive profile id, it also launches a library
 * sync with the episode's progress.
 */
package app.playback

import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.ContentType
import app.brarevel.sync2.MathUtils
import kotlinx.coroutines.launch

internal class TitleUpdater(
    private val viewModel: PlayerViewModel,
    private val title: String,
    private val description: String?,
    private val remaining: String,
    private val seriesId: Long?,
    private val epoch: Long,
    private val remainingMs: Long?,
    private val progress: Long?,
    private val altTitle: String?,
    val recordProgressMs: Long?,
    val seasonNumber: Int?,
    val episodeNumber: Int?
) {
    suspend fun run() {
        val content = title
        // A missing series id becomes -1, so the later positive check rejects it.
        val sid = seriesId ?: -1L
        var baseTitle = content
        if (MathUtils.shouldUseAltTitle(remaining, remainingMs, progress)) {
            // A null or blank alternate title keeps the original title.
            baseTitle = altTitle?.takeIf { it.isNotBlank() } ?: content
        }
        
        viewModel.currentTitle = baseTitle
        viewModel.titleState.value = baseTitle
        viewModel.currentDescription = description
        
        if (viewModel.profileId > 0L) {
            // Zero or negative progress is passed on as null.
            val dur = recordProgressMs?.takeIf { it > 0L }
            // The remaining string is parsed as a ContentType name; an unknown name falls back to
            // LIVE, which never starts the sync.
            val type = try { ContentType.valueOf(remaining) } catch (e: Exception) { ContentType.LIVE }
            // The sync needs a series episode, a positive series id and a positive epoch, which is
            // passed as the episode id.
            if (type == ContentType.SERIES_EPISODE && sid > 0L && epoch > 0L) {
                // The profile id is read once here, so the launched coroutine uses the value seen
                // at this point.
                val profileId = viewModel.profileId
                viewModel.viewModelScope.launch { 
                    LibrarySyncRepository(
                        seriesId = sid,
                        episodeId = epoch,
                        recordProgressMs = dur,
                        seasonNumber = seasonNumber,
                        episodeNumber = episodeNumber,
                        viewModel = viewModel,
                        profileId = profileId
                    ) 
                }
            }
        }
    }
}
