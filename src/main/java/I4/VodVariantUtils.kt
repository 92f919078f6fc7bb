/*
 * Collapses series listings from one provider that appear to be the same title into a single entry
 * that carries its alternative versions as variants. groupDuplicateSeries buckets the input by
 * buildDuplicateKey, rates each bucket with detectConfidence, and merges only the buckets that the
 * handling mode accepts. The primary entry is either the manual last choice or the maximum under
 * preferenceComparator, and toVariant converts each member. The ranking helpers share
 * normalizeForMatching and containsNormalizedTerm, and keep no mutable state. recencyScore reads
 * the clock, so the same input can rank differently in a later year.
 */
@file:JvmName("VodVariantUtils")

package I4

import app.brarevel.domain.model.Series
import app.brarevel.domain.model.VodDuplicateConfidence
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodSeriesVariant
import app.brarevel.domain.model.VodVariantObservation
import app.brarevel.domain.model.VodVariantPreferenceMode
import java.text.Normalizer
import java.time.Year
import java.util.Comparator
import java.util.Locale

/**
 * Unanchored, so it finds the first 19xx or 20xx run anywhere in a name, even inside a longer
 * number.
 */
private val yearPattern = Regex("(19|20)\\d{2}")
/**
 * Matches only a parenthesised year at the very end, together with the whitespace around it.
 */
private val yearSuffixPattern = Regex("\\s*\\((19|20)\\d{2}\\)\\s*$")
/**
 * Used only by normalizeSeriesName to blank out quality words, so that "Show 4K" and "Show 1080p"
 * normalise to the same name.
 */
private val qualityTokenPattern = Regex(
    pattern = "\\b(8k|4320p|uhd|ultra\\s*hd|4k|2160p|2k|qhd|1440p|full\\s*hd|fullhd|fhd|1080p|1080i|hd|720p|576p|540p|hq|sd|480p|hdr10|hdr|dolby\\s*vision|remux|blu\\s*ray|bluray|web\\s*dl|web-dl|webrip|hevc|h265|x265|av1)\\b",
    option = RegexOption.IGNORE_CASE,
)
/**
 * Applied after lowercasing, so upper-case letters never reach it.
 */
private val nonAlphanumericPattern = Regex(pattern = "[^a-z0-9]+")
/**
 * List order matters: toVariant labels by the first matching entry, while qualityScore takes the
 * highest height among all matches.
 */
internal val resolutionTags =
    listOf(
        Pair("8k", 4320),
        Pair("4320p", 4320),
        Pair("uhd", 2160),
        Pair("ultra hd", 2160),
        Pair("ultrahd", 2160),
        Pair("4k", 2160),
        Pair("2160p", 2160),
        Pair("2k", 1440),
        Pair("qhd", 1440),
        Pair("1440p", 1440),
        Pair("full hd", 1080),
        Pair("fullhd", 1080),
        Pair("fhd", 1080),
        Pair("1080p", 1080),
        Pair("1080i", 1080),
        Pair("hd", 720),
        Pair("720p", 720),
        Pair("576p", 576),
        Pair("540p", 540),
        Pair("hq", 576),
        Pair("sd", 576),
        Pair("480p", 480),
    )
/**
 * Bonuses are summed on top of the resolution height, so they only break ties between equal
 * resolutions.
 */
internal val qualityTags =
    listOf(
        Pair("hdr10", 80),
        Pair("hdr", 60),
        Pair("dolby vision", 120),
        Pair("remux", 80),
        Pair("blu ray", 60),
        Pair("bluray", 60),
        Pair("web dl", 30),
        Pair("webrip", 24),
        Pair("hevc", 18),
        Pair("h265", 18),
        Pair("x265", 18),
        Pair("av1", 22),
    )

