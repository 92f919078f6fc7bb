package app.commands

import android.support.v4.media.session.n_2
import kotlinx.coroutines.flow.first

/**
 * A search over several providers, as ProviderSearchCoroutine reads it for each provider: the categories a search may
 * show ([allowedCategories]), which limit it only while parental control is on ([parentalControlEnabled]).
 */
data class ProviderSearchRequest(
    val allowedCategories: Set<Long> = emptySet(),
    val parentalControlEnabled: Boolean = false,
)

/** The search use case's one-provider browse, as ProviderSearchCoroutine calls it (`session.m1`). */
val n_2.m1: ProviderSearchBrowse get() = ProviderSearchBrowse(this)

class ProviderSearchBrowse(private val session: n_2) {
    /**
     * The first snapshot of [session]'s search for [query] on [providerId] in every content type; with
     * [allowedCategories] only the live channels, movies and series of those categories stay.
     */
    suspend fun BrowseRequest(providerId: Long, query: String, allowedCategories: Set<Long>?): ProviderSearchPayload {
        val snapshot = session.search(providerId, query, SearchFilter.ALL).first()
        if (allowedCategories == null) return snapshot
        return snapshot.copy(
            channels = snapshot.channels.filter { it.categoryId in allowedCategories },
            movies = snapshot.movies.filter { it.categoryId in allowedCategories },
            series = snapshot.series.filter { it.categoryId in allowedCategories },
        )
    }
}
