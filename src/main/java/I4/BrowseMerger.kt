package I4

import app.brarevel.domain.model.Movie
import app.pin.CompositeComparator
import app.brarevel.sync.SortComparator2
import app.brarevel.domain.model.VodDuplicateConfidence
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodMovieVariant
import app.brarevel.domain.model.VodVariantObservation
import app.brarevel.domain.model.VodVariantPreferenceMode

/**
 * Folds the copies of one movie into one entry as the duplicate settings ask: copies with the same
 * TMDB id, or the same normalized name and year, become the variants of the preferred copy.
 */
object BrowseMerger {
    private val yearPattern = Regex("(19|20)\\d{2}")

    /** The movies of one page with their duplicates folded, in the page's order. */
    @JvmStatic
    fun rank(movies: List<Movie>, context: BrowseContext): List<Movie> = merge(movies, context)

    /**
     * With SHOW_ALL nothing is folded. Otherwise each group whose confidence the mode accepts
     * (SMART: exact or strong, GROUPED: likely too) becomes its preferred copy, placed where the
     * group's first copy stood, carrying every copy as a variant.
     */
    @JvmStatic
    fun merge(movies: List<Movie>, context: BrowseContext): List<Movie> {
        if (context.duplicateHandlingMode == VodDuplicateHandlingMode.SHOW_ALL || movies.size < 2) return movies
        @Suppress("UNCHECKED_CAST")
        val observations = context.observations as Map<Long, VodVariantObservation>
        val groups = LinkedHashMap<String, MutableList<Movie>>()
        movies.forEach { movie -> groups.getOrPut(duplicateKey(movie)) { mutableListOf() }.add(movie) }
        return groups.flatMap { (key, duplicates) ->
            val confidence = confidence(duplicates)
            val accepted = when (context.duplicateHandlingMode) {
                VodDuplicateHandlingMode.SHOW_ALL -> false
                VodDuplicateHandlingMode.SMART -> confidence == VodDuplicateConfidence.EXACT || confidence == VodDuplicateConfidence.STRONG
                VodDuplicateHandlingMode.GROUPED -> confidence == VodDuplicateConfidence.EXACT ||
                    confidence == VodDuplicateConfidence.STRONG || confidence == VodDuplicateConfidence.LIKELY
            }
            if (!accepted || duplicates.size < 2) {
                duplicates
            } else {
                val comparator = comparator(context.preferenceMode, observations)
                val preferredId = context.preferredVariants["${duplicates.first().providerId}|$key"]?.toLongOrNull()
                val primary = duplicates.firstOrNull {
                    context.preferenceMode == VodVariantPreferenceMode.MANUAL_LAST_CHOICE && it.id == preferredId
                } ?: duplicates.maxWithOrNull(comparator) ?: duplicates.first()
                val others = duplicates.sortedWith(comparator.reversed()).filter { it.id != primary.id }
                listOf(
                    primary.copy(
                        logicalGroupId = key,
                        duplicateConfidence = confidence,
                        isFavorite = duplicates.any { it.isFavorite },
                        selectedVariantId = primary.id,
                        variants = (listOf(primary) + others).map(::toVariant),
                    ),
                )
            }
        }
    }

    /** The quality the name announces: the highest resolution tag plus every quality tag. */
    @JvmStatic
    fun rankKey(movie: Movie): Int {
        val normalized = normalizeForMatching(movie.name)
        var score = resolutionTags.filter { containsNormalizedTerm(normalized, it.first) }.maxOfOrNull { it.second } ?: 0
        qualityTags.forEach { tag -> if (containsNormalizedTerm(normalized, tag.first)) score += tag.second }
        return score
    }

    /** How many of the descriptive fields the copy has filled. */
    @JvmStatic
    fun groupKey(movie: Movie): Int =
        listOf(
            movie.posterUrl, movie.backdropUrl, movie.plot, movie.cast, movie.director, movie.genre,
            movie.releaseDate, movie.duration, movie.tmdbId?.toString(), movie.youtubeTrailer,
        ).count { !it.isNullOrBlank() }

    /** The copy's date as digits (20210315), else its year, else when it was added. */
    @JvmStatic
    fun timestampKey(movie: Movie): Long =
        movie.releaseDate?.filter { it.isDigit() }?.take(8)?.toLongOrNull()
            ?: movie.year?.trim()?.toLongOrNull()
            ?: movie.addedAt

    /** The copy's year, else 0 (the first commit's sorts by year, app/pin/SortComparators 12-13). */
    @JvmStatic
    fun releaseYear(movie: Movie): Int = yearOf(movie) ?: 0

