/*
 * Builds one of two callbacks depending on which constructor is used: kind 0 reacts to focus
 * events for a K.V_2 state, and kind 1 fills a lazy list scope with an optional header, the
 * program rows and an optional footer. The same ten fields are reused with different types per
 * kind and cast back on each invoke.
 */
package app.brarevel.playback2

import app.channel.ui.IndexedListAccessor
import app.brarevel.lists.IndexedContentType
import app.brarevel.playback.ErrorState
import app.brarevel.ui2.ScreenContent
import app.brarevel.ui3.ProgramListItem
import app.brarevel.util.KeySelector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// kind 0 reacts to focus changes, kind 1 fills the lazy list content.
class ContentListLambda : (Any?) -> Unit {
    /**
     * Fixed by the constructor chosen: the ErrorState one sets 1 and the K.V_2 one sets 0.
     */
    val kind: Int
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
        config: w0.y_2,
        onSelectionChanged: Function1<*, *>,
        scope: Function1<*, *>,
        onRefresh: Function0<*>,
    ) {
        this.kind = 1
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

    /**
     * In this kind 0 form, items holds the h1.x_2, onPrimaryAction the h1.w_2, scope the
     * CoroutineScope and onRefresh the H.c_2 used by the focus handler.
     */
    constructor(
        tag: K.V_2,
        enabled: Boolean,
        compact: Boolean,
        items: h1.x_2,
        onPrimaryAction: h1.w_2,
        onSecondaryAction: h1.j_2,
        config: h1.p_2,
        onSelectionChanged: V.j0_2,
        scope: CoroutineScope,
        onRefresh: H.c_2,
    ) {
        this.kind = 0
        this.tag = tag
        this.enabled = enabled
        this.compact = compact
        this.items = items
        this.onPrimaryAction = onPrimaryAction
        this.onSecondaryAction = onSecondaryAction
        this.config = config
        this.onSelectionChanged = onSelectionChanged
        this.scope = scope
        this.onRefresh = onRefresh
    }

    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                val focusState = argument as w0.G_2
                val state = tag as K.V_2
                val hasFocus = state.b()
                val focusStateImpl = focusState as w0.H_2
                // Nothing happens when the reported focus equals the stored one, so repeated
                // events with the same focus are ignored.
                if (hasFocus != focusStateImpl.b()) {
                    // The stored focus is updated first so that state.b() below reads the new
                    // value.
                    state.f.setValue(focusStateImpl.b())
                    val hasFocusNow = state.b()
                    val value = onPrimaryAction as h1.w_2
                    val offsetMapping = config as h1.p_2
                    // Same t versus l choice as kind 0 of ChannelHistoryCollector, with the extra
                    // requirement of enabled and not compact.
                    if (hasFocusNow && enabled && !compact) {
                        K.m_2.t(items as h1.x_2, state, value, onSecondaryAction as h1.j_2, offsetMapping)
                    } else {
                        K.m_2.l(state)
                    }
                    // On gaining focus with a non-null state.d(), a K.z coroutine is launched in
                    // scope without waiting for it; on losing focus, onSelectionChanged.g(null) is
                    // called.
                    if (focusStateImpl.b()) {
                        val layoutResult = state.d()
                        if (layoutResult != null) {
                            val bringIntoView = K.z(onRefresh as H.c_2, value, state, layoutResult, offsetMapping, null)
                            (scope as CoroutineScope).launch(block = bringIntoView as suspend CoroutineScope.() -> Unit)
                        }
                    }
                    if (!focusStateImpl.b()) {
                        (onSelectionChanged as V.j0_2).g(null)
                    }
                }
            }
            else -> {
                val lazyListScope = argument as E.i
                val items = items as List<*>
                val tag = tag as ErrorState
                val compact = compact
                val onPrimaryAction2 = onPrimaryAction as Function1<*, *>
                val onSecondaryAction2 = onSecondaryAction as Function0<*>
                val config = config as w0.y_2
                // The header item is added only for ErrorState.TEXT, ahead of the rows.
                if (tag == ErrorState.TEXT) {
                    val header = ScreenContent(items, compact, onPrimaryAction2, onSecondaryAction2, config, 2)
                    E.i.p(lazyListScope, null, l0.g_2(header, true, 417136291), 3)
                }
                val keySelector = KeySelector(17)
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
                // Adds one row per element of items, with key and content-type lookups built over
                // the same list.
                lazyListScope.q(size, key, contentType, l0.g_2(itemContent, true, 802480018))
                // The footer needs both ErrorState.TEXT and enabled, so a disabled TEXT list has a
                // header but no footer.
                if (tag == ErrorState.TEXT && enabled) {
                    val footer = FooterContent(compact, onRefresh as Function0<*>, onSecondaryAction2, 4)
                    E.i.p(lazyListScope, null, l0.g_2(footer, true, -595803430), 3)
                }
            }
        }
    }
}
