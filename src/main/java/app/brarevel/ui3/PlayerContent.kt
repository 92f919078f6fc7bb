/*
 * Renders the player's channel overlay as one composable lambda whose behaviour is picked by
 * variant. Variant 2, from the view-model constructor, reads four observable values, builds or
 * reuses five callbacks bound to the view model and hands everything to
 * PlayerComponents.ChannelListOverlay. Variant 0 lays out a sized panel box and nests a second
 * PlayerContent with variant 1 as its content, passing its own list state, channels, id and
 * callbacks through. Variant 1 then draws the lazy channel list. The untyped fields are shared by
 * all variants, so each branch casts them back to the types its constructor stored.
 */
package app.brarevel.ui3

import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.playback.PlayerActionDispatcher
import app.brarevel.playback2.PlayerScreenActions
import app.brarevel.playback2.PlayerViewModel
import app.playback.ViewEventHandler
import app.brarevel.recording.RecordingUtils
import app.guide.PlayerActionReference

/**
 * Composable content of the player's channel overlay. [variant] 0 lays out the panel box,
 * 1 fills the panel with the channel list and 2 shows the overlay from the view model's state.
 */
class PlayerContent : b8.f_2 {
    /**
     * Fixed at construction: 2 from the view-model constructor, otherwise whatever the second
     * constructor is given. e checks for 0 and 1 and sends any other value to the state-driven
     * branch.
     */
    @JvmField val variant: Int
    /**
     * Variant 1 uses this as the current channel id for the list. In variant 2 it is only a
     * fallback, used when the selected channel state holds null.
     */
    @JvmField val channelId: Long
    // List state (variants 0 and 1) or view model (variant 2).
    @JvmField val listStateOrViewModel: Any?
    @JvmField val focusRequester: w0.y_2
    // Channel list (variants 0 and 1) or its state (variant 2).
    @JvmField val channelsOrState: Any?
    // Channel click callback (variants 0 and 1) or category list state (variant 2).
    @JvmField val onChannelClickOrCategoriesState: Any?
    // Channel focus callback (variants 0 and 1) or selected channel state (variant 2).
    @JvmField val onChannelFocusOrChannelState: Any?
    // Dismiss callback (variants 0 and 1) or selected category state (variant 2).
    @JvmField val onDismissOrCategoryState: Any?

    constructor(
        channelId: Long,
        viewModel: PlayerViewModel,
        focusRequester: w0.y_2,
        channelsState: d0.X,
        categoriesState: d0.X,
        channelState: d0.X,
        categoryState: d0.X
    ) {
        // Each state lands in the field that the else branch of e reads back with the matching
        // cast.
        variant = 2
        this.channelId = channelId
        listStateOrViewModel = viewModel
        this.focusRequester = focusRequester
        channelsOrState = channelsState
        onChannelClickOrCategoriesState = categoriesState
        onChannelFocusOrChannelState = channelState
        onDismissOrCategoryState = categoryState
    }