fun groupDuplicateSeries(
    series: List<Series>,
    settings: VodDuplicateSettings,
): List<Series> {
    // Showing everything, or having nothing to pair, returns the input list itself.
    if (settings.duplicateHandlingMode == VodDuplicateHandlingMode.SHOW_ALL || series.size < 2) {
        return series
    }

    // buildMap keeps insertion order, so the groups come out in the order of each group's first
    // member.
    return buildMap<String, MutableList<Series>> {
        series.forEach { item ->
            getOrPut(buildDuplicateKey(item)) { mutableListOf() }.add(item)
        }
    }.values.flatMap { duplicates ->
        val confidence = detectConfidence(duplicates)
        // WEAK and NONE groups are never merged, and GROUPED also accepts LIKELY.
        val shouldGroup = when (settings.duplicateHandlingMode) {
            VodDuplicateHandlingMode.SHOW_ALL -> false
            VodDuplicateHandlingMode.SMART -> confidence == VodDuplicateConfidence.EXACT || confidence == VodDuplicateConfidence.STRONG
            VodDuplicateHandlingMode.GROUPED -> confidence == VodDuplicateConfidence.EXACT || confidence == VodDuplicateConfidence.STRONG || confidence == VodDuplicateConfidence.LIKELY
        }
        if (!shouldGroup || duplicates.size < 2) {
            duplicates
        } else {
            val groupKey = buildDuplicateKey(duplicates.first())
            // The stored manual choice is keyed by provider plus group key, and its value must
            // parse as a Long id.
            val selectionKey = "${duplicates.first().providerId}|$groupKey"
            val preferredId = settings.preferredVariants[selectionKey]?.toLongOrNull()
            // The manual choice is honoured only in MANUAL_LAST_CHOICE mode and only if that id is
            // still in the group. Otherwise the comparator's maximum wins.
            val selectedPrimary = duplicates.firstNotNullOfOrNull { item ->
                item.takeIf { settings.preferenceMode == VodVariantPreferenceMode.MANUAL_LAST_CHOICE && it.id == preferredId }
            } ?: duplicates.maxWithOrNull(
                preferenceComparator(
                    mode = settings.preferenceMode,
                    observations = settings.observations as Map<Long, VodVariantObservation>,
                ),
            ) ?: duplicates.first()

            // Reversing the comparator lists the best variant first, and filtering by id removes
            // the primary even when a manual pick is not the top-ranked one.
            val alternatives = duplicates
                .sortedWith(preferenceComparator(mode = settings.preferenceMode, observations = settings.observations as Map<Long, VodVariantObservation>).reversed())
                .filter { it.id != selectedPrimary.id }
            // The whole group becomes one entry, and it counts as a favourite if any member is.
            listOf(
                selectedPrimary.copy(
                    logicalGroupId = groupKey,
                    duplicateConfidence = confidence,
                    isFavorite = duplicates.any { it.isFavorite },
                    selectedVariantId = selectedPrimary.id,
                    // The selected primary comes first, followed by the others in preference order.
                    variants = (listOf(selectedPrimary) + alternatives).map(::toVariant),
                ),
            )
        }
    }
}

// Rates how surely a group of series with the same duplicate key is one title.
private fun detectConfidence(series: List<Series>): VodDuplicateConfidence {
    // Reached only for groups that already share a key. Since a tmdb key ignores the name, the
    // name check below still matters.
    if (series.size < 2) {
        return VodDuplicateConfidence.NONE
    }
    val normalizedNames = series.map { normalizeSeriesName(it.name) }.toSet()
    if (normalizedNames.size != 1 || normalizedNames.firstOrNull().isNullOrBlank()) {
        return VodDuplicateConfidence.NONE
    }
    // Members without a positive tmdb id are ignored, so one shared id among the rest gives EXACT.
    val tmdbIds = series.mapNotNull { it.tmdbId?.takeIf { id -> id > 0 } }.toSet()
    if (tmdbIds.size == 1 && tmdbIds.isNotEmpty()) {
        return VodDuplicateConfidence.EXACT
    }
    val years = series.mapNotNull(::extractReleaseYear).toSet()
    if (years.size == 1 && years.isNotEmpty()) {
        return VodDuplicateConfidence.STRONG
    }
    // Takes the whole trimmed text as a number, else its first digit run, so "45 min" gives 45.
    val runtimes = series
        .mapNotNull { item ->
            item.episodeRunTime
                ?.trim()
                ?.takeIf(String::isNotBlank)
                ?.let { raw ->
                    raw.toIntOrNull() ?: "\\d+".toRegex().find(raw)?.value?.toIntOrNull()
                }
        }
    // At least two parsed runtimes within 5 of each other (e.g. 42 and 45) give LIKELY. A single
    // runtime falls through to WEAK.
    if (runtimes.size >= 2 && (runtimes.maxOrNull() ?: 0) - (runtimes.minOrNull() ?: 0) <= 5) {
        return VodDuplicateConfidence.LIKELY
    }
    return VodDuplicateConfidence.WEAK
}

/**
 * A positive tmdb id outranks name and year. Without a year the key ends in 0, and because the
 * provider id is always part of the key, listings from different providers never share one.
 */
