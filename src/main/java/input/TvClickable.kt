package input

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

/**
 * Clickable for remote and touch: the centre key or a tap runs [onClick], a long press
 * [onLongClick]; a tap also moves focus to the element through [focusRequester].
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.tvClickable(
    enabled: Boolean = true,
    focusRequester: FocusRequester? = null,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = combinedClickable(
    enabled = enabled,
    onLongClick = onLongClick,
    onClick = {
        focusRequester?.requestFocus()
        onClick()
    },
)
