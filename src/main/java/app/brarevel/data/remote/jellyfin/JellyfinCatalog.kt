package app.brarevel.data.remote.jellyfin

import app.brarevel.data.local.entity.MovieEntity
import java.nio.charset.StandardCharsets
import java.time.Instant
import java.util.UUID

/**
 * How a Jellyfin/Emby library item is stored: its local number, the genre it is filed under and
 * the movie row made from it.
 */
object JellyfinCatalog {

    /** The local number of a server item id: the same for the same id on every sync, never negative. */
    @JvmStatic
    fun itemKey(itemId: String): Long =
        UUID.nameUUIDFromBytes(itemId.trim().lowercase().toByteArray(StandardCharsets.UTF_8)).mostSignificantBits and Long.MAX_VALUE

    /** The genre an item is filed under: its first named genre, else [fallback]. */
    @JvmStatic
    fun groupOf(item: JellyfinItemDto, fallback: String): String =
        item.genres.orEmpty().map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: fallback

    /** The length of an item in seconds (the server counts in ticks of 100 ns). */
    @JvmStatic
    fun durationSeconds(item: JellyfinItemDto): Int = ((item.runTimeTicks ?: 0L) / 10_000_000L).toInt()

    /** A server date ("2024-05-01T20:15:00.0000000Z") in epoch milliseconds, or 0 when it can't be read. */
    @JvmStatic
    fun epochMillis(date: String?): Long =
        date?.takeIf { it.isNotBlank() }?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L

    // A source may name several containers ("mov,mp4,m4a"); the first is the file's.
    @JvmStatic
    fun container(item: JellyfinItemDto): String? =
        item.mediaSources?.firstOrNull()?.container?.substringBefore(',')?.trim()?.ifEmpty { null }

    /** A length as "h:mm:ss", or null for none. */
    @JvmStatic
    fun durationText(seconds: Int): String? =
        if (seconds > 0) "%d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60) else null

    /** The item's named genres, comma separated, or null. */
    @JvmStatic
    fun genres(item: JellyfinItemDto): String? = item.genres?.filter { it.isNotBlank() }?.joinToString(", ")?.ifEmpty { null }

    /** The item's premiere day ("2024-05-01"), or null. */
    @JvmStatic
    fun releaseDate(item: JellyfinItemDto): String? = item.premiereDate?.take(10)?.ifBlank { null }

    /** The item's TMDB id, or null. */
    @JvmStatic
    fun tmdbId(item: JellyfinItemDto): Long? =
        item.providerIds?.entries?.firstOrNull { it.key.equals("Tmdb", ignoreCase = true) }?.value?.toLongOrNull()

    /**
     * The movie row of [item], playing [streamUrl]; null for an item without id or name. The row
     * keeps the list fields and the details the server sent with them.
     */
    @JvmStatic
    fun toMovie(
        item: JellyfinItemDto,
        providerId: Long,
        categoryId: Long,
        categoryName: String,
        streamUrl: String,
        posterUrl: String?,
        backdropUrl: String?,
        cacheState: String,
        fingerprint: String,
    ): MovieEntity? {
        val id = item.id?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val name = item.name?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        val seconds = durationSeconds(item)
        return MovieEntity(
            streamId = itemKey(id),
            name = name,
            posterUrl = posterUrl,
            backdropUrl = backdropUrl,
            categoryId = categoryId,
            categoryName = categoryName,
            streamUrl = streamUrl,
            containerExtension = container(item),
            plot = item.overview?.ifBlank { null },
            genre = genres(item),
            releaseDate = releaseDate(item),
            duration = durationText(seconds),
            durationSeconds = seconds,
            rating = item.communityRating ?: 0f,
            year = item.productionYear?.toString(),
            tmdbId = tmdbId(item),
            providerId = providerId,
            syncFingerprint = fingerprint,
            addedAt = epochMillis(item.dateCreated),
            cacheState = cacheState,
        )
    }
}
