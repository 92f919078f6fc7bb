package I4

import app.brarevel.domain.model.Movie
import app.pin.CompositeComparator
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

    private fun releaseYear(movie: Movie): Int? =
        movie.year?.trim()?.toIntOrNull()
            ?: movie.releaseDate?.filter { it.isDigit() }?.take(4)?.toIntOrNull()
            ?: yearPattern.find(movie.name)?.value?.toIntOrNull()

    private fun duplicateKey(movie: Movie): String =
        movie.tmdbId?.takeIf { it > 0 }?.let { "movie:${movie.providerId}:tmdb:$it" }
            ?: "movie:${movie.providerId}:${normalizeSeriesName(movie.name)}:${releaseYear(movie) ?: 0}"

    private fun confidence(movies: List<Movie>): VodDuplicateConfidence {
        if (movies.size < 2) return VodDuplicateConfidence.NONE
        val names = movies.map { normalizeSeriesName(it.name) }.toSet()
        if (names.size != 1 || names.first().isBlank()) return VodDuplicateConfidence.NONE
        val tmdbIds = movies.mapNotNull { it.tmdbId?.takeIf { id -> id > 0 } }.toSet()
        if (tmdbIds.size == 1) return VodDuplicateConfidence.EXACT
        val years = movies.mapNotNull(::releaseYear).toSet()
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

    @Suppress("UNCHECKED_CAST")
    private fun comparator(mode: VodVariantPreferenceMode, observations: Map<Long, VodVariantObservation>): Comparator<Movie> =
        when (mode) {
            VodVariantPreferenceMode.BALANCED, VodVariantPreferenceMode.MANUAL_LAST_CHOICE ->
                compareBy<Movie> { observationScore(it, observations) + groupKey(it) + rankKey(it) }
                    .thenBy(::timestampKey).thenByDescending(Movie::id)
            // The observation score breaks the first key's ties through CompositeComparator's movie cases (5-7).
            VodVariantPreferenceMode.LATEST_BEST_QUALITY ->
                (CompositeComparator(5, compareBy<Movie>(::timestampKey), observations) as Comparator<Movie>).thenBy(::rankKey).thenByDescending(Movie::id)
            VodVariantPreferenceMode.FORCE_LATEST ->
                (CompositeComparator(6, compareBy<Movie>(::timestampKey), observations) as Comparator<Movie>).thenBy(::rankKey).thenByDescending(Movie::id)
            VodVariantPreferenceMode.BEST_QUALITY ->
                (CompositeComparator(7, compareBy<Movie>(::rankKey), observations) as Comparator<Movie>).thenBy(::timestampKey).thenByDescending(Movie::id)
            VodVariantPreferenceMode.MOST_RELIABLE ->
                compareBy<Movie> { observationScore(it, observations) }.thenBy(::groupKey).thenBy(::rankKey).thenByDescending(Movie::id)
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
        releaseYear(movie)?.let { tags += it.toString() }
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
