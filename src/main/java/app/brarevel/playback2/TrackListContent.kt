package app.brarevel.playback2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import app.channel.ui.IndexedListAccessor
import app.brarevel.lists.IndexedContentType
import app.brarevel.playback.ErrorState
import app.brarevel.ui2.ScreenContent
import app.brarevel.ui3.ProgramListItem
import app.brarevel.util.KeySelector

/**
 * The track picker's list (case 1 of the R8 bundle ContentListLambda, moved unchanged): for subtitles the None row
 * first, a row per track, and for subtitles with [enabled] a footer row.
 */
class TrackListContent : (Any?) -> Unit {
    val tag: Any?
    val items: Any?
    val enabled: Boolean
    val compact: Boolean
    val onPrimaryAction: Any?
    val onSecondaryAction: Any?
    val config: Any?
    val onSelectionChanged: Any?
    val scope: Any?
    val onRefresh: Any?

    constructor(
        tag: ErrorState,
        items: List<*>,
        enabled: Boolean,
        compact: Boolean,
        onPrimaryAction: Function1<*, *>,
        onSecondaryAction: Function0<*>,
        config: FocusRequester,
        onSelectionChanged: Function1<*, *>,
        scope: Function1<*, *>,
        onRefresh: Function0<*>,
    ) {
        this.tag = tag
        this.items = items
        this.enabled = enabled
        this.compact = compact
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.config = config
        this.onSelectionChanged = onSelectionChanged
        this.scope = scope
        this.onRefresh = onRefresh
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?) {
                // Kind 1 receives the lazy list scope and adds an optional header, one entry per
                // item, then an optional footer.
                val lazyListScope = argument as LazyListScope
                val items = items as List<*>
                val tag = tag as ErrorState
                val compact = compact
                val onPrimaryAction2 = onPrimaryAction as Function1<*, *>
                val onSecondaryAction2 = onSecondaryAction as Function0<*>
                val config = config as FocusRequester
                // The header is added only for the TEXT state, before the items, so it stays first
                // in the list.
                if (tag == ErrorState.TEXT) {
                    val header = ScreenContent(items, compact, onPrimaryAction2, onSecondaryAction2, config, 2)
                    lazyListScope.item(content = header as @Composable LazyItemScope.() -> Unit)
                }
                val keySelector = KeySelector(17)
                // The item count, key and content type all read the same list, so they stay in
                // step.
                val size = items.size
                val key = IndexedListAccessor(8, keySelector, items)
                val contentType = IndexedContentType(29, items)
                val itemContent = ProgramListItem(
                    items,
                    tag,
                    compact,
                    onSelectionChanged as Function1<*, *>,
                    scope as Function1<*, *>,
                    onPrimaryAction2,
                    onSecondaryAction2,
                    items,
                    config,
                )
                lazyListScope.items(size, key as (Int) -> Any, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)
                // The footer needs both the TEXT state and the enabled flag, unlike the header,
                // which needs only TEXT.
                if (tag == ErrorState.TEXT && enabled) {
                    val footer = FooterContent(compact, onRefresh as Function0<*>, onSecondaryAction2, 4)
                    lazyListScope.item(content = footer as @Composable LazyItemScope.() -> Unit)
                }
    }
}