    /** The copy's date key ([timestampKey]), as the first commit's sorts by release name it (SortComparators 11, 13). */
    @JvmStatic
    fun releaseTimestamp(movie: Movie): Long = timestampKey(movie)

    private fun yearOf(movie: Movie): Int? =
        movie.year?.trim()?.toIntOrNull()
            ?: movie.releaseDate?.filter { it.isDigit() }?.take(4)?.toIntOrNull()
            ?: yearPattern.find(movie.name)?.value?.toIntOrNull()

    private fun duplicateKey(movie: Movie): String =
        movie.tmdbId?.takeIf { it > 0 }?.let { "movie:${movie.providerId}:tmdb:$it" }
            ?: "movie:${movie.providerId}:${normalizeSeriesName(movie.name)}:${yearOf(movie) ?: 0}"

    private fun confidence(movies: List<Movie>): VodDuplicateConfidence {
        if (movies.size < 2) return VodDuplicateConfidence.NONE
        val names = movies.map { normalizeSeriesName(it.name) }.toSet()
        if (names.size != 1 || names.first().isBlank()) return VodDuplicateConfidence.NONE
        val tmdbIds = movies.mapNotNull { it.tmdbId?.takeIf { id -> id > 0 } }.toSet()
        if (tmdbIds.size == 1) return VodDuplicateConfidence.EXACT
        val years = movies.mapNotNull(::yearOf).toSet()
        if (years.size == 1) return VodDuplicateConfidence.STRONG
        val durations = movies.map { it.durationSeconds }.filter { it > 0 }
        // Two known running times within five minutes of each other make the copies likely one film.
        if (durations.size >= 2 && durations.max() - durations.min() <= 300) return VodDuplicateConfidence.LIKELY
        return VodDuplicateConfidence.WEAK
    }

    fun observationScore(movie: Movie, observations: Map<Long, VodVariantObservation>): Int {
        val observation = observations[movie.id] ?: return 0
        return observation.successCount * 80 - observation.failureCount * 120 +
            (if (observation.lastSuccessfulAt >= observation.lastFailedAt) 40 else -120)
    }

    // Each mode's order is a chain of SortComparator2's movie tie-breaks (cases 13-28) over its first key; the
    // observation score breaks the first key's ties through CompositeComparator's movie cases (5-7).
    @Suppress("UNCHECKED_CAST")
    private fun comparator(mode: VodVariantPreferenceMode, observations: Map<Long, VodVariantObservation>): Comparator<Movie> {
        fun chain(base: Comparator<*>, vararg kinds: Int): Comparator<Movie> =
            kinds.fold(base as Comparator<Any>) { delegate, kind -> SortComparator2(delegate, kind) } as Comparator<Movie>
        return when (mode) {
            VodVariantPreferenceMode.BALANCED, VodVariantPreferenceMode.MANUAL_LAST_CHOICE ->
                chain(ObservationComparator { observationScore(it, observations) + groupKey(it) + rankKey(it) }, 22, 23)
            VodVariantPreferenceMode.LATEST_BEST_QUALITY -> chain(CompositeComparator(5, compareBy<Movie>(::timestampKey), observations), 13, 14, 15)
            VodVariantPreferenceMode.FORCE_LATEST -> chain(CompositeComparator(6, compareBy<Movie>(::timestampKey), observations), 24, 25, 26)
            VodVariantPreferenceMode.BEST_QUALITY -> chain(CompositeComparator(7, compareBy<Movie>(::rankKey), observations), 27, 28, 29)
            VodVariantPreferenceMode.MOST_RELIABLE -> chain(ObservationComparator { observationScore(it, observations) }, 16, 17, 18, 19, 20)
        }
    }

    private fun toVariant(movie: Movie): VodMovieVariant {
        val normalized = normalizeForMatching(movie.name)
        val tags = mutableListOf<String>()
        resolutionTags.firstOrNull { containsNormalizedTerm(normalized, it.first) }?.let {
            tags += when (it.second) {
                4320 -> "8K"
                2160 -> "4K"
                1440 -> "2K"
                1080 -> "1080p"
                720 -> "720p"
                else -> "SD"
            }
        }
        yearOf(movie)?.let { tags += it.toString() }
        return VodMovieVariant(
            rawMovieId = movie.id,
            name = movie.name,
            streamUrl = movie.streamUrl,
            containerExtension = movie.containerExtension,
            rating = movie.rating,
            addedAt = movie.addedAt,
            qualityScore = rankKey(movie),
            label = tags.distinct().joinToString(" ").ifBlank { "Version ${movie.id}" },
        )
    }
}
