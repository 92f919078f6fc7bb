package app.brarevel.async

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui2.CategoryListState

/**
 * Variants 5 and 6 of the R8-merged async/SettingsItemContent, copied (their Compose calls by their names): the Live TV
 * country filter's button labels, the number of categories selected (5, the list state's) and of items (6, a list's).
 */
class FilterCountLabel(@JvmField val state: MutableState<*>, @JvmField val variant: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = p3 as Int
        if ((changed and 0x11) != 16 || (changed and 1) != 0 || !composer.skipping) {
            when (variant) {
                5 -> composer.invokeComposable(0) {
                    Text(stringResource(2131755670, (this.state.value as CategoryListState).selectedItems.size))
                }
                else -> composer.invokeComposable(0) {
                    Text(stringResource(2131755671, (this.state.value as List<*>).size))
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
