package app.commands

import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.data.PlaybackHistoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Use case principal do Continue Watching.
 *
 * Invariantes:
 *  - Dedup por [continueWatchingKey] antes de truncar (limit aplicado depois do dedup)
 *  - Toda filtragem opera em uma seq, nunca no flow bruto
 */
class GetContinueWatching(
    private val playbackHistoryRepository: PlaybackHistoryRepository
) {

    /**
     * Logs upstream failures that are otherwise swallowed into an empty result.
     */
    private val log = Logger.getLogger("GetContinueWatching")

    /**
     * Assiste ao fluxo de histórico e retorna lista filtrada, dedupada por [continueWatchingKey]
     * e limitada a [limit] itens.
     *
     * Para mais de um provedor, use a sobrecarga com Set<Long>.
     */
    fun continueWatching(
        providerId: Long,
        limit: Int,
        category: ContentCategory = ContentCategory.ALL_VOD,
        filterEnabled: Boolean = false,
    ): Flow<ParsedData> = continueWatching(
        providerIds = setOf(providerId),
        limit = limit,
        category = category,
        filterEnabled = filterEnabled,
    )

    /**
     * Aplica a regra do Continue Watching aos providerIds informados,
     * limitada a 12 itens e sem o filtro de retomada.
     */
    fun forProviders(providerIds: Set<Long>, category: ContentCategory): Flow<ParsedData> =
        continueWatching(
            providerIds = providerIds,
            limit = 12,
            category = category,
            filterEnabled = false,
        )

    /**
     * Sobrecarga multi-provider.
     */
    fun continueWatching(
        providerIds: Set<Long>,
        limit: Int,
        category: ContentCategory,
        filterEnabled: Boolean,
    ): Flow<ParsedData> {
        // Filtra providerIds válidos antes de consultar o repositório
        val validIds = providerIds.filterTo(LinkedHashSet()) { it > 0L }
        // All ids were zero or negative, so the repository is never queried and one empty result
        // is emitted.
        if (validIds.isEmpty()) {
            return flowOf(ParsedData(emptyList()))
        }

        // Busca histórico do repositório
        val rawHistory: Flow<List<PlaybackHistory>> =
            if (validIds.size == 1) {
                // Single-provider path uses the dedicated query; the repository limit applies
                // before filtering, so fewer than limit items may survive.
                playbackHistoryRepository.recentHistoryForProvider(limit, validIds.first())
            } else {
                // Set order is kept by LinkedHashSet, so ids reach the repository in caller order.
                playbackHistoryRepository.recentHistory(limit, validIds)
            }

        // Each upstream list produces exactly one ParsedData, even when every entry is filtered
        // out.
        return flow<ParsedData> {
            rawHistory.collect(
                ContinueWatchingFlow(
                    upstream = this,
                    useCase = this@GetContinueWatching,
                    limit = limit,
                    category = category,
                    filterEnabled = filterEnabled
                )
            )
        }
            .catch { error ->
                log.log(Level.WARNING, error.message, error)
                // Any error, from the repository or the filters, ends the flow with a single empty
                // list instead of propagating.
                emit(ParsedData(emptyList()))
            }
    }

    internal fun matchesCategory(history: PlaybackHistory, category: ContentCategory): Boolean =
        category.matches(history.contentType)

    internal fun isCompleted(history: PlaybackHistory): Boolean = history.completed

    // Filmes e episódios só entram com posição salva; séries sempre; ao vivo nunca
    internal fun isResumable(history: PlaybackHistory): Boolean =
        when (history.contentType) {
            // A position of zero means playback never advanced, so there is nothing to resume.
            ContentType.MOVIE, ContentType.SERIES_EPISODE -> history.resumePositionMs > 0L
            ContentType.SERIES -> true
            ContentType.LIVE -> false
        }

    /**
     * Example: provider 3, MOVIE, content 42 gives "3:MOVIE:42"; the same content from different
     * providers stays separate.
     */
    fun continueWatchingKey(history: PlaybackHistory): String =
        "${history.providerId}:${history.contentType}:${history.contentId}"
}
