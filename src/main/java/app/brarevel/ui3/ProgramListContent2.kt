package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import app.brarevel.compose.invokeComposable

/**
 * A row of [EpisodeListContent]'s plain form: the option's value as its label, marked when it is [selected]
 * (which takes [focusRequester]); choosing it hands the value to [onItemClick].
 */
class ProgramListContent2(
    val items: List<*>,
    val selected: Int,
    val focusRequester: FocusRequester,
    val onItemClick: (Int) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        val value = (items[index] as Number).toInt()
        PlayerOverlays.FocusableTile(
            label = value.toString(),
            modifier = if (value == selected) Modifier.focusRequester(focusRequester) else Modifier,
            selected = value == selected,
            onClick = IntegerCallbackAction(onItemClick, value, 0) as () -> Unit,
        )
    }
}
