package app.brarevel.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.VodMovieVariant
import app.brarevel.domain.model.VodSeriesVariant

/**
 * The label of a VOD copy's button on one line: a movie's [VodMovieVariant] (kind 5, the movie detail's copies)
 * or a series' [VodSeriesVariant] (any other kind, the series detail's sources). Cases 5 and 6 of the R8-merged
 * [TvComposableContent], moved unchanged (the Text call written at the source level).
 */
class VodVariantLabel(
    val kind: Int,
    val content: Any?,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(o: Any?, composer: Composer, changed: Int) {
        when (kind) {
            5 -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // Variant labels use default color and style on a single line.
                    composer.invokeComposable(0) { Text((content as VodMovieVariant).label, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    composer.invokeComposable(0) { Text((content as VodSeriesVariant).label, maxLines = 1, overflow = TextOverflow.Ellipsis) }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
