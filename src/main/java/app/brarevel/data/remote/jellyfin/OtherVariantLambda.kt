package app.brarevel.data.remote.jellyfin

import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.VodMovieVariant

/**
 * Case 19 of [MultiCaseLambda], moved out of that bundle: a copy of the movie in [captured] other than
 * the one shown (the movie details' copies to choose from).
 */
class OtherVariantLambda(@JvmField val captured: Any?) : (Any?) -> Any? {
    override fun invoke(o2: Any?): Any? = run {
                val variantItem = o2 as VodMovieVariant
                // Keeps only variants whose rawMovieId differs from the captured movie's id.
                variantItem.rawMovieId != (captured as Movie).id
            }
}
