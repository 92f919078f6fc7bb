package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.ExternalRatingValue
import app.brarevel.domain.model.ExternalRatings
import movie.RatingChip

/**
 * Kind 1 of the first commit's [TvContentLambda] (the merged class; the file stays out), moved here unchanged: the
 * outside ratings [captured] as four chips, IMDb, Rotten Tomatoes, Metacritic and TMDb, each in its source's colours
 * and described by its label; [flag] is whether they are still loading. Drawn by the ratings row of the series and
 * movie details (app/playback/CountryCodeNormalizer.RatingsRow).
 */
class RatingChipsContent(@JvmField val captured: Any?, @JvmField val flag: Boolean) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val intValue = p3 as Int
        if ((intValue and 0b10001) != 0b10000 || !composer.skipping) {
            composer.invokeComposable(0) {
                val imdbLabel = stringResource(R.string.title_rating_imdb)
                // Each chip gets its rating value, which may be null; the chip decides how an
                // absent rating is shown, and all four chips are always emitted.
                val ratings = captured as ExternalRatings
                val imdb: ExternalRatingValue? = ratings.imdb
                val imdbColor = Color(4294296649L)
                val imdbTextColor = Color(4279308561L)
                // The short code is passed as a fixed string while the label comes from
                // resources, so the code stays the same in every locale.
                RatingChip("IMDb", imdbLabel, imdb, flag, imdbColor, imdbTextColor)
                RatingChip("RT", stringResource(R.string.title_rating_rt), ratings.rottenTomatoes, flag, Color(4293021249L), Color.White)
                RatingChip("MC", stringResource(R.string.title_rating_mc), ratings.metacritic, flag, Color(4292272203L), Color(4279308561L))
                RatingChip("TMDb", stringResource(R.string.title_rating_tmdb), ratings.tmdb, flag, Color(4279748514L), Color(4278658848L))
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