    override fun e(o: Any?, o2: Any?, o3: Any?): Any? {
        return when (variant) {
            0 -> {
                val scope = o as C.v_2
                val composer = o2 as d0.q_2
                var changed = o3 as Int
                // When the bits in 6 are clear, a 4 or a 2 from composer.f(scope) is merged in.
                // For example, changed 0 with f true becomes 4, and 4 and 0x13 is 0, not 18, so
                // the call below gets true as its second argument. It gets false only when bits
                // 0x10 and 0x2 are set and 0x1 is clear.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(scope)) 4 else 2
                }
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    val isTelevision = RecordingUtils.rememberIsTelevision(composer)
                    // The sign of o1.f_2.b against 700, and for non-TV devices against 1280, picks
                    // one of three modifiers, so a TV never takes the middle branch whatever its
                    // width.
                    val widthCompare = o1.f_2.b(scope.b(), 700f)
                    val base = r0.m_2.b
                    // Narrow screens use most of the width, mid-size non-TV screens half, others a fixed width.
                    val panelModifier: r0.p_2 = if (widthCompare < 0) {
                        C.c_2.v(C.v0_2.b(C.v0_2.e(base, 0.9f), 1.0f), 20f)
                    } else if (!isTelevision && o1.f_2.b(scope.b(), 1280f) < 0) {
                        C.c_2.v(C.v0_2.b(C.v0_2.e(base, 0.5f), 1.0f), 20f)
                    } else {
                        C.c_2.v(C.v0_2.b(C.v0_2.e(C.v0_2.p(base, 500f), 1.0f), 1.0f), 20f)
                    }
                    val measurePolicy = C.q_2.d(r0.c_2.m, false)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materialized = r0.a_2.c(composer, panelModifier)
                    val constructor = R0.g_2.b
                    // composer.f0 and composer.p(true) bracket the panel box. Between them, either
                    // composer.k(constructor) or composer.p0() runs depending on composer.S. The
                    // four d0.r_2 calls then apply the measure policy, local map, key hash and
                    // materialized modifier before the panel is emitted.
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, measurePolicy)
                    d0.r_2.H(R0.g_2.e, composer, localMap)
                    d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val fillSize = C.v0_2.c
                    val focusRequester = this.focusRequester
                    val onChannelFocus = onChannelFocusOrChannelState as b8.c_2
                    // The panel's content is a nested PlayerContent with variant 1, built from
                    // this instance's fields, so the list shares the same list state, channels, id
                    // and callbacks. That constructor takes them in a different order than the
                    // fields are declared.
                    PlayerComponents.PlayerOverlayPanel(
                        fillSize,
                        l0.h_2.d(
                            -1838009254,
                            PlayerContent(
                                listStateOrViewModel as E.E_2, channelsOrState as List<*>, channelId,
                                onChannelClickOrCategoriesState as b8.c_2, onDismissOrCategoryState as b8.a_2,
                                focusRequester, onChannelFocus, 1
                            ),
                            composer
                        ),
                        composer,
                        54
                    )
                    // Closes what composer.f0 opened; it runs only on the branch that called f0.
                    composer.p(true)
                } else {
                    composer.V()
                }
                M7.A_2.a
            }
            1 -> {
                val composer = o2 as d0.q_2
                val changed = o3 as Int
                // This is the same test as in variant 0 but with the 0x11 mask: the second
                // argument is false only when changed and 0x11 equals 16.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val fillSize = C.v0_2.c
                    val contentPadding = C.c_2.f(0.0f, 8f, 0.0f, 24f, 5)
                    val spacing = C.i.g(6f)
                    val channels = channelsOrState as List<*>
                    // The change checks are combined with or, which does not short-circuit in
                    // Kotlin, so all six checks run on every pass even after one of them returns
                    // true.
                    val channelsChanged = composer.h(channels)
                    val channelId = this.channelId
                    val idChanged = channelsChanged or composer.e(channelId)
                    val onChannelClick = onChannelClickOrCategoriesState as b8.c_2
                    val clickChanged = idChanged or composer.f(onChannelClick)
                    val onDismiss = onDismissOrCategoryState as b8.a_2
                    val dismissChanged = clickChanged or composer.f(onDismiss)
                    val focusRequester = this.focusRequester
                    val focusChanged = dismissChanged or composer.f(focusRequester)
                    val onChannelFocus = onChannelFocusOrChannelState as b8.c_2
                    val anyChanged = focusChanged or composer.f(onChannelFocus)
                    var listContent = composer.P()
                    // The ChannelListItems lambda is rebuilt and stored with m0 only when a check
                    // reported a change or the cached value is d0.l.a. Otherwise the stored lambda
                    // from the earlier pass is reused.
                    if (anyChanged || listContent === d0.l.a) {
                        val items = ChannelListItems(channels, channelId, onChannelClick, onDismiss, focusRequester, onChannelFocus)
                        composer.m0(items)
                        listContent = items
                    }
                    val content = listContent as b8.c_2
                    // The cached lambda becomes the list content, next to the list state held in
                    // listStateOrViewModel.
                    C6.e_2.b(
                        fillSize, listStateOrViewModel as E.E_2, contentPadding, spacing, null, null, false, null,
                        content, composer, 24966, 488
                    )
                } else {
                    composer.V()
                }
                M7.A_2.a
            }
            else -> {
                val composer = o2 as d0.q_2
                // Each state's value may be null. The channel id falls back to the constructor's
                // channelId when no channel is selected, and the category name stays null when no
                // category is.
                val channels = (channelsOrState as d0.X).value as List<*>?
                val categories = (onChannelClickOrCategoriesState as d0.X).value as List<*>?
                val selectedChannel = (onChannelFocusOrChannelState as d0.X).value as Channel?
                val selectedChannelId = if (selectedChannel != null) selectedChannel.id else channelId
                val selectedCategory = (onDismissOrCategoryState as d0.X).value as Category?
                val categoryName = if (selectedCategory != null) selectedCategory.name else null
                val viewModel = listStateOrViewModel as PlayerViewModel
                val interactionChanged = composer.h(viewModel)
                var interaction = composer.P()
                val empty = d0.l.a
                // Five callbacks follow, each read with P and written with m0 in a fixed order.
                // Each one is rebuilt only when composer.h(viewModel) reports a change or the
                // cached value is d0.l.a.
                if (interactionChanged || interaction === empty) {
                    // A reference to PlayerScreenActions.onLiveOverlayInteraction, bound to the
                    // view model. It is cast to h8.c_2 and later to b8.a_2, and passed to the
                    // overlay as the last callback.
                    val reference = PlayerActionReference(
                        0, viewModel, PlayerScreenActions::class.java, "onLiveOverlayInteraction",
                        "onLiveOverlayInteraction(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V", 1, 26
                    )
                    composer.m0(reference)
                    interaction = reference
                }
                val onInteraction = interaction as h8.c_2
                val firstChanged = composer.h(viewModel)
                var firstAction = composer.P()
                if (firstChanged || firstAction === empty) {
                    // The three dispatchers differ only by the numbers 14, 15 and 16. They reach
                    // the overlay in that order, with the event handler between the second and the
                    // third.
                    firstAction = PlayerActionDispatcher(viewModel, 14)
                    composer.m0(firstAction)
                }
                val onFirstAction = firstAction as b8.a_2
                val secondChanged = composer.h(viewModel)
                var secondAction = composer.P()
                if (secondChanged || secondAction === empty) {
                    secondAction = PlayerActionDispatcher(viewModel, 15)
                    composer.m0(secondAction)
                }
                val onSecondAction = secondAction as b8.a_2
                val eventChanged = composer.h(viewModel)
                var eventHandler = composer.P()
                if (eventChanged || eventHandler === empty) {
                    eventHandler = ViewEventHandler(viewModel, 4)
                    composer.m0(eventHandler)
                }
                val onEvent = eventHandler as b8.c_2
                val thirdChanged = composer.h(viewModel)
                var thirdAction = composer.P()
                if (thirdChanged || thirdAction === empty) {
                    thirdAction = PlayerActionDispatcher(viewModel, 16)
                    composer.m0(thirdAction)
                }
                val onThirdAction = thirdAction as b8.a_2
                val onOverlayInteraction = onInteraction as b8.a_2
                PlayerComponents.ChannelListOverlay(
                    channels, categories, selectedChannelId, focusRequester, categoryName, onFirstAction,
                    onSecondAction, onEvent, onThirdAction, onOverlayInteraction, composer, 3072
                )
                M7.A_2.a
            }
        }
    }

    /**
     * This constructor is used for variants 0 and 1. Its arguments are stored as given, with no
     * check on the variant value.
     */
    constructor(
        listState: E.E_2,
        channels: List<*>,
        channelId: Long,
        onChannelClick: b8.c_2,
        onDismiss: b8.a_2,
        focusRequester: w0.y_2,
        onChannelFocus: b8.c_2,
        variant: Int
    ) {
        this.variant = variant
        listStateOrViewModel = listState
        channelsOrState = channels
        this.channelId = channelId
        onChannelClickOrCategoriesState = onChannelClick
        onDismissOrCategoryState = onDismiss
        this.focusRequester = focusRequester
        onChannelFocusOrChannelState = onChannelFocus
    }
}
