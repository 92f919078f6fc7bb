package app.channel.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import app.brarevel.compose.invokeComposable

/**
 * The toggle's content of the first commit's category pick row ([CategoryPickItem], kind 0 of CategoryListItemContent),
 * lost wholly: a check mark while the category is picked, else an empty toggle of the same size.
 */
class ItemBatch(val isSelected: Boolean) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 17) != 16 || !composer.skipping) {
            composer.invokeComposable(0) {
                Icon(Icons.Filled.Check, null, Modifier.padding(6.dp), tint = if (isSelected) Color.Unspecified else Color.Transparent)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** The pick row's toggle's focus listener (kind 0, lost wholly): the row's state follows whether the toggle has the focus. */
class ReportPayload(val state: MutableState<Boolean>, val kind: Int) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        state.value = focusState.isFocused
    }
}
