package app.playback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.ExternalRatings
import androidx.compose.runtime.currentComposer
import app.channel.ui.RatingChipsContent

/** The helpers the series detail header (SeriesDetailItem) calls under this name. */
object CountryCodeNormalizer {
    /** The entries as a list, in order. */
    @JvmStatic
    fun <T> toList(items: Array<T>): List<T> = items.toList()

    /** The outside ratings (IMDb, Rotten Tomatoes, Metacritic, TMDb) in a row: the first commit's chips, [RatingChipsContent]. */
    @Composable
    fun RatingsRow(ratings: ExternalRatings?, isLoading: Boolean, modifier: Modifier?) {
        if (ratings == null) return
        Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            RatingChipsContent(ratings, isLoading)(this, currentComposer, 0)
        }
    }
}
