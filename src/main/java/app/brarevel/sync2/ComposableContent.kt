/*
 * Holds one of 24 bodies (kinds 0 to 22 plus a fallback) behind a single three-argument function
 * object: a constructor records a kind and three captured values, and invoke switches on kind to
 * run the matching body. Kinds 0 and 1 take two Ints and publish a retry progress message. Every
 * other kind casts p2 to the composer d0.q_2, and all but kind 9 read p3 as Int change flags.
 * Kinds 15 to 22 run in private helpers, and any unlisted kind, including the 23 that
 * sortModeOptions creates, runs the sort-mode row in the else branch.
 */
package app.brarevel.sync2

import actions.CombinedAction
import android.content.Context
import app.brarevel.domain.model.AppHomeDashboardShelf
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.CategorySortMode
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.RemoteShortcutAction
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.domain.model.Season
import app.brarevel.domain.model.Series
import app.brarevel.iptv.ui.screens.player.PlayerAdjustmentState
import app.brarevel.iptv.ui.screens.player.PlayerNotice
import app.playback.PlayerViewModel
import app.brarevel.iptv.ui.screens.player.dismissPlayerNotice
import callbacks.SectionCheckedAction
import common.ValueAction
import components.TvControls
import details.SeasonClickAction
import dialog.DialogButtons
import dialog.ModeOptionContent
import filters.FilterOption
import filters.FilterSelectAction
import form.FormAction
import form.FormViewModel
import home.DashboardComponents
import app.brarevel.dashboard.ShelfMoveAction
import home.ShelfToggleAction
import home.UpdateComponents
import home.UpdateInfo
import home.UpdateViewModel
import items.UpdateClickAction
import app.brarevel.ui3.PlayerOverlays
import series.SeasonListContent
import settings.OptionSelectAction
import settings.RemoteShortcutDialogState
import settings.SectionToggleAction
import settings.SelectionCallback
import settings.SettingsLabels
import settings.SettingsOptions
import settings.SettingsUiState
import settings.SettingsViewModel
import settings.ShortcutBinding
import shortcuts.ShortcutOptionContent
import state.DefaultAction
import state.ProgressValue
import style.Palette
import theme.AppColors
import update.UpdateAction
import widgets.TextComponents

/**
 * Composable lambda bodies selected by [kind]; each body reads its captured values
 * from [capturedFirst], [capturedSecond] and [capturedThird].
 */
@Suppress("UNCHECKED_CAST")
class ComposableContent : Function3<Any?, Any?, Any?, Any> {
    /**
     * Picks the branch in invoke: values 0 to 22 have their own branch and any other value runs
     * the else branch. It is set once at construction, so an instance renders the same body on
     * every call.
     */
    @JvmField val kind: Int
    /**
     * The three captured slots hold different types for each kind, so each branch casts them
     * itself. A wrong type fails with ClassCastException only when invoke runs, not at
     * construction. Which slot an argument lands in depends on the constructor used, because the
     * constructors order their parameters differently.
     */
    @JvmField val capturedThird: Any?
    @JvmField val capturedSecond: Any?
    @JvmField val capturedFirst: Any?

    constructor(provider: Provider, onToggle: Function1<*, *>, selected: Set<*>) {
        // Kind 17 (sectionOptions) reads the provider from capturedThird, the toggle callback from
        // capturedSecond and the selected set from capturedFirst, which is why these assignments
        // cross the parameter order.
        kind = 17
        capturedThird = provider
        capturedSecond = onToggle
        capturedFirst = selected
    }

    /**
     * Builds kind 10. capturedFirst holds the PlayerAdjustmentState whose offset decides enabled,
     * capturedSecond the change callback, and capturedThird the w0.y_2 value combined with base
     * through w0.d_2.k.
     */
    constructor(onChange: Function1<*, *>, state: PlayerAdjustmentState, focusRequester: w0.y_2) {
        kind = 10
        capturedSecond = onChange
        capturedFirst = state
        capturedThird = focusRequester
    }

    /**
     * Parameters map in order to first, second and third. Overload resolution picks this
     * constructor whenever the second argument is a Function1, so a caller passing a lambda second
     * gets this mapping rather than the swapped one below.
     */
    constructor(first: Any?, callback: Function1<*, *>, third: Any?, kind: Int) {
        this.kind = kind
        capturedFirst = first
        capturedSecond = callback
        capturedThird = third
    }

    /**
     * Here the second parameter fills capturedThird and the third fills capturedSecond. For
     * ComposableContent(mode, context, current, 23) the Context is not a Function1, so this
     * constructor runs: mode becomes capturedFirst, the Context capturedThird and current
     * capturedSecond, which is how the else branch reads them.
     */
    constructor(first: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        capturedFirst = first
        capturedThird = third
        capturedSecond = second
    }

