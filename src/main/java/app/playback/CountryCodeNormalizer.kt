package app.playback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.ExternalRatings
import app.brarevel.ui.theme.AppColors
import browse2.LabelBadge

/** The helpers the series detail header (SeriesDetailItem) calls under this name. */
object CountryCodeNormalizer {
    /** The entries as a list, in order. */
    @JvmStatic
    fun <T> toList(items: Array<T>): List<T> = items.toList()

    /** The outside ratings that are known (IMDb, Rotten Tomatoes, Metacritic, TMDb); none while they load. */
    @Composable
    fun RatingsRow(ratings: ExternalRatings?, isLoading: Boolean, modifier: Modifier?) {
        if (isLoading || ratings == null) return
        Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            listOf("IMDb" to ratings.imdb, "RT" to ratings.rottenTomatoes, "MC" to ratings.metacritic, "TMDb" to ratings.tmdb).forEach { (code, rating) ->
                if (rating != null) LabelBadge("$code ${rating.value}", backgroundColor = AppColors.Card)
            }
        }
    }
}
