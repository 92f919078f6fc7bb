package app.brarevel.util

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable

/** Helpers that recovered composables call with their composer. */
object BuilderUtils {
    /**
     * The string [resId] read in its own replace group [key] of [composer] (a branch that shows a
     * fallback text where a value is missing); [textComposer] is the composer that reads it.
     */
    fun textOrDefault(composer: Composer, key: Int, resId: Int, textComposer: Composer, skip: Boolean): String {
        composer.startReplaceGroup(key)
        val text = textComposer.invokeComposable(0) { stringResource(resId) }
        composer.endReplaceGroup()
        return text
    }
}
