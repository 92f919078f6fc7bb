/*
 * Combines a content list in p1 with a second list in p2 according to sortMode: modes 0 to 2 flag
 * channels, movies or series whose ids appear in favorite entities, mode 3 keeps the channels
 * whose ids appear in p2, mode 4 merges favorite and history ids, and any other mode builds a
 * category list. Each branch returns a new list.
 */
package app.brarevel.sync

import app.brarevel.data.local.entity.FavoriteEntity
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.CombinedCategory
import app.brarevel.domain.model.Favorite
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series
import app.brarevel.ui4.CategoryListFactory

suspend fun markFavorites(
    sortMode: Int,
    p1: List<Any?>,
    p2: List<Any?>
): List<Any?> {
    // The list casts are unchecked, so if p1 or p2 holds another element type for this mode, the
    // failure shows up only when an element is read.
    if (sortMode == 0) {
        val channelIds = (p2 as List<FavoriteEntity>)
            .map { it.contentId }
            .toSet()
        val channels = p1 as List<Channel>
        val updated = channels.map { channel ->
            val isFav = channel.allVariantRawIds().any { it in channelIds }
            if (isFav) channel.copy(isFavorite = true) else channel
        }
        return updated
    }
    if (sortMode == 1) {
        val movieIds = (p2 as List<FavoriteEntity>)
            .map { it.contentId }
            .toSet()
        val movies = p1 as List<Movie>
        val updated = movies.map { movie ->
            if (movie.id in movieIds) movie.copy(isFavorite = true) else movie
        }
        return updated
    }
    if (sortMode == 2) {
        val seriesIds = (p2 as List<FavoriteEntity>)
            .map { it.contentId }
            .toSet()
        val serieses = p1 as List<Series>
        val updated = serieses.map { series ->
            if (series.id in seriesIds) series.copy(isFavorite = true) else series
        }
        return updated
    }
    if (sortMode == 3) {
        val channelIds = (p2 as List<Channel>)
            .map { it.id }
            .toSet()
        val channels = p1 as List<Channel>
        val filtered = channels.filter { channel ->
            channel.id in channelIds
        }
        return filtered
    }
    if (sortMode == 4) {
        val favoriteIds = (p1 as List<Favorite>).map { it.contentId }
        val historyIds = (p2 as List<PlaybackHistory>).map { it.contentId }
        // first 16 distinct ids, favorites before history
        return (favoriteIds + historyIds).distinct().take(16)
    }
    // Every sortMode outside 0 to 4, negatives included, lands here.
    val categories = p1 as List<CombinedCategory>
    return CategoryListFactory.buildCategoryList(categories.map { it.category }, p2 as List<Category>)
}
