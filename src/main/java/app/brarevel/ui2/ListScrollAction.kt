package app.brarevel.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester

/**
 * A category row taking the focus (CategoryItemContent): the rail's [listRequester] remembers the row as its focused
 * child, so the focus coming back into the rail lands on it. [scope] is the row's item scope.
 */
class ListScrollAction(val scope: LazyItemScope, val listRequester: FocusRequester) : () -> Unit {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke() {
        listRequester.saveFocusedChild()
    }
}
