package app.brarevel.playback2

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable

/** A string resource read by recovered code that holds its [Composer] by hand. */
object StringResources {
    fun get(id: Int, composer: Composer): String = composer.invokeComposable(0) { stringResource(id) }

    /** The string resource [id] filled with [args]. */
    @Suppress("UNCHECKED_CAST")
    fun format(id: Int, args: Array<Any?>, composer: Composer): String =
        composer.invokeComposable(0) { stringResource(id, *(args as Array<Any>)) }
}