fun buildDuplicateKey(series: Series): String =
    series.tmdbId
        ?.takeIf { it > 0 }
        ?.let { tmdbId -> "series:${series.providerId}:tmdb:$tmdbId" }
        ?: "series:${series.providerId}:${normalizeSeriesName(series.name)}:${extractReleaseYear(series) ?: 0}"

/**
 * Example: "Dark 1080p (2017)" loses the quality token, then the trailing "(2017)", and becomes
 * "dark". A year without parentheses stays, so "Dark 2017" becomes "dark2017".
 */
fun normalizeSeriesName(name: String): String =
    name
        .substringBefore(" - ")
        .replace(qualityTokenPattern, " ")
        .replace(yearSuffixPattern, "")
        .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
        .replace("\\p{Mn}+".toRegex(), "")
        .lowercase(Locale.ROOT)
        .replace(nonAlphanumericPattern, "")
        .trim()

// Orders variants so that the preferred one compares greatest.
fun preferenceComparator(
    mode: VodVariantPreferenceMode,
    observations: Map<Long, VodVariantObservation>,
): Comparator<Series> =
    when (mode) {
        // Sums the four scores. Recency, then a lower id, only break ties, because
        // thenByDescending(id) makes the smaller id compare greater.
        VodVariantPreferenceMode.BALANCED,
        VodVariantPreferenceMode.MANUAL_LAST_CHOICE,
        -> compareBy<Series> { movie ->
            observationScore(movie, observations) + countFilledFields(movie) + qualityScore(movie) + recencyScore(movie)
        }.thenBy { movie -> recencyKey(movie) }.thenByDescending(Series::id)
        // The recency bucket decides first, and the observation score only settles ties within it.
        VodVariantPreferenceMode.LATEST_BEST_QUALITY ->
            compareBy<Series> { movie -> recencyScore(movie) }.thenBy { movie -> observationScore(movie, observations) }.thenBy(
                ::qualityScore,
            ).thenBy { movie -> recencyKey(movie) }.thenByDescending(Series::id)
        // After the bucket, the exact date key decides before any playback history or quality.
        VodVariantPreferenceMode.FORCE_LATEST ->
            compareBy<Series> { movie -> recencyScore(movie) }.thenBy { movie -> recencyKey(movie) }.thenBy {
                movie -> observationScore(movie, observations)
            }.thenBy(::qualityScore).thenBy { movie -> countFilledFields(movie) }.thenByDescending(Series::id)
        // Resolution and quality tags lead, so a 2160 title beats any 1080 title whatever its
        // history.
        VodVariantPreferenceMode.BEST_QUALITY ->
            compareBy<Series> { movie -> qualityScore(movie) }.thenBy { movie -> observationScore(movie, observations) }.thenBy {
                movie -> recencyScore(movie)
            }.thenBy { movie -> recencyKey(movie) }.thenBy { movie -> countFilledFields(movie) }.thenByDescending(Series::id)
        // Playback history leads, then metadata completeness.
        VodVariantPreferenceMode.MOST_RELIABLE ->
            compareBy<Series> { movie -> observationScore(movie, observations) }.thenBy { movie -> countFilledFields(movie) }.thenBy(
                ::qualityScore,
            ).thenBy { movie -> recencyScore(movie) }.thenBy {
                movie -> recencyKey(movie)
            }.thenByDescending(Series::id)
    }

/**
 * Converts one series into a variant whose label comes from its name and release year.
 */
fun toVariant(series: Series): VodSeriesVariant {
    val id = series.id
    val name = series.name
    val seriesId = series.seriesId
    val providerSeriesId = series.providerSeriesId
    val releaseDate = series.releaseDate
    val tmdbId = series.tmdbId
    val episodeRunTime = series.episodeRunTime
    val rating = series.rating
    val lastModified = series.lastModified
    val quality = qualityScore(series)
    val recency = recencyKey(series)
    val normalized = normalizeForMatching(series.name)
    val tags = mutableListOf<String>()
    // Takes the first entry in resolutionTags order, so "Show HD 1080p" is labelled 1080p because
    // "1080p" is listed before "hd". Heights below 720 are labelled "SD".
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
    extractReleaseYear(series)?.let { tags += it.toString() }
    val inferredLabel = tags.distinct().joinToString(" ")
    // A series with neither a resolution tag nor a year is labelled "Version 42" for id 42.
    val label = inferredLabel.ifBlank { "Version ${series.id}" }
    return VodSeriesVariant(
        rawSeriesId = id,
        name = name,
        seriesId = seriesId,
        providerSeriesId = providerSeriesId,
        releaseDate = releaseDate,
        tmdbId = tmdbId,
        episodeRunTime = episodeRunTime,
        rating = rating,
        lastModified = lastModified,
        qualityScore = quality,
        recencyScore = recency,
        0,
        label = label,
    )
}

