/*
 * Runs one of thirty bodies picked by the selector, reading the two captured values and the two
 * call arguments with casts that must match that body. Most bodies take p1 as a Composer and pass
 * the captures to a composable function, acting as restart or content lambdas. Others compute
 * adaptive grid slots, run subcomposition measurement, compute the next network stress state,
 * build a text context menu, or handle slot-table values during removal. Body 2 creates a second
 * instance running body 3, so one instance can wrap another. Both captures are read-only after
 * construction, and a capture of the wrong type fails with ClassCastException only when its body
 * runs.
 */
package app.brarevel.async

import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.layout.SkippableItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.RememberEventDispatcher
import androidx.compose.runtime.removeData
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import align.Placement
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.domain.model.DownloadStatus
import app.brarevel.domain.model.Movie
import app.brarevel.domain.model.PlaybackHistory
import app.brarevel.domain.model.Series
import callbacks.MenuCallback
import contextmenu.ContextMenus
import contextmenu.DrawableIcon
import app.brarevel.dashboard.DashboardLiveShortcut
import app.brarevel.dashboard.HomeScreenKt
import design.Theming
import design.TypeScale
import app.downloads.ui.DownloadScreenKt
import app.downloads.ui.DownloadsViewModel
import focus.FocusHandle
import history.HistoryCards
import home.HomeComponents
import kotlinx.coroutines.CoroutineScope
import layouts.Layouts
import app.playback.MediaUiUtils
import menu.MenuBuilder
import menudata.ClassificationMenuItem
import menudata.MenuSession
import menuitems.TextMenuItems
import menuprovider.MenuDataProvider
import browse2.NavComponents
import net.FailureClassifier
import panel.Panels
import rows.FocusRows
import state.PanelState
import surface.Surfaces
import sync.FailureKind
import sync.StressTracker
import textselection.ClassificationResult
import textselection.SelectionManager
import theme.Palettes

/**
 * Composable content and callback lambdas sharing one class; [i] selects the body.
 */
