/*
 * Packs thirty small Compose and coroutine callbacks into one two-argument function object, with
 * the branch chosen by the kind set at construction. Most branches treat the first argument as the
 * Composer and pass the three stored slots (owner, action and payload) to a single screen
 * composable such as a dialog, row or carousel. Kinds 4 and 12 emit a Box layout node directly, 2
 * and 28 launch coroutines, and 18 turns a float drag position into nested scrolling. Each slot's
 * meaning depends on kind, so a wrongly typed constructor argument surfaces as a
 * ClassCastException only when invoke runs.
 */
package app.brarevel.async

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollDraggableState
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.brarevel.carousel.CarouselState
import app.brarevel.carousel.motion.CarouselScrollTask
import app.brarevel.carousel.ui.Carousel
import app.brarevel.components.LabeledButton
import app.brarevel.components.TextLinkButton
import app.brarevel.details.EpisodeRow
import app.brarevel.details.MediaDetails
import app.brarevel.details.OnLifecycleEvent
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelNumberingMode
import app.brarevel.domain.model.DownloadItem
import app.brarevel.domain.model.Episode
import app.brarevel.domain.model.GroupedChannelLabelMode
import app.brarevel.domain.model.LiveChannelGroupingMode
import app.brarevel.domain.model.LiveVariantPreferenceMode
import app.brarevel.domain.model.Program
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.VodDuplicateHandlingMode
import app.brarevel.domain.model.VodVariantPreferenceMode
import app.brarevel.downloads.DownloadItemRow
import app.brarevel.home.UpdateNotice
import app.brarevel.home.UpdateNoticeDialog
import app.brarevel.layout.CarouselItemStyle
import app.brarevel.movies.MovieDetailContent
import app.brarevel.movies.MovieDetailState
import app.brarevel.player.PlayerInfoPanel
import app.brarevel.plugins.PluginScreen
import app.brarevel.plugins.PluginUiState
import app.brarevel.providers.ProviderInputDialog
import app.brarevel.providers.input.ProviderInput
import app.brarevel.sections.ItemSection
import app.brarevel.sections.model.SectionItems
import app.brarevel.settings.ChannelNumberingModeDialog
import app.brarevel.settings.CreateProviderGroupTask
import app.brarevel.settings.DisplayPreferenceDialog
import app.brarevel.settings.GroupedChannelLabelModeDialog
import app.brarevel.settings.LayoutPreferenceDialog
import app.brarevel.settings.LiveChannelGroupingModeDialog
import app.brarevel.settings.LiveVariantPreferenceModeDialog
import app.brarevel.settings.ProviderGroupEditor
import app.brarevel.settings.ProviderOptionsDialog
import app.brarevel.settings.SettingsViewModel
import app.brarevel.settings.SortPreferenceDialog
import app.brarevel.settings.VodDuplicateHandlingModeDialog
import app.brarevel.settings.VodVariantPreferenceModeDialog
import app.brarevel.settings.model.DisplayPreference
import app.brarevel.settings.model.LayoutPreference
import app.brarevel.settings.model.SortPreference
import app.brarevel.playback.PlayerStats
import app.brarevel.theme.StyledSurface
import app.brarevel.theme.style.SurfaceStyle
import app.guide.ChannelProgramInfo
import app.guide.EpgUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ScreenComposables : (Any?, Any?) -> Any? {
    /**
     * Kinds 0 to 28 are matched explicitly; any other value renders ProviderOptionsDialog.
     */
    val kind: Int
    /**
     * The three slots change meaning per kind. In the settings dialogs, owner is the value
     * callback and payload the current value, while in kind 4 owner is a Modifier and payload the
     * content lambda.
     */
    val owner: Any?
    val payload: Any?
    val action: Any?

    constructor(owner: Lifecycle.Event, payload: LifecycleOwner, action: Function0<*>, flags: Int) {
        kind = 5
        this.owner = owner
        this.payload = payload
        this.action = action
    }

    /**
     * arg1 is read only by kinds 4, 12 and 13, as the changed bits, and by 28, as the provider id
     * list; the other composable branches pass fixed flags instead.
     */
    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = arg0 as Composer
                // Passes the stored slots to PinEntryDialog with constant changed flags, so flags
                // from the caller are not forwarded.
                PinEntryDialog(
                    owner as (String) -> Unit,
                    action as () -> Unit,
                    payload as PinViewModel,
                    composer,
                    updateChangedFlags(7),
                )
            }
            // Slot order differs per kind: here owner is the state, action the item style and
            // payload the content lambda.
            1 -> {
                val composer = arg0 as Composer
                Carousel(
                    owner as CarouselState,
                    action as CarouselItemStyle,
                    payload as ComposableLambda,
                    composer,
                    updateChangedFlags(385),
                )
            }
            2 -> {
                // Launches an animated carousel scroll toward target on the stored scope and
                // returns at once; each call starts its own task, so rapid calls overlap.
                val target = arg0 as Float
                val state = payload as CarouselState
                val animationSpec = action as AnimationSpec<Float>
                (owner as CoroutineScope).launch(block = CarouselScrollTask(target, animationSpec, state, null))
            }
            3 -> {
                val composer = arg0 as Composer
                StyledSurface(
                    owner as Modifier,
                    action as SurfaceStyle,
                    payload as ComposableLambda,
                    composer,
                    updateChangedFlags(385),
                )
            }
            4 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                // The body runs only when shouldExecute allows it for the given changed bits;
                // otherwise skipToGroupEnd keeps the output from the previous composition.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The size callback is created once and remembered, so recomposition reuses
                    // the same lambda. Each time the node is positioned, the MutableState in
                    // action gets its pixel size, e.g. 1920 by 1080.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === Composer.Empty) {
                        val sizeState = action as MutableState<IntSize>
                        onPositioned = { coordinates: LayoutCoordinates -> sizeState.value = coordinates.size }
                        composer.updateRememberedValue(onPositioned)
                    }
                    val modifier = (owner as Modifier).onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    // TopStart alignment, with the second argument true so the box passes its
                    // minimum constraints on to the content.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission must follow this order: start a reusable node, create it on
                    // first insertion or reuse it, then set the measure policy, composition
                    // locals, key hash and modifier before emitting children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    (payload as ComposableLambda).invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = arg0 as Composer
                OnLifecycleEvent(
                    owner as Lifecycle.Event,
                    payload as LifecycleOwner,
                    action as () -> Unit,
                    composer,
                    updateChangedFlags(7),
                )
            }
            6 -> {
                val composer = arg0 as Composer
                // EpisodeRow takes the Modifier before the String, so action and payload must be
                // given in that order.
                EpisodeRow(owner as Episode, action as Modifier, payload as String, composer, updateChangedFlags(49))
            }
            7 -> {
                val composer = arg0 as Composer
                LabeledButton(
                    owner as String,
                    action as () -> Unit,
                    payload as Modifier,
                    composer,
                    updateChangedFlags(385),
                )
            }
            8 -> {
                // Unlike kind 7, the lambda comes first and owner is Modifier.Companion, the empty
                // modifier.
                val composer = arg0 as Composer
                TextLinkButton(
                    action as () -> Unit,
                    owner as Modifier.Companion,
                    payload as String,
                    composer,
                    updateChangedFlags(1),
                )
            }
            9 -> {
                val composer = arg0 as Composer
                ItemSection(
                    owner as SectionItems,
                    action as String,
                    payload as Modifier,
                    composer,
                    updateChangedFlags(385),
                )
            }
            10 -> {
                val composer = arg0 as Composer
                // Kinds 10, 11 and 17 pass two no-argument lambdas as action then payload. Both
                // have the same type, so swapping them in the constructor still compiles but
                // changes behaviour.
                UpdateNoticeDialog(
                    owner as UpdateNotice,
                    action as () -> Unit,
                    payload as () -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            11 -> {
                val composer = arg0 as Composer
                DownloadItemRow(
                    owner as DownloadItem,
                    action as () -> Unit,
                    payload as () -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            12 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier = Modifier.fillMaxSize()
                    // owner gives the alignment of the content inside a full-size box, and false
                    // lets children be smaller than the box.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(owner as Alignment, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val boxScope = BoxScopeInstance
                    // Dimmed backdrop that fills the box and handles taps without a ripple
                    val scrim = with(boxScope) { Modifier.matchParentSize() }
                        .background(Color.Black.copy(alpha = 0.68f), RectangleShape)
                    // Remembered once so the scrim keeps the same interaction source across
                    // recompositions.
                    var interactionSource = composer.rememberedValue()
                    if (interactionSource === Composer.Empty) {
                        interactionSource = MutableInteractionSource()
                        composer.updateRememberedValue(interactionSource)
                    }
                    // The scrim is emitted before the payload content, so the content is drawn
                    // above it, and the scrim's onClick runs action.
                    Box(
                        scrim.clickable(
                            interactionSource = interactionSource as MutableInteractionSource,
                            indication = null,
                            onClick = action as () -> Unit,
                        ),
                        composer,
                        0,
                    )
                    (payload as ComposableLambda).invoke(boxScope, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = arg0 as Composer
                val changed = arg1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The whole EpgUiState and the selected channel and program are read during
                    // composition, so a change in any of the three recomposes this block; channel
                    // and program may be null.
                    val uiState: State<EpgUiState> = owner as MutableState<EpgUiState>
                    ChannelProgramInfo(
                        uiState.value.programInfoStyle,
                        uiState.value.programInfoMode,
                        (action as MutableState<Channel?>).value,
                        (payload as MutableState<Program?>).value,
                        Modifier.fillMaxWidth(1.0f).padding(horizontal = 14.dp, vertical = 4.dp),
                        composer,
                        24576,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = arg0 as Composer
                // Kinds 14 to 17 pass the stored state and lambdas through unchanged; what the
                // lambdas do is up to the composable.
                MovieDetailContent(
                    owner as (Any?) -> Unit,
                    action as () -> Unit,
                    payload as MovieDetailState,
                    composer,
                    updateChangedFlags(1),
                )
            }
            15 -> {
                val composer = arg0 as Composer
                PlayerInfoPanel(
                    owner as PlayerStats,
                    action as MediaDetails,
                    payload as Modifier,
                    composer,
                    updateChangedFlags(1),
                )
            }
            16 -> {
                val composer = arg0 as Composer
                PluginScreen(
                    owner as (Any?) -> Unit,
                    action as Modifier.Companion,
                    payload as PluginUiState,
                    composer,
                    updateChangedFlags(7),
                )
            }
            17 -> {
                val composer = arg0 as Composer
                ProviderInputDialog(
                    owner as ProviderInput,
                    action as () -> Unit,
                    payload as () -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            18 -> {
                val value = arg0 as Float
                // Turns an absolute drag position into incremental scrolling: the FloatRef in
                // owner holds how much has already been applied, and only the difference is sent
                // as a user-input nested scroll.
                val previousValue = owner as Ref.FloatRef
                // Example: a previous 10f and a value of 25f give a delta of 15f; if the scroll
                // chain consumes only 9f, previous becomes 19f and the remaining 6f is offered
                // again on the next call.
                val delta = value - previousValue.element
                val logic = action as ScrollingLogic
                // reverseIfNeeded flips the sign when scrolling is reversed, and toOffset places
                // the value on the logic's orientation axis.
                val offset = with(logic) { delta.reverseIfNeeded().toOffset() }
                val scrollLogic = (payload as ScrollDraggableState).scrollLogic
                val scrolled = with(scrollLogic) {
                    outerStateScope.performScroll(offset, NestedScrollSource.UserInput)
                }
                // The consumed amount goes back through the same reversal, so it is in the same
                // direction as value before it is added.
                val consumed = with(logic) { scrolled.toFloat().reverseIfNeeded() }
                previousValue.element += consumed
            }
            19 -> {
                val composer = arg0 as Composer
                // Kinds 19 to 27 share one layout: payload is the current value, action a
                // no-argument lambda and owner the callback that receives the chosen value.
                DisplayPreferenceDialog(
                    payload as DisplayPreference,
                    action as () -> Unit,
                    owner as (DisplayPreference) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            20 -> {
                val composer = arg0 as Composer
                SortPreferenceDialog(
                    payload as SortPreference,
                    action as () -> Unit,
                    owner as (SortPreference) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            21 -> {
                val composer = arg0 as Composer
                GroupedChannelLabelModeDialog(
                    payload as GroupedChannelLabelMode,
                    action as () -> Unit,
                    owner as (GroupedChannelLabelMode) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            22 -> {
                val composer = arg0 as Composer
                ChannelNumberingModeDialog(
                    payload as ChannelNumberingMode,
                    action as () -> Unit,
                    owner as (ChannelNumberingMode) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            23 -> {
                val composer = arg0 as Composer
                LiveChannelGroupingModeDialog(
                    payload as LiveChannelGroupingMode,
                    action as () -> Unit,
                    owner as (LiveChannelGroupingMode) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            24 -> {
                val composer = arg0 as Composer
                LayoutPreferenceDialog(
                    payload as LayoutPreference,
                    action as () -> Unit,
                    owner as (LayoutPreference) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            25 -> {
                val composer = arg0 as Composer
                VodVariantPreferenceModeDialog(
                    payload as VodVariantPreferenceMode,
                    action as () -> Unit,
                    owner as (VodVariantPreferenceMode) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            26 -> {
                val composer = arg0 as Composer
                VodDuplicateHandlingModeDialog(
                    payload as VodDuplicateHandlingMode,
                    action as () -> Unit,
                    owner as (VodDuplicateHandlingMode) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            27 -> {
                val composer = arg0 as Composer
                LiveVariantPreferenceModeDialog(
                    payload as LiveVariantPreferenceMode,
                    action as () -> Unit,
                    owner as (LiveVariantPreferenceMode) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
            28 -> {
                val name = arg0 as String
                val providerIds = arg1 as List<Long>
                val isSaving = action as MutableState<Boolean>
                // The saving flag is set before the launch. Only onFailed resets it, so after
                // success it stays true until something else changes it.
                isSaving.value = true
                val editor = payload as ProviderGroupEditor
                val onSaved = { editor.onSaved() }
                val onFailed = { isSaving.value = false }
                val viewModel = owner as SettingsViewModel
                val scope = viewModel.viewModelScope
                val repository = viewModel.providerGroups
                // Runs on the view model's scope, so the task is not tied to this composition and
                // is cancelled only when the view model is cleared.
                scope.launch(block = CreateProviderGroupTask(repository, name, providerIds, onSaved, onFailed, null))
            }
            else -> {
                // Any unmatched kind reaches this branch, so a mistyped kind either shows this
                // dialog or fails a cast.
                val composer = arg0 as Composer
                ProviderOptionsDialog(
                    payload as Provider,
                    action as () -> Unit,
                    owner as (Provider) -> Unit,
                    composer,
                    updateChangedFlags(1),
                )
            }
        }
        // Every branch returns Unit; callers see results only through the states and scopes the
        // branch uses.
        return Unit
    }

    /**
     * Sets kind 8 for TextLinkButton; flags is accepted but not kept.
     */
    constructor(action: Function0<*>, owner: Modifier.Companion, payload: String, flags: Int) {
        kind = 8
        this.action = action
        this.owner = owner
        this.payload = payload
    }

    /**
     * Matches the slot layout of the dialog kinds 19 to 27 and the fallback branch, with the kind
     * supplied by the caller.
     */
    constructor(payload: Any?, action: Function0<*>, owner: Function1<*, *>, flags: Int, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.action = action
        this.owner = owner
    }

    /**
     * General form for any kind; the caller must supply slots in the types that the chosen branch
     * casts them to.
     */
    constructor(owner: Any?, action: Any?, payload: Any?, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.action = action
        this.payload = payload
    }

    /**
     * Same as the four-argument form except that it also takes flags, which is not kept.
     */
    constructor(owner: Any?, action: Any?, payload: Any?, flags: Int, kind: Int) {
        this.kind = kind
        this.owner = owner
        this.action = action
        this.payload = payload
    }
}
