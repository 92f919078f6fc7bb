/*
 * Runs a one-shot search over a provider's content for the types selected by contentFilter. The
 * query is trimmed and passed to extractKeywords, and only a non-null, non-blank result leads to a
 * database query; otherwise an EmptySearchSource is emitted. The database flow is chosen by which
 * content flags are set, then wrapped in collectors that all receive the provider id, trimmed
 * query, type label and start time. The first emitted value is returned.
 */
package app.commands

import android.support.v4.media.session.n_2
import app.brarevel.sync.CollectorAdapter
import app.brarevel.sync.SearchPreparationCollector
import app.brarevel.sync.SearchRepository
import app.brarevel.sync.TitledFlowCollector
import app.brarevel.sync.UnifiedSearchFlow
import browse.FtsSearchFlow
import browse.ModeLambda
import database.ArrowIcons
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import p8.p_2
import p8.u_2
import search.EmptySearchSource

internal suspend fun n_2.contentSearch(
    providerId: Long,
    query: String,
    contentFilter: SearchFilter,
): MoviesResult<StreamingContent> {
    val tabPlayer = n as SearchRepository
    // ALL sets all three flags, while LIVE, MOVIES or SERIES each set only their own.
    val wantLive = contentFilter == SearchFilter.ALL || contentFilter == SearchFilter.LIVE
    val wantMovies = contentFilter == SearchFilter.ALL || contentFilter == SearchFilter.MOVIES
    val wantSeries = contentFilter == SearchFilter.ALL || contentFilter == SearchFilter.SERIES
    val trimmed = query.trim()

    val match = extractKeywords(trimmed)

    val searchStart = System.nanoTime()
    // Label for the chosen types: ALL gives LIVE+MOVIE+SERIES and MOVIES gives MOVIE, and NONE
    // appears only when no flag is set.
    val contentTypesRaw = buildList {
        if (wantLive) add("LIVE")
        if (wantMovies) add("MOVIE")
        if (wantSeries) add("SERIES")
    }.joinToString("+").ifBlank { "NONE" }

    val resultFlow = if (match != null && !match.isBlank()) {
        // Escape LIKE wildcards and the escape character itself, then match as a prefix.
        val escapedForLikeRaw = trimmed
            .replace("\\", "\\\\")
            .replace("%", "\\%")
            .replace("_", "\\_")
        // For example a_b becomes a\_b% here, so the underscore matches literally and anything may
        // follow.
        val escapedForLike = "$escapedForLikeRaw%"
        // A single flag queries just that table pair with its own mode number, while two flags
        // reuse the combined request and filter it through SearchPreparationCollector.
        val pre = when {
            wantLive && wantMovies && wantSeries ->
                tabPlayer.searchDao.createRequest(match, providerId, trimmed, escapedForLike)
            wantLive && !wantMovies && !wantSeries -> ArrowIcons.createFlow(
                (tabPlayer.searchDao as FtsSearchFlow).db,
                arrayOf("channels", "channels_fts"),
                ModeLambda(trimmed, escapedForLike, providerId, match, 2),
            )
            !wantLive && wantMovies && !wantSeries -> ArrowIcons.createFlow(
                (tabPlayer.searchDao as FtsSearchFlow).db,
                arrayOf("movies", "movies_fts"),
                ModeLambda(trimmed, escapedForLike, providerId, match, 0),
            )
            !wantLive && !wantMovies && wantSeries -> ArrowIcons.createFlow(
                (tabPlayer.searchDao as FtsSearchFlow).db,
                arrayOf("series", "series_fts"),
                ModeLambda(trimmed, escapedForLike, providerId, match, 1),
            )
            !wantLive && !wantMovies && !wantSeries -> flowOf(emptyList<Any>())
            else -> {
                val start = tabPlayer.searchDao.createRequest(match, providerId, trimmed, escapedForLike)
                SearchPreparationCollector(start, wantLive, wantMovies, wantSeries)
            }
        }

        val returnFlow = TitledFlowCollector(pre, tabPlayer, providerId, trimmed, contentTypesRaw, searchStart)

        p_2.x(
            u_2(returnFlow, CollectorAdapter(providerId, searchStart, tabPlayer, null, contentTypesRaw, trimmed)),
            UnifiedSearchFlow(
                null,
                tabPlayer,
                providerId,
                trimmed,
                wantLive,
                wantMovies,
                wantSeries,
                contentTypesRaw,
                searchStart,
            ),
        )
    } else {
        flowOf(EmptySearchSource())
    }

    // Suspends until the chosen flow emits once, and first() throws if a flow completes without
    // emitting.
    return resultFlow.first()
}