    /**
     * Only kinds 0 and 1 read p1. Every branch and helper that returns gives Unit, so the Any
     * return type exists only to satisfy Function3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // base is the value that each padded, fillWidth and materialized chain in the composable
        // bodies starts from, except kind 5, which starts from first.
        val base = r0.m_2.b
        // empty is the sentinel that each composer.P() result is compared with by identity. A
        // match forces the lambda to be built again and handed to composer.m0, even when no
        // dependency check reported a change.
        val empty = d0.l.a
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
        return when (kind) {
            // Kinds 0 and 1 never touch a composer: p1 and p2 are the done and total counts. For
            // p1 = 2 and p2 = 5 the message is "Retrying failed Live TV categories 2/5...". Kind 0
            // passes it, with the provider id and the captured callback, to
            // ProviderSyncViewModel.updateSyncStatus.
            0 -> {
                val done = p1 as Int
                val total = p2 as Int
                val id = (third as Provider).id
                val message = "Retrying failed Live TV categories $done/$total..."
                (first as ProviderSyncViewModel).updateSyncStatus(id, second as Function1<Any?, Unit>, message)
                Unit
            }
            // Builds the same message as kind 0 but sends it through the coordinator's
            // statusReporter instead of the view model. The id is typed Long? here.
            1 -> {
                val done = p1 as Int
                val total = p2 as Int
                val reporter = (first as ProviderSyncCoordinator).statusReporter
                val id: Long? = (third as Provider).id
                val message = "Retrying failed Live TV categories $done/$total..."
                reporter.report(id, second as Function1<Any?, Unit>, message)
                Unit
            }
            // Kind 2 renders one row per FilterOption. The row whose id equals third (a String?)
            // is marked selected, so a null third matches only an option whose id is itself null.
            2 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                // Every composable body except kind 9 is gated this way. composer.S receives the
                // low bit of changed and whether changed masked with 0x11 differs from 16. For
                // changed = 0x10 the mask gives 16, so the second argument is false; for 0x11 or
                // 0x01 it is true. When S returns false, the body is skipped and only composer.V()
                // runs.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    for (option in first as List<FilterOption>) {
                        val label = option.label
                        val selected = option.id == third as String?
                        val onSelect = second as Function1<Any?, Unit>
                        // The click lambda depends on both onSelect and the option. If either
                        // check reports a change, or the slot read back is the sentinel, a new
                        // FilterSelectAction is built and stored with composer.m0; otherwise the
                        // stored one is reused.
                        val invalid = composer.f(onSelect) or composer.f(option)
                        var onClick = composer.P()
                        if (invalid || onClick === empty) {
                            onClick = FilterSelectAction(onSelect, option, 1)
                            composer.m0(onClick)
                        }
                        val action = onClick as Function0<Unit>
                        C6.e_2.P(label, option.detail, selected, action, composer, 0)
                    }
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 3 lays out a column holding the update title, a message and a row with one
            // action button, all chosen from the UpdateInfo in first. third and second are the two
            // callbacks handed to the button's lambda.
            3 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val padded = C.c_2.w(base, 22f, 18f)
                    val spacing = 12f
                    val columnPolicy = C.w_2.a(C.i.g(spacing), r0.c_2.y, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    // This opens a layout node in the order every layout body in this file uses:
                    // f0, then k(factory) when composer.S is true or p0() otherwise, then the
                    // measure policy, locals, key hash, applyDeferred and modifier. Each f0 is
                    // closed later by composer.p(true); here that happens in the two calls after
                    // the button.
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, locals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, keyHash, setKeyHash)
                    val applyDeferred = R0.g_2.h
                    d0.r_2.D(composer, applyDeferred)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materialized)
                    val info = first as UpdateInfo
                    // The title formats info.version into a string resource, so the version number
                    // appears in the heading text.
                    val title = app.playback.H1_2.H(2131755252, arrayOf<Any?>(info.version), composer)
                    val typography = d4.g0_2.a
                    val titleStyle = (composer.j(typography) as d4.f0_2).h
                    d4.e0_2.b(title, null, Palette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 384, 0, 65530)
                    val permissionRequired = UpdateAction.InstallPermissionRequired
                    val action = info.action
                    // The message resource has three cases: InstallPermissionRequired,
                    // InstallLatest, and every other action. The button label below uses the same
                    // three-way split, with its own resources.
                    val messageRes = if (action == permissionRequired) {
                        2131755248
                    } else {
                        if (action == UpdateAction.InstallLatest) 2131755249 else 2131755247
                    }
                    val message = app.playback.H1_2.G(messageRes, composer)
                    val bodyStyle = (composer.j(typography) as d4.f0_2).k
                    d4.e0_2.b(message, null, Palette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 384, 0, 65530)
                    val rowPolicy = C.p0_2.a(C.i.g(spacing), r0.c_2.v, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = r0.a_2.c(composer, base)
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    d0.r_2.H(setLocals, composer, rowLocals)
                    d0.r_2.y(composer, rowKeyHash, setKeyHash)
                    d0.r_2.D(composer, applyDeferred)
                    d0.r_2.H(setModifier, composer, rowMaterialized)
                    // The label is chosen by the same comparison as the message, so the message
                    // and the button always describe the same action case.
                    val buttonLabel = app.playback.H1_2.G(if (action == permissionRequired) 2131755246
                        else if (action == UpdateAction.InstallLatest) 2131755250 else 2131755251, composer)
                    // The click lambda is rebuilt when info, onPrimary or onSecondary changes.
                    // UpdateClickAction receives all three, so which callback runs is decided
                    // there, not in this body.
                    val infoChanged = composer.f(info)
                    val onPrimary = third as Function0<Unit>
                    val primaryChanged = infoChanged or composer.f(onPrimary)
                    val onSecondary = second as Function0<Unit>
                    val invalid = primaryChanged or composer.f(onSecondary)
                    var onClick = composer.P()
                    if (invalid || onClick === empty) {
                        onClick = UpdateClickAction(info, onPrimary, onSecondary, 10)
                        composer.m0(onClick)
                    }
                    UpdateComponents.UpdateActionButton(buttonLabel, onClick as Function0<Unit>, composer, 0)
                    // Closes the row node and then the column node, the reverse of the order in
                    // which they were opened.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 4 shows UpdateCard for the UpdateInfo in first with two cached lambdas: a
            // ValueAction wrapping the dismiss callback from second, and a bound reference to
            // installDownloadedUpdate on the UpdateViewModel from third.
            4 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val onDismiss = second as Function1<Any?, Unit>
                    val dismissChanged = composer.f(onDismiss)
                    var dismiss = composer.P()
                    if (dismissChanged || dismiss === empty) {
                        dismiss = ValueAction(2, onDismiss)
                        composer.m0(dismiss)
                    }
                    val dismissAction = dismiss as Function0<Unit>
                    val viewModel = third as UpdateViewModel
                    // The view model is checked with composer.h, while callbacks elsewhere use
                    // composer.f. The bound reference is recreated only when that check reports a
                    // change or the slot holds the sentinel, so UpdateCard receives the same
                    // reference from one pass to the next.
                    val viewModelChanged = composer.h(viewModel)
                    var install = composer.P()
                    if (viewModelChanged || install === empty) {
                        val reference = viewModel::installDownloadedUpdate
                        composer.m0(reference)
                        install = reference
                    }
                    val installAction = install as Function0<Unit>
                    UpdateComponents.UpdateCard(first as UpdateInfo, dismissAction, installAction, composer, 0)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 5 starts its modifier from first rather than base, pads it, and stacks a title,
            // body text and a row of two TvButtons.
            5 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val padded = C.c_2.w(first as r0.p_2, 32f, 28f)
                    val columnPolicy = C.w_2.a(C.i.g(16f), r0.c_2.y, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, locals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(composer, keyHash, setKeyHash)
                    val applyDeferred = R0.g_2.h
                    d0.r_2.D(composer, applyDeferred)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materialized)
                    val title = app.playback.H1_2.G(2131755202, composer)
                    val typography = d4.g0_2.a
                    val titleStyle = (composer.j(typography) as d4.f0_2).e
                    val titleColor = Palette.textPrimary
                    d4.e0_2.b(title, null, titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        384, 0, 65530)
                    val body = app.playback.H1_2.G(2131755201, composer)
                    val bodyStyle = (composer.j(typography) as d4.f0_2).h
                    d4.e0_2.b(body, null, Palette.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 384, 0, 65530)
                    val rowPolicy = C.p0_2.a(C.i.g(12f), r0.c_2.v, composer, 6)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = r0.a_2.c(composer, base)
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    d0.r_2.H(setLocals, composer, rowLocals)
                    d0.r_2.y(composer, rowKeyHash, setKeyHash)
                    d0.r_2.D(composer, applyDeferred)
                    d0.r_2.H(setModifier, composer, rowMaterialized)
                    val primaryContent = UpdateComponents.primaryButtonContent
                    // third gets the primary content with default colors. Its last argument, 1022,
                    // differs from the 894 passed to the second button, which is the one that
                    // receives a colors value.
                    TvControls.TvButton(third as Function0<Unit>, null, false, null, null, null, null, null, null,
                        primaryContent, composer, 0, 1022)
                    // The secondary button's colors come from buttonContainer, the title color and
                    // an accent variant at 0.24f. The remaining color slots are left at 0L.
                    val colors = d4.f_2.b(Palette.buttonContainer, titleColor, y0.q_2.b(0.24f, Palette.accent), 0L, 0L,
                        0L, composer, 248)
                    val secondaryContent = UpdateComponents.secondaryButtonContent
                    TvControls.TvButton(second as Function0<Unit>, null, false, null, null, null, colors, null, null,
                        secondaryContent, composer, 0, 894)
                    // Closes the row and then the column opened above. Both nodes must be closed
                    // before the branch ends.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 6 edits the dashboard shelves. first is the list of shown shelves, third is the
            // list of the other shelves, and second is the d0.X value passed to every toggle and
            // move action.
            6 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    DashboardComponents.SectionTitle(app.playback.H1_2.G(2131756391, composer), null, composer, 0, 2)
                    val shelves = first as List<AppHomeDashboardShelf>
                    // When the first list is empty, a muted hint is shown under the title. Either
                    // branch opens a b0 group with its own key, and the single p(false) after the
                    // if closes whichever was opened.
                    val isEmpty = shelves.isEmpty()
                    if (isEmpty) {
                        composer.b0(-394673378)
                        val text = app.playback.H1_2.G(2131756390, composer)
                        val style = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                        val color = AppColors.textMuted
                        d4.e0_2.b(text, C.c_2.z(base, 0.0f, 0.0f, 0.0f, 10f, 7), color, 0L, null, 0L, null, 0L, 0, false,
                            0, 0, null, style, composer, 432, 0, 65528)
                    } else {
                        composer.b0(-397265350)
                    }
                    composer.p(false)
                    // This b0 wraps the whole first loop and is closed by the p(false) after it.
                    // The second loop below has no such wrapper.
                    composer.b0(-705456366)
                    val selection = second as d0.X
                    // Move flags come from the index. With three shelves, index 0 gets up = false
                    // and down = true, index 1 gets both true, and index 2 gets up = true and down
                    // = false. A single shelf gets both false.
                    shelves.forEachIndexed { index, shelf ->
                        val canMoveUp = index > 0
                        val canMoveDown = index < shelves.lastIndex
                        // Each lambda is keyed on the selection, the list and the shelf's ordinal,
                        // and the move lambdas also on index, so reordering rebuilds them.
                        // ShelfToggleAction ends with 1 here and with 0 in the second loop, so the
                        // two lists build different toggles from the same class.
                        val toggleInvalid = composer.f(selection) or composer.h(shelves) or composer.d(shelf.ordinal)
                        var onToggle = composer.P()
                        if (toggleInvalid || onToggle === empty) {
                            onToggle = ShelfToggleAction(shelves, shelf, selection, 1)
                            composer.m0(onToggle)
                        }
                        val toggleAction = onToggle as Function0<Unit>
                        val upInvalid = composer.f(selection) or composer.h(shelves) or composer.d(index) or
                            composer.d(shelf.ordinal)
                        var onMoveUp = composer.P()
                        if (upInvalid || onMoveUp === empty) {
                            onMoveUp = ShelfMoveAction(shelves, index, shelf, selection, 0)
                            composer.m0(onMoveUp)
                        }
                        val moveUpAction = onMoveUp as Function0<Unit>
                        val downInvalid = composer.f(selection) or composer.h(shelves) or composer.d(index) or
                            composer.d(shelf.ordinal)
                        var onMoveDown = composer.P()
                        if (downInvalid || onMoveDown === empty) {
                            onMoveDown = ShelfMoveAction(shelves, index, shelf, selection, 1)
                            composer.m0(onMoveDown)
                        }
                        // Passes true as the second argument for shown shelves; rows from the
                        // second list pass false there.
                        DashboardComponents.ShelfRow(shelf, true, canMoveUp, canMoveDown, toggleAction, moveUpAction,
                            onMoveDown as Function0<Unit>, composer, 48)
                    }
                    composer.p(false)
                    DashboardComponents.SectionTitle(app.playback.H1_2.G(2131756387, composer),
                        C.c_2.z(base, 0.0f, 12f, 0.0f, 0.0f, 13), composer, 48, 0)
                    // Rows from third never move: both flags are false, and each move slot holds a
                    // DefaultAction(18) that is created only when the slot reads the sentinel,
                    // with no dependency check. Their toggle still receives shelves, the first
                    // list, not third.
                    for (shelf in third as List<AppHomeDashboardShelf>) {
                        val invalid = composer.f(selection) or composer.h(shelves) or composer.d(shelf.ordinal)
                        var onToggle = composer.P()
                        if (invalid || onToggle === empty) {
                            onToggle = ShelfToggleAction(shelves, shelf, selection, 0)
                            composer.m0(onToggle)
                        }
                        val toggleAction = onToggle as Function0<Unit>
                        var onMoveUp = composer.P()
                        if (onMoveUp === empty) {
                            onMoveUp = DefaultAction(18)
                            composer.m0(onMoveUp)
                        }
                        val moveUpAction = onMoveUp as Function0<Unit>
                        var onMoveDown = composer.P()
                        if (onMoveDown === empty) {
                            onMoveDown = DefaultAction(18)
                            composer.m0(onMoveDown)
                        }
                        DashboardComponents.ShelfRow(shelf, false, false, false, toggleAction, moveUpAction,
                            onMoveDown as Function0<Unit>, composer, 1772976)
                    }
                    // This early return skips the composer.V() below, which runs only when the
                    // gate returns false.
                    return Unit
                }
                composer.V()
                Unit
            }
            // Kind 7 shows two dialog buttons. The first calls the Function0 in first. The second
            // runs a FormAction built from the FormViewModel in third and the d0.X in second.
            7 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    DialogButtons.DialogButton(app.playback.H1_2.G(2131755568, composer), first as Function0<Unit>, false, false,
                        false, composer, 0, 28)
                    val label = app.playback.H1_2.G(2131755569, composer)
                    val viewModel = third as FormViewModel
                    // Only the view model is checked before reuse, so the FormAction is rebuilt
                    // when composer.h reports a change or the slot holds the sentinel.
                    val viewModelChanged = composer.h(viewModel)
                    var onClick = composer.P()
                    if (viewModelChanged || onClick === empty) {
                        onClick = FormAction(viewModel, second as d0.X, 1)
                        composer.m0(onClick)
                    }
                    DialogButtons.DialogButton(label, onClick as Function0<Unit>, false, true, false, composer, 3072, 20)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 8 adds a back button only when the captured Category is non-null; its label is
            // the fixed literal "← Back", not a resource. The second button is always shown and
            // calls second.
            8 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // Both branches open a b0 group with different keys, and the shared p(false)
                    // below closes it.
                    if ((first as Category?) != null) {
                        composer.b0(1503076327)
                        DialogButtons.DialogButton("\u2190 Back", third as Function0<Unit>, false, false, false, composer,
                            6, 28)
                    } else {
                        composer.b0(1467105167)
                    }
                    composer.p(false)
                    DialogButtons.DialogButton(app.playback.H1_2.G(2131756245, composer), second as Function0<Unit>, false, false,
                        false, composer, 0, 28)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 9 has no change gate and ignores p3, so this body runs in full on every call.
            9 -> {
                val composer = p2 as d0.q_2
                // The notice is the current value of the d0.X in third and may be null;
                // NoticeBanner receives it as it is.
                val notice = (third as d0.X).value as PlayerNotice?
                val viewModel = first as PlayerViewModel
                val viewModelChanged = composer.h(viewModel)
                var onDismiss = composer.P()
                if (viewModelChanged || onDismiss === empty) {
                    // Dismissal is a bound reference to the dismissPlayerNotice extension on the
                    // view model, cached until composer.h reports a different view model.
                    onDismiss = viewModel::dismissPlayerNotice
                    composer.m0(onDismiss)
                }
                PlayerOverlays.NoticeBanner(notice, onDismiss as Function0<Unit>, second as Function1<Any?, Unit>, null,
                    composer, 0)
                Unit
            }
            // Kind 10's item is enabled only while state.offset is above -2000. An offset of -1950
            // keeps it enabled, while -2000 or anything lower disables it.
            10 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val label = app.playback.H1_2.G(2131755907, composer)
                    val onChange = second as Function1<Any?, Unit>
                    val changeChanged = composer.f(onChange)
                    var onClick = composer.P()
                    if (changeChanged || onClick === empty) {
                        // The click wraps onChange in ValueAction(12, ...) and is rebuilt only
                        // when onChange changes or the slot holds the sentinel.
                        onClick = ValueAction(12, onChange)
                        composer.m0(onClick)
                    }
                    val action = onClick as Function0<Unit>
                    val enabled = (first as PlayerAdjustmentState).offset > -2000
                    PlayerOverlays.ActionItem(48, 0, action, composer, label, w0.d_2.k(base, third as w0.y_2), false,
                        enabled)
                } else {
                    composer.V()
                }
                Unit
            }
            11 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val label = app.playback.H1_2.G(2131755911, composer)
                    val state = first as PlayerAdjustmentState
                    // highlighted needs both a pending value and no error, so a pending value that
                    // has an error is drawn unhighlighted. Unlike kind 10, the item's last
                    // argument is a constant false.
                    val highlighted = state.pendingValue != null && state.error == null
                    val onFirst = third as Function0<Unit>
                    val firstChanged = composer.f(onFirst)
                    val onSecond = second as Function0<Unit>
                    val invalid = firstChanged or composer.f(onSecond)
                    var onClick = composer.P()
                    if (invalid || onClick === empty) {
                        // CombinedAction receives third and then second, the same order the change
                        // checks use.
                        onClick = CombinedAction(onFirst, onSecond, 8)
                        composer.m0(onClick)
                    }
                    PlayerOverlays.ActionItem(0, 24, onClick as Function0<Unit>, composer, label, null, highlighted, false)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 12 lays out a row: the String? in first as white text using weight g1.t_2.t,
            // then a TvButton for third with primaryActionContent and one for second with
            // secondaryActionContent.
            12 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 12f
                    val padded = C.c_2.w(base, 18f, spacing)
                    val centerVertically = r0.c_2.w
                    val rowPolicy = C.p0_2.a(C.i.g(spacing), centerVertically, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).k
                    val white = y0.q_2.c
                    val weight = g1.t_2.t
                    d4.e0_2.b(first as String?, null, white, 0L, weight, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 196992, 0, 65498)
                    val primaryContent = PlayerOverlays.primaryActionContent
                    TvControls.TvButton(third as Function0<Unit>, null, false, null, null, null, null, null, null,
                        primaryContent, composer, 0, 1022)
                    val secondaryContent = PlayerOverlays.secondaryActionContent
                    TvControls.TvButton(second as Function0<Unit>, null, false, null, null, null, null, null, null,
                        secondaryContent, composer, 0, 1022)
                    // Closes the single row node opened at the top of this branch.
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 13 stacks an accent-colored a0.y0_2.a element, a heading, one of two further
            // a0.y0_2 calls, and then the String? in second.
            13 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val fillWidth = C.v0_2.e(base, 1.0f)
                    val centerHorizontally = r0.c_2.z
                    val columnPolicy = C.w_2.a(C.i.g(16f), centerHorizontally, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, fillWidth)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val accent = AppColors.accent
                    a0.y0_2.a(0.0f, 0, 48, 29, accent, 0L, composer, null)
                    TextComponents.Heading(app.playback.H1_2.G(2131756749, composer), null, AppColors.accentText, 0L, 0.0f, 0.0f,
                        0.0f, composer, 384, 122)
                    // The Float? in first only chooses the branch. When it is non-null, the value
                    // shown comes from the d0.d1_2 in third through ProgressValue, not from first
                    // itself.
                    if ((first as Float?) != null) {
                        composer.b0(1556007948)
                        val barModifier = C.v0_2.e(base, 1.0f)
                        val progress = third as d0.d1_2
                        val progressChanged = composer.f(progress)
                        var progressValue = composer.P()
                        if (progressChanged || progressValue === empty) {
                            // ProgressValue(progress, 3) is cached until the progress object
                            // changes, so the lambda handed on keeps reading the same source.
                            progressValue = ProgressValue(progress, 3)
                            composer.m0(progressValue)
                        }
                        a0.y0_2.b(progressValue as Function0<Float>, barModifier, accent, 0L, 0, 0.0f, null, composer, 432,
                            120)
                        composer.p(false)
                    } else {
                        // The null branch calls a0.y0_2.c without any value source. Both branches
                        // end with their own p(false).
                        composer.b0(1556276873)
                        a0.y0_2.c(0.0f, 0, 54, 28, accent, 0L, composer, C.v0_2.e(base, 1.0f))
                        composer.p(false)
                    }
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).k
                    val color = AppColors.textPrimary
                    val align = n1.k_2(3)
                    d4.e0_2.b(second as String?, null, color, 0L, null, 0L, align, 0L, 0, false, 0, 0, null, style,
                        composer, 384, 0, 65018)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kind 14 shows a title and a C6.e_2.c list whose content is a SeasonListContent over
            // the Series in first, the Season in third and the select callback in second.
            14 -> {
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val spacing = 12f
                    val columnPolicy = C.w_2.a(C.i.g(spacing), r0.c_2.y, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, base)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val title = app.playback.H1_2.G(2131756178, composer)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).g
                    d4.e0_2.b(title, null, Palette.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style,
                        composer, 384, 0, 65530)
                    val arrangement = C.i.g(spacing)
                    val padding = C.c_2.d(0.0f, 2f, 1)
                    val series = first as Series
                    val seriesChanged = composer.h(series)
                    val season = third as Season
                    // Series and season are compared with composer.h and the callback with
                    // composer.f. Any one reporting a change rebuilds the content lambda.
                    val seasonChanged = seriesChanged or composer.h(season)
                    val onSelect = second as Function1<Any?, Unit>
                    val invalid = seasonChanged or composer.f(onSelect)
                    var content = composer.P()
                    if (invalid || content === empty) {
                        content = SeasonListContent(series, season, onSelect, 25)
                        composer.m0(content)
                    }
                    C6.e_2.c(null, null, padding, arrangement, null, null, false, null, content as Function1<Any?, Unit>,
                        composer, 24960, 491)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
            // Kinds 15 to 22 run in private helpers that read the captured fields directly. They
            // keep the same p2 and p3 convention and ignore p1.
            15 -> seasonItem(p1, p2, p3)
            16 -> shortcutOptions(p1, p2, p3)
            17 -> sectionOptions(p1, p2, p3)
            18 -> dialogActions(p1, p2, p3)
            19 -> shortcutStatus(p1, p2, p3)
            20 -> optionLists(p1, p2, p3)
            21 -> playbackModeOptions(p1, p2, p3)
            22 -> sortModeOptions(p1, p2, p3)
            else -> {
                // Reached by kind 23 from sortModeOptions and by any other unlisted kind. It lays
                // out a column with the mode's label and its description.
                val composer = p2 as d0.q_2
                val changed = p3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val padded = C.c_2.w(base, 16f, 14f)
                    val columnPolicy = C.w_2.a(C.i.g(4f), r0.c_2.y, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, padded)
                    val factory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val mode = first as CategorySortMode
                    val context = third as Context
                    // The label lookup needs the Context in third, while the description lookup
                    // below takes only the mode.
                    val label = SettingsLabels.sortModeLabel(mode, context)
                    val typography = d4.g0_2.a
                    val labelStyle = (composer.j(typography) as d4.f0_2).i
                    // The label is accent-colored only when mode equals the current mode held in
                    // second. A null current never equals mode, so every row then uses
                    // textPrimary.
                    d4.e0_2.b(label, null, if (mode == second as CategorySortMode?) AppColors.accent else AppColors.textPrimary,
                        0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0, 65530)
                    // The caption under the label tells how the mode orders the categories.
                    val caption = SettingsLabels.sortModeDescription(mode)
                    val captionStyle = (composer.j(typography) as d4.f0_2).l_2
                    d4.e0_2.b(caption, null, AppColors.textMuted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, captionStyle,
                        composer, 384, 0, 65530)
                    composer.p(true)
                } else {
                    composer.V()
                }
                Unit
            }
        }
    }

    /**
     * Renders one season as a TvButton. The click is a SeasonClickAction over the Season in third
     * and the d0.X selection in first.
     */
    private fun seasonItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val selection = capturedFirst as d0.X
            val selectionChanged = composer.f(selection)
            val season = capturedThird as Season
            val invalid = selectionChanged or composer.h(season)
            var onClick = composer.P()
            // The cached click is rebuilt when the selection (checked with f) or the season
            // (checked with h) changes, or when the slot holds the sentinel.
            if (invalid || onClick === d0.l.a) {
                onClick = SeasonClickAction(22, season, selection)
                composer.m0(onClick)
            }
            // The button content is a ComposableItemContent built from the List in second and the
            // season. It is wrapped by l0.h_2.d with a constant int, as the other row contents in
            // this file are.
            TvControls.TvButton(onClick as Function0<Unit>, null, false, null, null, null, null, null, null,
                l0.h_2.d(-1691163534, ComposableItemContent(21, capturedSecond as List<*>, season), composer), composer, 0,
                1022)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Offers every remote shortcut choice for the dialog state's profile as full-width clickable
     * surfaces, one per RemoteShortcutSelection. Clicks reach the callback in second through
     * SelectionCallback.
     */
    private fun shortcutOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val arrangement = C.i.g(10f)
            val base = r0.m_2.b
            val columnPolicy = C.w_2.a(arrangement, r0.c_2.y, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = r0.a_2.c(composer, base)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, columnPolicy)
            d0.r_2.H(R0.g_2.e, composer, locals)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            composer.b0(31421252)
            val state = capturedFirst as RemoteShortcutDialogState
            val profile = state.profile
            // The list order is fixed: the profile default first, then the global default for
            // every profile except GLOBAL, then one explicit entry per action. That gives 16
            // entries for GLOBAL (1 + 15), 12 for PLAYBACK (2 + 10) and 10 for BROWSE (2 + 8).
            val selections = mutableListOf(RemoteShortcutSelection.profileDefault())
            if (profile != RemoteShortcutProfile.GLOBAL) {
                selections.add(RemoteShortcutSelection.globalDefault())
            }
            // Actions offered for each shortcut profile
            val actions = when (profile) {
                // Every action offered to PLAYBACK or BROWSE also appears in the GLOBAL list. A
                // profile without a branch here reaches the else and throws
                // NoWhenBranchMatchedException.
                RemoteShortcutProfile.GLOBAL -> listOf(RemoteShortcutAction.NONE,
                    RemoteShortcutAction.OPEN_GUIDE, RemoteShortcutAction.OPEN_PLAYER_CONTROLS,
                    RemoteShortcutAction.OPEN_CHANNEL_INFO, RemoteShortcutAction.LAST_CHANNEL,
                    RemoteShortcutAction.NEXT_CHANNEL, RemoteShortcutAction.PREVIOUS_CHANNEL,
                    RemoteShortcutAction.OPEN_CHANNEL_LIST, RemoteShortcutAction.OPEN_CATEGORY_LIST,
                    RemoteShortcutAction.ADD_TO_SPLIT_SCREEN, RemoteShortcutAction.TOGGLE_FAVORITE,
                    RemoteShortcutAction.PLAY_CHANNEL, RemoteShortcutAction.PIN_CATEGORY,
                    RemoteShortcutAction.TOGGLE_CATEGORY_LOCK, RemoteShortcutAction.HIDE_CATEGORY)
                RemoteShortcutProfile.PLAYBACK -> listOf(RemoteShortcutAction.NONE,
                    RemoteShortcutAction.OPEN_GUIDE, RemoteShortcutAction.OPEN_PLAYER_CONTROLS,
                    RemoteShortcutAction.OPEN_CHANNEL_INFO, RemoteShortcutAction.LAST_CHANNEL,
                    RemoteShortcutAction.NEXT_CHANNEL, RemoteShortcutAction.PREVIOUS_CHANNEL,
                    RemoteShortcutAction.OPEN_CHANNEL_LIST, RemoteShortcutAction.OPEN_CATEGORY_LIST,
                    RemoteShortcutAction.ADD_TO_SPLIT_SCREEN)
                RemoteShortcutProfile.BROWSE -> listOf(RemoteShortcutAction.NONE,
                    RemoteShortcutAction.OPEN_GUIDE, RemoteShortcutAction.TOGGLE_FAVORITE,
                    RemoteShortcutAction.PLAY_CHANNEL, RemoteShortcutAction.ADD_TO_SPLIT_SCREEN,
                    RemoteShortcutAction.PIN_CATEGORY, RemoteShortcutAction.TOGGLE_CATEGORY_LOCK,
                    RemoteShortcutAction.HIDE_CATEGORY)
                else -> throw NoWhenBranchMatchedException()
            }
            // Explicit entries follow the action list order, so NONE is always the first explicit
            // entry after the defaults.
            selections.addAll(actions.map { RemoteShortcutSelection.explicit(it) })
            for (selection in selections) {
                // The comparison uses the selection in third after normalizedForProfile(profile),
                // not the raw value. It is recomputed for every row inside the loop and relies on
                // RemoteShortcutSelection equality.
                val isSelected = selection == (capturedThird as RemoteShortcutSelection).normalizedForProfile(profile)
                val corner = J.f_2.a(14f)
                val shape = d4.s_2(corner, corner, corner, corner, corner)
                // Selected rows use the accent variant at 0.18f as background and the others use
                // cardBackground; every row gets the 0.28f accent variant. playbackModeOptions and
                // sortModeOptions use the same shape and color scheme.
                val colors = d4.p_2.b(if (isSelected) y0.q_2.b(0.18f, AppColors.accent) else AppColors.cardBackground, 0L,
                    y0.q_2.b(0.28f, AppColors.accent), 0L, 0L, 0L, composer, 384, 250)
                val fillWidth = C.v0_2.e(base, 1.0f)
                val onSelect = capturedSecond as Function1<Any?, Unit>
                // The click lambda is keyed on the callback (f) and the selection object (h), and
                // SelectionCallback(3, ...) receives both.
                val invalid = composer.f(onSelect) or composer.h(selection)
                var onClick = composer.P()
                if (invalid || onClick === d0.l.a) {
                    onClick = SelectionCallback(3, onSelect, selection)
                    composer.m0(onClick)
                }
                TvControls.TvClickableSurface(onClick as Function0<Unit>, fillWidth, false, shape, colors, null, null, null,
                    null, l0.h_2.d(-923346650, ShortcutOptionContent(selection, state, isSelected, 6), composer), composer,
                    48, 996)
            }
            // Closes the b0 group around the loop and then the column node.
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Builds a provider's section checklist: a title, then one clickable row per section, each
     * holding an a0.F_2 control and the section label.
     */
    private fun sectionOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val spacing = 8f
            val arrangement = C.i.g(spacing)
            val base = r0.m_2.b
            val columnPolicy = C.w_2.a(arrangement, r0.c_2.y, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = r0.a_2.c(composer, base)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, columnPolicy)
            d0.r_2.H(R0.g_2.e, composer, locals)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            val title = app.playback.H1_2.G(2131756731, composer)
            val titleStyle = (composer.j(d4.g0_2.a) as d4.f0_2).k
            d4.e0_2.b(title, null, AppColors.textSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 384, 0, 65530)
            composer.b0(-1945467913)
            // The sections come from SettingsLabels.sectionsFor with the Provider in third. The
            // set in first only decides which rows are checked.
            for (section in SettingsLabels.sectionsFor(capturedThird as Provider)) {
                val fillWidth = C.v0_2.e(base, 1.0f)
                val onToggle = capturedSecond as Function1<Any?, Unit>
                // The row click and the control's callback are two separate cached lambdas,
                // SectionToggleAction and SectionCheckedAction. Both are keyed on onToggle and
                // section.ordinal, and both carry the section to the same onToggle.
                val invalid = composer.f(onToggle) or composer.d(section.ordinal)
                var onClick = composer.P()
                val empty = d0.l.a
                if (invalid || onClick === empty) {
                    onClick = SectionToggleAction(onToggle, section, 1)
                    composer.m0(onClick)
                }
                // The row modifier passes the row click and fillWidth to w.v_2.m, then applies the
                // 8f spacing value through C.c_2.x. This inner row is its own layout node.
                val rowModifier = C.c_2.x(w.v_2.m(15, onClick as Function0<Unit>, null, fillWidth, false), 0.0f, spacing, 1)
                val centerVertically = r0.c_2.w
                val rowPolicy = C.p0_2.a(C.i.g(12f), centerVertically, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = r0.a_2.c(composer, rowModifier)
                val rowFactory = R0.g_2.b
                composer.f0()
                if (composer.S) {
                    composer.k(rowFactory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(R0.g_2.f, composer, rowPolicy)
                d0.r_2.H(R0.g_2.e, composer, rowLocals)
                d0.r_2.y(composer, rowKeyHash, R0.g_2.g)
                d0.r_2.D(composer, R0.g_2.h)
                d0.r_2.H(R0.g_2.d, composer, rowMaterialized)
                // checked is membership in the captured Set, so an empty set leaves every control
                // unchecked.
                val checked = (capturedFirst as Set<*>).contains(section)
                val checkInvalid = composer.f(onToggle) or composer.d(section.ordinal)
                var onCheckedChange = composer.P()
                if (checkInvalid || onCheckedChange === empty) {
                    onCheckedChange = SectionCheckedAction(12, onToggle, section)
                    composer.m0(onCheckedChange)
                }
                a0.F_2.a(checked, onCheckedChange as Function1<Any?, Unit>, null, false, null, composer, 0)
                val label = SettingsLabels.sectionLabel(section, composer)
                val labelStyle = (composer.j(d4.g0_2.a) as d4.f0_2).j
                d4.e0_2.b(label, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                    composer, 384, 0, 65530)
                // Closes this section's row node inside the loop, so each iteration opens and
                // closes exactly one node.
                composer.p(true)
            }
            // Closes the b0 group around the loop and then the outer column.
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Lays out a full-width row of two dialog buttons. The first calls the Function0 in
     * capturedFirst, and the second calls the one in capturedThird.
     */
    private fun dialogActions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val fillWidth = C.v0_2.e(r0.m_2.b, 1.0f)
            val rowPolicy = C.p0_2.a(C.i.h(12f), r0.c_2.v, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = r0.a_2.c(composer, fillWidth)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, rowPolicy)
            d0.r_2.H(R0.g_2.e, composer, locals)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            DialogButtons.DialogButton(app.playback.H1_2.G(2131756245, composer), capturedFirst as Function0<Unit>, false, false,
                false, composer, 0, 28)
            val label = app.playback.H1_2.G(2131756728, composer)
            // The second button's enabled argument is true only when the Set in capturedSecond has
            // at least one element; an empty set passes false.
            val enabled = (capturedSecond as Set<*>).isNotEmpty()
            DialogButtons.DialogButton(label, capturedThird as Function0<Unit>, enabled, false, false, composer, 0, 24)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows a shortcut binding as up to three lines: the label String? from first, the binding's
     * value through toString, and a status line chosen by binding.status.ordinal.
     */
    private fun shortcutStatus(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val padded = C.c_2.w(r0.m_2.b, 10f, 8f)
            val columnPolicy = C.w_2.a(C.i.g(2f), r0.c_2.y, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = r0.a_2.c(composer, padded)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, columnPolicy)
            d0.r_2.H(R0.g_2.e, composer, locals)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            val typography = d4.g0_2.a
            val labelStyle = (composer.j(typography) as d4.f0_2).o
            val mutedColor = AppColors.textMuted
            d4.e0_2.b(capturedFirst as String?, null, mutedColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle,
                composer, 384, 0, 65530)
            val binding = capturedThird as ShortcutBinding
            val value = binding.value.toString()
            val valueStyle = (composer.j(typography) as d4.f0_2).n
            d4.e0_2.b(value, null, AppColors.textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, valueStyle,
                composer, 384, 0, 65530)
            // Status text by ordinal: 0 and 5 give null, 1, 3 and 4 give string resources, and 2
            // gives the String? in second. Each branch opens and closes its own b0/p(false) group
            // before producing the value; any other ordinal closes its group and then throws
            // NoWhenBranchMatchedException.
            val status: String? = when (binding.status.ordinal) {
                0 -> {
                    composer.b0(-896656539)
                    composer.p(false)
                    null
                }
                1 -> {
                    composer.b0(525252686)
                    val text = app.playback.H1_2.G(2131756254, composer)
                    composer.p(false)
                    text
                }
                2 -> {
                    composer.b0(525255748)
                    composer.p(false)
                    // For ordinal 2 the shown text is whatever String? the caller captured, so a
                    // null there also hides the status line.
                    capturedSecond as String?
                }
                3 -> {
                    composer.b0(525257551)
                    val text = app.playback.H1_2.G(2131756252, composer)
                    composer.p(false)
                    text
                }
                4 -> {
                    composer.b0(525260654)
                    val text = app.playback.H1_2.G(2131756250, composer)
                    composer.p(false)
                    text
                }
                5 -> {
                    composer.b0(-896656539)
                    composer.p(false)
                    null
                }
                else -> {
                    composer.b0(525251069)
                    composer.p(false)
                    throw NoWhenBranchMatchedException()
                }
            }
            // A null status draws no status line. Both branches still open and close a b0 group,
            // each with its own key.
            if (status == null) {
                composer.b0(626663066)
                composer.p(false)
            } else {
                composer.b0(626663067)
                val statusStyle = (composer.j(typography) as d4.f0_2).o
                d4.e0_2.b(status, null, AppColors.textHighlight, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, statusStyle,
                    composer, 384, 0, 65530)
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Draws two titled lists over the same numeric options. The first list passes
     * state.selectedFirstOption and builds OptionSelectAction(viewModel, value, 0); the second
     * passes state.selectedSecondOption and ends with 1.
     */
    private fun optionLists(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val firstTitle = app.playback.H1_2.G(2131756562, composer)
            val firstTitleStyle = (composer.j(d4.g0_2.a) as d4.f0_2).n
            val firstTitleColor = AppColors.textMuted
            val base = r0.m_2.b
            val bottomGap = 4f
            d4.e0_2.b(firstTitle, C.c_2.z(base, 0.0f, 0.0f, 0.0f, bottomGap, 7), firstTitleColor, 0L, null, 0L, null, 0L,
                0, false, 0, 0, null, firstTitleStyle, composer, 432, 0, 65528)
            composer.b0(1927724324)
            val options = capturedFirst as List<Number>
            val empty = d0.l.a
            val viewModel = capturedSecond as SettingsViewModel
            val state = capturedThird as SettingsUiState
            for (option in options) {
                // Options are converted with toInt, so a fractional Number such as 2.5 becomes 2
                // for the label, the key and the action.
                val value = option.toInt()
                val label: String
                // Zero gets its own string resource, and any other value is formatted into a
                // second resource. For options [0, 5] the first row uses the zero text and the
                // second formats 5 into its label.
                if (value == 0) {
                    composer.b0(28750658)
                    label = app.playback.H1_2.G(2131756564, composer)
                    composer.p(false)
                } else {
                    composer.b0(28860150)
                    label = app.playback.H1_2.H(2131756563, arrayOf<Any?>(value), composer)
                    composer.p(false)
                }
                // The same selected value from state is passed with every row; OptionItem also
                // receives each row's own value.
                val selected = state.selectedFirstOption
                // Keyed on the view model and the int value, so the lambda is rebuilt when either
                // differs from the previous pass.
                val invalid = composer.h(viewModel) or composer.d(value)
                var onClick = composer.P()
                if (invalid || onClick === empty) {
                    onClick = OptionSelectAction(viewModel, value, 0)
                    composer.m0(onClick)
                }
                SettingsOptions.OptionItem(value, label, selected, null, onClick as Function0<Unit>, composer, 0, 8)
            }
            composer.p(false)
            // A 12f spacer separates the two lists. The second list has no enclosing b0 group,
            // unlike the first.
            C.c_2.g(composer, C.v0_2.g(base, 12f))
            val secondTitle = app.playback.H1_2.G(2131756561, composer)
            val secondTitleStyle = (composer.j(d4.g0_2.a) as d4.f0_2).n
            val secondTitleColor = AppColors.textMuted
            d4.e0_2.b(secondTitle, C.c_2.z(base, 0.0f, 0.0f, 0.0f, bottomGap, 7), secondTitleColor, 0L, null, 0L, null,
                0L, 0, false, 0, 0, null, secondTitleStyle, composer, 432, 0, 65528)
            for (option in options) {
                val value = option.toInt()
                val label: String
                if (value == 0) {
                    composer.b0(-268457543)
                    label = app.playback.H1_2.G(2131756564, composer)
                    composer.p(false)
                } else {
                    composer.b0(-268348051)
                    label = app.playback.H1_2.H(2131756563, arrayOf<Any?>(value), composer)
                    composer.p(false)
                }
                val selected = state.selectedSecondOption
                val invalid = composer.h(viewModel) or composer.d(value)
                var onClick = composer.P()
                if (invalid || onClick === empty) {
                    onClick = OptionSelectAction(viewModel, value, 1)
                    composer.m0(onClick)
                }
                SettingsOptions.OptionItem(value, label, selected, null, onClick as Function0<Unit>, composer, 0, 8)
            }
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Lists the ExternalPlaybackMode values in first as clickable surfaces, highlighting the
     * current mode in third and passing the chosen mode to the callback in second.
     */
    private fun playbackModeOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val arrangement = C.i.g(10f)
            val base = r0.m_2.b
            val columnPolicy = C.w_2.a(arrangement, r0.c_2.y, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = r0.a_2.c(composer, base)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, columnPolicy)
            d0.r_2.H(R0.g_2.e, composer, locals)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            composer.b0(194029934)
            // current is re-read on each iteration. When it is ASK_EVERY_TIME, both that entry, if
            // the list holds it, and EXTERNAL_PLAYER are highlighted; a null current highlights
            // nothing.
            for (mode in capturedFirst as List<ExternalPlaybackMode>) {
                val current = capturedThird as ExternalPlaybackMode?
                // "Ask every time" is shown on the external player entry
                val isSelected = mode == current ||
                    (mode == ExternalPlaybackMode.EXTERNAL_PLAYER && current == ExternalPlaybackMode.ASK_EVERY_TIME)
                val corner = J.f_2.a(14f)
                val shape = d4.s_2(corner, corner, corner, corner, corner)
                val colors = d4.p_2.b(if (isSelected) y0.q_2.b(0.18f, AppColors.accent) else AppColors.cardBackground, 0L,
                    y0.q_2.b(0.28f, AppColors.accent), 0L, 0L, 0L, composer, 384, 250)
                val fillWidth = C.v0_2.e(base, 1.0f)
                val onSelect = capturedSecond as Function1<Any?, Unit>
                // Keyed on the callback and the mode's ordinal rather than on the mode object.
                val invalid = composer.f(onSelect) or composer.d(mode.ordinal)
                var onClick = composer.P()
                if (invalid || onClick === d0.l.a) {
                    onClick = SelectionCallback(7, onSelect, mode)
                    composer.m0(onClick)
                }
                // ModeOptionContent receives the same isSelected value, so the row content and the
                // background follow one comparison.
                TvControls.TvClickableSurface(onClick as Function0<Unit>, fillWidth, false, shape, colors, null, null, null,
                    null, l0.h_2.d(-1552115097, ModeOptionContent(mode, isSelected, 6), composer), composer, 48, 996)
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }

    /**
     * Shows every CategorySortMode entry, not a captured list, as a clickable surface. Each
     * surface's content is another ComposableContent of kind 23, which invoke handles in its else
     * branch.
     */
    private fun sortModeOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as d0.q_2
        val changed = p3 as Int
        if (composer.S(changed and 1, (changed and 0x11) != 16)) {
            val arrangement = C.i.g(10f)
            val base = r0.m_2.b
            val columnPolicy = C.w_2.a(arrangement, r0.c_2.y, composer, 6)
            val keyHash = composer.T.hashCode()
            val locals = composer.l()
            val materialized = r0.a_2.c(composer, base)
            val factory = R0.g_2.b
            composer.f0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, columnPolicy)
            d0.r_2.H(R0.g_2.e, composer, locals)
            d0.r_2.y(composer, keyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            composer.b0(-1592371645)
            for (mode in CategorySortMode.entries) {
                val corner = J.f_2.a(14f)
                val shape = d4.s_2(corner, corner, corner, corner, corner)
                // A null current mode leaves every entry unhighlighted. current is also passed
                // into the row content, so the label color follows the same comparison as the
                // background.
                val current = capturedFirst as CategorySortMode?
                val colors = d4.p_2.b(if (mode == current) y0.q_2.b(0.18f, AppColors.accent) else AppColors.cardBackground,
                    0L, y0.q_2.b(0.28f, AppColors.accent), 0L, 0L, 0L, composer, 384, 250)
                val fillWidth = C.v0_2.e(base, 1.0f)
                val onSelect = capturedSecond as Function1<Any?, Unit>
                // Keyed on the callback and the mode's ordinal, so SelectionCallback(10, ...) is
                // rebuilt only when either changes or the slot holds the sentinel.
                val invalid = composer.f(onSelect) or composer.d(mode.ordinal)
                var onClick = composer.P()
                if (invalid || onClick === d0.l.a) {
                    onClick = SelectionCallback(10, onSelect, mode)
                    composer.m0(onClick)
                }
                // ComposableContent(mode, context, current, 23) resolves to the constructor whose
                // second parameter fills capturedThird. That puts the Context in capturedThird and
                // current in capturedSecond, as the else branch expects.
                TvControls.TvClickableSurface(onClick as Function0<Unit>, fillWidth, false, shape, colors, null, null, null,
                    null, l0.h_2.d(852545260, ComposableContent(mode, capturedThird as Context, current, 23), composer),
                    composer, 48, 996)
            }
            composer.p(false)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
