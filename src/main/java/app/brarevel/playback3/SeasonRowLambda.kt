package app.brarevel.playback3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.brarevel.async.SeasonTabItem
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.multiview.ListKeyAdapter as LambdaAdapter
import app.brarevel.sync4.SeasonKeySelector
import app.plugin.viewmodel.ListItemLambda

/**
 * Case 25 of the first commit's R8-merged [ActionDispatchLambda], moved here unchanged: the season row of the series
 * [captureA], a tab per season keyed on its number (SeasonTabItem), the season [captureB] marked, a click handed to
 * [captureC]. The series detail's season picker (sync2/SeasonPickerContent) draws it.
 */
@Suppress("UNCHECKED_CAST")
class SeasonRowLambda(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LazyListScope
        val seasons = (captureA as Series).seasons
        val keyFactory = SeasonKeySelector()
        val size = seasons.size
        val contentType = LambdaAdapter(keyFactory, seasons)
        val key = ListItemLambda(6, seasons) as (Int) -> Any?
        val content = SeasonTabItem(seasons, captureB as Season?, captureC as (Any?) -> Any?)
        scope.items(size, contentType, key, itemContent(composableLambdaInstance(802480018, true, content)))
        return Unit
    }
}

// The runtime's composable lambda as the list's item content: Kotlin's cast to a function type checks the arity a
// ComposableLambda reports first (2), so the cast is left to the JVM as the first commit's was.
@Suppress("UNCHECKED_CAST")
internal fun <T> itemContent(lambda: Any): T = lambda as T