/**
 * Counts the non-blank fields among the ten listed, giving 0 to 10.
 */
fun countFilledFields(series: Series): Int =
    listOf(
        series.posterUrl,
        series.backdropUrl,
        series.plot,
        series.cast,
        series.director,
        series.genre,
        series.releaseDate,
        series.episodeRunTime,
        series.tmdbId?.toString(),
        series.providerSeriesId,
    ).count { !it.isNullOrBlank() }

/**
 * With Y the current year: Y or later gives 5, Y-1 gives 4, Y-2 or Y-3 gives 3, Y-4 to Y-7 gives
 * 2, anything older gives 1, and no year gives 0.
 */
fun recencyScore(series: Series): Int {
    val resolvedYear = extractReleaseYear(series) ?: return 0
    val currentYear = Year.now().value
    return when {
        resolvedYear >= currentYear -> 5
        resolvedYear == currentYear - 1 -> 4
        resolvedYear >= currentYear - 3 -> 3
        resolvedYear >= currentYear - 7 -> 2
        else -> 1
    }
}

// Rewards past playback successes and penalises failures, weighted by which happened last.
fun observationScore(
    series: Series,
    observations: Map<Long, VodVariantObservation>,
): Int {
    // Series without an observation score 0, between a mostly failing variant and a mostly
    // successful one.
    val observation = observations[series.id] ?: return 0
    // When the last success is at or after the last failure, 40 is added, otherwise 120 is
    // subtracted. For example, 3 successes, 1 failure and a later success give 240 - 120 + 40 =
    // 160.
    return (observation.successCount * 80) -
        (observation.failureCount * 120) +
        if (observation.lastSuccessfulAt >= observation.lastFailedAt) 40 else 0 -
        if (observation.lastFailedAt > observation.lastSuccessfulAt) 120 else 0
}

/**
 * Example: "Show 4K HDR10 HEVC" scores 2160 + 80 + 18 = 2258. "hdr" does not also match, because
 * the term must be a whole token.
 */
fun qualityScore(series: Series): Int {
    val normalized = normalizeForMatching(series.name)
    var score = resolutionTags
        .filter { containsNormalizedTerm(normalized, it.first) }
        .maxOfOrNull { it.second } ?: 0
    qualityTags.forEach { tag ->
        if (containsNormalizedTerm(normalized, tag.first)) {
            score += tag.second
        }
    }
    return score
}

/**
 * Takes the first four digits of releaseDate wherever they sit, so "2019-05-01" gives 2019. A
 * missing date, or one without digits, falls back to the first year found in the name.
 */
fun extractReleaseYear(series: Series): Int? =
    series.releaseDate
        ?.filter { it.isDigit() }
        ?.take(4)
        ?.toIntOrNull()
        ?: yearPattern.find(series.name)?.value?.toIntOrNull()

/**
 * Prefers up to eight date digits ("2019-05-01" gives 20190501), then the bare year, then a
 * positive lastModified, then 0.
 */
fun recencyKey(series: Series): Long =
    series.releaseDate
        ?.filter { it.isDigit() }
        ?.take(8)
        ?.toLongOrNull()
        ?: extractReleaseYear(series)?.toLong()
        ?: series.lastModified.takeIf { it > 0L }
        ?: 0L

/**
 * Spaces pad the term on both sides, so only whole tokens match. This works only if the name was
 * produced by normalizeForMatching.
 */
fun containsNormalizedTerm(
    name: String,
    term: String,
): Boolean = " ${term.lowercase(Locale.ROOT).replace(nonAlphanumericPattern, " ").trim()} " in name

/**
 * Example: "Show.4K-HDR" becomes " show 4k hdr ", with leading and trailing spaces for token
 * matching.
 */
fun normalizeForMatching(name: String): String =
    Normalizer.normalize(name, Normalizer.Form.NFD)
        .replace("\\p{Mn}+".toRegex(), "")
        .lowercase(Locale.ROOT)
        .replace(nonAlphanumericPattern, " ")
        .replace("\\s+".toRegex(), " ")
        .let { " ${it.trim()} " }