class ContentLambda(
    @JvmField val i: Int,
    @JvmField val _module_capture_first: Any?,
    @JvmField val _module_capture_second: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Uses selector 29, which no numbered branch matches, so the else branch runs it. The view
     * model becomes the first capture and the function the second, the order that branch's casts
     * expect.
     */
    constructor(second: Function1<*, *>, first: DownloadsViewModel, flags: Int) : this(29, first, second)

    /**
     * The kind argument becomes the selector, and the two values keep their order as first and
     * second capture.
     */
    constructor(first: Any?, second: Any?, flags: Int, kind: Int) : this(kind, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer.Empty is what rememberedValue returns when no value is stored yet, so bodies 9
        // and 13 compare against it by identity to decide whether to create and store a value.
        val empty = Composer.Empty
        val first = _module_capture_first
        val second = _module_capture_second
        // Any selector outside 0 to 28 falls through to the else branch, not just 29.
        return when (i) {
            0 -> {
                val composer = p1 as Composer
                // Acts as a restart lambda: p2 is ignored, and updateChangedFlags(1) carries the
                // force bit so the callee is re-invoked rather than skipped.
                ContentFilters.sortChip(first as SortOption, second as (SortOption) -> Unit, composer, updateChangedFlags(1))
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                ContentFilters.contentTypeChip(first as ContentType, second as (ContentType) -> Unit, composer, updateChangedFlags(1))
                Unit
            }
            2 -> {
                // Measure lambda for a constraints-aware box. It returns the MeasureResult
                // produced by the captured MeasurePolicy.
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                val boxScope = BoxWithConstraintsScopeImpl(scope, constraints)
                // Wraps the captured content in body 3 so the content gets the box scope, with
                // these exact constraints, as its argument.
                val content = ContentLambda(3, second as ComposableLambdaImpl, boxScope)
                // Subcomposes under the fixed slot id Unit, so every measure pass reuses the same
                // slot instead of creating new content.
                val measurables = scope.subcompose(Unit, ComposableLambdaImpl(-431986394, true, content))
                with(first as MeasurePolicy) { scope.measure(measurables, constraints) }
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Runs the content only when the low two bits of changed are not 2, meaning an
                // input may have changed, or when bit 0 forces it. Otherwise skipToGroupEnd keeps
                // the output from the last composition.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (first as ComposableLambdaImpl).invoke(second, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = p1 as Composer
                Panels.panel(first as PanelState, second as Modifier, composer, updateChangedFlags(1))
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Applies the app theme with the default palette, a null second argument, and
                    // the captured type scale around the captured content.
                    Theming.appTheme(Palettes.DEFAULT, null, first as TypeScale, second as ComposableLambdaImpl, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = p1 as Composer
                FocusRows.focusRow(first as FocusHandle, second as List<*>, composer, updateChangedFlags(1))
                Unit
            }
            7 -> {
                val composer = p1 as Composer
                Layouts.aligned(first as Placement, second as ComposableLambdaImpl, composer, updateChangedFlags(1))
                Unit
            }
            8 -> {
                val density = p1 as Density
                val constraints = p2 as Constraints
                // The column count is derived from the width, so an unbounded width is rejected
                // before any arithmetic. Without this check, width plus spacing would overflow
                // Int.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    throwIllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val width = constraints.maxWidth
                val arrangement = second as Arrangement.Horizontal
                val spacing = with(density) { arrangement.spacing.roundToPx() }
                val minSize = with(density) { (first as GridCells.Adaptive).minSize.roundToPx() }
                // Fits as many cells of at least minSize as the width allows, with at least one
                // column. Example: width 1000, spacing 10, minSize 200 gives 1010 / 210 = 4
                // columns.
                val count = Math.max((width + spacing) / (minSize + spacing), 1)
                // Continuing the example: available = 1000 - 3 * 10 = 970, cellSize = 242,
                // remainder = 2, so the sizes are 243, 243, 242, 242. Their sum plus the spacing
                // is exactly 1000.
                val available = width - (count - 1) * spacing
                val cellSize = available / count
                val remainder = available % count
                val list = ArrayList<Int>(count)
                for (index in 0 until count) {
                    // the first cells take one pixel of the remainder each
                    list.add((if (index < remainder) 1 else 0) + cellSize)
                }
                val sizes = list.toIntArray()
                val positions = IntArray(sizes.size)
                // The arrangement fills positions in place, one offset per cell, always laid out
                // left to right here.
                with(arrangement) { density.arrange(width, sizes, LayoutDirection.Ltr, positions) }
                // Sizes and positions share one index per column.
                LazyGridSlots(sizes, positions)
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val factory = first as LazyLayoutItemContentFactory
                    // Reads the provider again on each run, so the item count and keys reflect the
                    // current data, not the data at caching time.
                    val itemProvider = factory.itemProvider.invoke() as LazyLayoutItemProvider
                    val cached = second as LazyLayoutItemContentFactory.CachedItemContent
                    var index = cached.index
                    val key = cached.key
                    // the item may have moved since it was cached; look it up by key
                    if (index >= itemProvider.itemCount || itemProvider.getKey(index) != key) {
                        // getIndex returns -1 when the key no longer exists. In that case the
                        // cached index is left unchanged and nothing is composed below.
                        index = itemProvider.getIndex(key)
                        if (index != -1) {
                            cached.index = index
                        }
                    }
                    if (index != -1) {
                        // Each case uses its own replace-group key, so moving between present and
                        // missing replaces the group's content instead of reusing it.
                        composer.startReplaceGroup(-1664741271)
                        SkippableItem(itemProvider, factory.saveableStateHolder, index, cached.key, composer, 0)
                    } else {
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.endReplaceGroup()
                    // The remembered effect lambda is rebuilt whenever the cached item object
                    // changes, so it always refers to the current one.
                    val cachedChanged = composer.changed(cached)
                    var effect = composer.rememberedValue()
                    if (cachedChanged || effect === empty) {
                        effect = DisposableLambda(10, cached)
                        composer.updateRememberedValue(effect)
                    }
                    // The effect is keyed on the item key, so it is disposed and started again
                    // when the key changes.
                    DisposableEffect(key, effect as DisposableEffectScope.() -> DisposableEffectResult, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Measure lambda for a lazy layout: the measure scope joins the item content
                // factory to the subcompose scope, and the measure policy's result is returned.
                val measureScope = LazyLayoutMeasureScopeImpl(first as LazyLayoutItemContentFactory, scope)
                (second as LazyLayoutMeasurePolicy).measure(measureScope, constraints)
            }
            11 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Same skip rule as body 3. The captured lambda gets the second capture as its
                // argument.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    (first as ComposableLambdaImpl).invoke(second, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                // A missing previous state starts from a fresh StressTracker. The input tracker is
                // only read, and a new one is returned.
                var state = p2 as StressTracker?
                if (state == null) {
                    state = StressTracker()
                }
                val error = second as Exception
                val kind = (first as FailureClassifier).classify(error)
                var level = state.level
                // The level rises by 2 for ordinal 1 and by 1 for ordinals 2 to 4, capped at 5.
                // Ordinal 0 leaves it as it is.
                when (kind.ordinal) {
                    0 -> {}
                    1 -> {
                        level += 2
                        if (level > 5) {
                            level = 5
                        }
                    }
                    2, 3, 4 -> {
                        if (++level > 5) {
                            level = 5
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // Only the streak for the current kind grows. The other two reset to 0, so a
                // streak counts consecutive failures of one kind.
                val timeouts = if (kind == FailureKind.TIMEOUT) state.timeoutStreak + 1 else 0
                val resets = if (kind == FailureKind.CONNECTION_RESET) state.resetStreak + 1 else 0
                val failures = if (kind == FailureKind.CONNECTION_FAILURE) state.failureStreak + 1 else 0
                // repeated failures of the same kind raise the level once more
                var newLevel = level + (if (timeouts < 2 && resets < 2 && failures < 2) 0 else 1)
                if (newLevel > 5) {
                    newLevel = 5
                }
                // The wait grows linearly with the new level. Example: level 3 gives THROTTLED 3 *
                // 1100 + 900 = 4200 ms, TIMEOUT 1050 ms, and reset or connection failure 750 ms.
                // Any other kind gets no wait.
                val delay = when (kind) {
                    FailureKind.THROTTLED -> newLevel * 1100L + 900L
                    FailureKind.TIMEOUT -> newLevel * 350L
                    FailureKind.CONNECTION_RESET, FailureKind.CONNECTION_FAILURE -> newLevel * 250L
                    else -> 0L
                }
                // The last argument is an absolute time: the current wall-clock millis plus the
                // computed delay.
                StressTracker(newLevel, 0, timeouts, resets, failures, System.currentTimeMillis() + delay)
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val provider = first as MenuDataProvider
                    // changedInstance compares by identity, so a new provider object causes a new
                    // derived state, and the same one keeps the remembered state.
                    val providerChanged = composer.changedInstance(provider)
                    var state = composer.rememberedValue()
                    if (providerChanged || state === empty) {
                        // Wrapping provider::data in derivedStateOf means that reading value below
                        // subscribes this scope to the state read inside data, so only relevant
                        // changes recompose it.
                        state = derivedStateOf(provider::data)
                        composer.updateRememberedValue(state)
                    }
                    val data = (state as State<TextContextMenuData>).value
                    ContextMenus.openContextMenu(second as MenuSession, data, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                ContextMenus.openContextMenu(first as MenuSession, second as TextContextMenuData, composer, updateChangedFlags(1))
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                (first as DrawableIcon).Content(second as Drawable, composer, updateChangedFlags(49))
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                Surfaces.surface(first as Modifier, second as ComposableLambdaImpl, composer, updateChangedFlags(49))
                Unit
            }
            17 -> {
                val builder = p1 as MenuBuilder
                val context = p2 as Context
                val manager = first as SelectionManager
                // Editability and the transformed text are read once here, so every item built
                // below sees the same snapshot.
                val editable = manager.isEditable()
                var classification: TextClassification? = null
                val text = manager.transformedText()?.text
                val selection = manager.selection
                val range = if (selection != null) {
                    val mapping = manager.offsetMapping
                    // Selection offsets are mapped from original to transformed text so they can
                    // be compared with the transformed text and the classification's range.
                    TextRange(mapping.originalToTransformed(selection.start), mapping.originalToTransformed(selection.end))
                } else {
                    null
                }
                val helper = manager.classificationHelper
                val defaultItems = MenuCallback(manager, second as CoroutineScope, context, 10)
                // Classification items are considered only on API 28 or higher, with text, a
                // selection and a classification helper all present. Otherwise the else branch
                // builds the menu without them.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && helper != null) {
                    val job = helper.job
                    // A classification counts only if it already has a result. The job is
                    // cancelled in both cases so it cannot finish after the menu is built.
                    run {
                        val result = helper.result.value as ClassificationResult?
                        if (result != null) {
                            // a finished classification only counts for the same text and selection
                            classification = if (range == result.range && text == result.text) {
                                result.classification
                            } else {
                                null
                            }
                        } else {
                            classification = null
                        }
                        // The job is cancelled in both branches, including when no result arrived.
                        job.cancel(null)
                    }
                    if (classification == null) {
                        defaultItems.invoke(builder)
                    } else {
                        val key = helper.key
                        // When the classification has actions, its first action (index 0) becomes
                        // an item. Otherwise an item with index -1 is added only if it has an icon
                        // or label and also an intent or click listener.
                        if (!classification.actions.isEmpty()) {
                            builder.items.add(ClassificationMenuItem(key, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            builder.items.add(ClassificationMenuItem(key, classification, -1))
                        }
                        // The default items go after the first classification item and before the
                        // remaining actions.
                        defaultItems.invoke(builder)
                        val actions: List<RemoteAction> = classification.actions
                        val size = actions.size
                        // Index 0 is already added above, so only actions from index 1 are added
                        // here. Example with three actions: action 0, then the default items, then
                        // actions 1 and 2, then the text items.
                        for (index in 0 until size) {
                            if (index > 0) {
                                builder.items.add(ClassificationMenuItem(key, classification, index))
                            }
                        }
                    }
                    // Text items always come last, after classification and default items.
                    TextMenuItems.addTextItems(builder, context, editable, text, range)
                } else {
                    defaultItems.invoke(builder)
                    // Without text or a selection, only the default items are added.
                    if (text != null && range != null) {
                        TextMenuItems.addTextItems(builder, context, editable, text, range)
                    }
                }
                Unit
            }
            18 -> {
                val slotIndex = p1 as Int
                val dispatcher = first as RememberEventDispatcher
                // Lifecycle callbacks are queued on the dispatcher's deactivating list and stay in
                // the slot table. Reusable remember observers are left alone.
                if (p2 is ComposeNodeLifecycleCallback) {
                    (dispatcher.deactivating as MutableVector<Any?>).add(p2)
                } else if (p2 !is ReusableRememberObserver) {
                    val writer = second as SlotWriter
                    if (p2 is RememberObserverHolder) {
                        // The value is removed from its slot before the dispatcher is told it is
                        // forgotten. Values of any other type are left where they are.
                        writer.removeData(slotIndex, p2)
                        dispatcher.forgetting(p2)
                    } else if (p2 is RecomposeScopeImpl) {
                        writer.removeData(slotIndex, p2)
                        // A recompose scope is removed from its slot and released.
                        p2.release()
                    }
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                HistoryCards.historyCard(first as PlaybackHistory, second as () -> Unit, composer, updateChangedFlags(1))
                Unit
            }
            20 -> {
                val composer = p1 as Composer
                // Restart lambda for the header bar, passing the two captured callbacks in capture
                // order.
                HomeComponents.headerBar(first as () -> Unit, second as (String) -> Unit, composer, updateChangedFlags(7))
                Unit
            }
            21 -> {
                val composer = p1 as Composer
                HomeComponents.categoryChip(first as Category, second as () -> Unit, composer, updateChangedFlags(1))
                Unit
            }
            22 -> {
                val composer = p1 as Composer
                // Restart lambdas for movie and series cards, passing the captured item and its
                // modifier.
                MediaUiUtils.movieCard(first as Movie, second as Modifier, composer, updateChangedFlags(49))
                Unit
            }
            23 -> {
                val composer = p1 as Composer
                MediaUiUtils.seriesCard(first as Series, second as Modifier, composer, updateChangedFlags(49))
                Unit
            }
            24 -> {
                val composer = p1 as Composer
                // Restart lambda for the navigation row, passing the captured list and modifier.
                NavComponents.navRow(first as List<*>, second as Modifier, composer, updateChangedFlags(1))
                Unit
            }
            25 -> {
                val composer = p1 as Composer
                HomeScreenKt.liveShortcutCard(first as DashboardLiveShortcut, second as () -> Unit, composer, updateChangedFlags(1))
                Unit
            }
            26 -> {
                val composer = p1 as Composer
                HomeScreenKt.actionRow(first as () -> Unit, second as () -> Unit, composer, updateChangedFlags(1))
                Unit
            }
            27 -> {
                val composer = p1 as Composer
                // Restart lambda for the shortcut list, passing the captured list and a single
                // callback.
                HomeScreenKt.shortcutList(first as List<*>, second as () -> Unit, composer, updateChangedFlags(1))
                Unit
            }
            28 -> {
                val composer = p1 as Composer
                // Restart lambda for a download status badge.
                DownloadScreenKt.statusBadge(first as DownloadStatus, second as Modifier, composer, updateChangedFlags(1))
                Unit
            }
            else -> {
                val composer = p1 as Composer
                // The second capture is passed before the first, because the secondary constructor
                // stored the view model first.
                DownloadScreenKt.downloadsContent(second as (Any?) -> Unit, first as DownloadsViewModel, composer, updateChangedFlags(49))
                Unit
            }
        }
    }
}
