package app.chip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.dashboard.MovieSelectionAction
import app.brarevel.domain.model.Movie
import app.brarevel.ui.MoviePosterTile

/**
 * A movie of a row as a button 120 dp wide holding its poster tile ([MoviePosterTile], TvComposableContent 4), whose
 * click hands the movie to the row's callback (MovieSelectionAction 4): kind 3 of the first commit's
 * CatalogItemRenderer (the merged item bodies; the file stays out), moved unchanged, its Compose calls by their names
 * (`ArrowIcons.Button` the TV clickable surface). Each item of the movie rows (`home/MediaCards.MediaRow`).
 */
class MovieButtonItem(
    val onItemClick: Function1<Any?, Any?>,
    val items: List<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val lazyItemScope4 = obj as LazyItemScope
        val iIntValue7 = (obj2 as Number).toInt()
        val composerA4 = obj3 as Composer
        val iIntValue8 = (obj4 as Number).toInt()
        var i4 = iIntValue8
        if ((iIntValue8 and 6) == 0) {
            i4 = i4 or if (composerA4.changed(lazyItemScope4)) 4 else 2
        }
        if ((iIntValue8 and 48) == 0) {
            i4 = i4 or if (composerA4.changed(iIntValue7)) 32 else 16
        }
        if ((i4 and 147) != 146 || !composerA4.skipping) {
            val movie = this.items[iIntValue7] as Movie
            composerA4.startReplaceGroup(-1872937420)
            val function14 = this.onItemClick
            val zF4 = composerA4.changed(function14) or composerA4.changedInstance(movie)
            var objP4 = composerA4.rememberedValue()
            if (zF4 || objP4 === Composer.Empty) {
                // The movie action uses tag 4. The button is fixed at 120 wide.
                objP4 = MovieSelectionAction(function14, movie, 4)
                composerA4.updateRememberedValue(objP4)
            }
            @Suppress("UNCHECKED_CAST")
            val onClick = objP4 as () -> Unit
            @Suppress("UNCHECKED_CAST")
            val content = MoviePosterTile(4, movie) as @Composable BoxScope.() -> Unit
            composerA4.invokeComposable(0) { Surface(onClick, Modifier.width(120.dp), content = content) }
            composerA4.endReplaceGroup()
        } else {
            composerA4.skipToGroupEnd()
        }
        return Unit
    }
}
