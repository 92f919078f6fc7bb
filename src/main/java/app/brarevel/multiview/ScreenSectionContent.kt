/*
 * Draws one of nine screen fragments from a single class, picked by variant inside e. The
 * fragments are the multiview control overlay, the player's live list, a titled item row, a season
 * picker, the plugins screen, the speed-test section, selection-dialog rows, provider details, or
 * a bordered key-handling surface. The constructors only store up to five values in first through
 * fifth. Each branch casts those values back to the types it expects, so the constructor used and
 * the variant must agree or a ClassCastException follows. Callbacks are built, handed to the
 * composer's m0 and rebuilt only when their change checks report true or P returns the d0.l.a
 * sentinel. Every branch returns M7.A_2.a.
 */
package app.brarevel.multiview

import C.v0_2
import a0.C0_2
import a0.F1_2
import a0.t1_2
import android.content.Context
import app.brarevel.domain.model.Provider
import app.brarevel.domain.model.Season
import binding.NoArgFunctionReference
import common.StateSetter
import design.DesignColors
import launcher.LaunchAction
import lists.ListContent
import overlay.LiveOverlay
import player.MemberFunctionReference
import player.PlayerOverlayInteractions
import player.PlayerViewModel
import player.PlayerViewModelAction
import player.PlayerViewModelCommand
import player.StateToggle
import plugins.PluginListContent
import plugins.PluginsComponents
import app.plugin.viewmodel.PluginsUiState
import plugins.PluginsViewModel
import reference.OneArgFunctionReference
import refs.TwoArgFunctionReference
import settings.ProviderAction
import app.brarevel.ui4.ProviderCallbackAction
import settings.ProviderEditor
import settings.ProviderEditorAction
import settings.ProviderSelectionEffect
import settings.ProviderStats
import settings.ProviderSyncState
import settings.ProviderTabsContent
import settings.ProviderValueAction
import settings.SelectionDialogs
import settings.SelectionInitializer
import settings.SettingsFunctionReference
import settings.SettingsOption
import settings.SettingsSections
import settings.SettingsUiState
import settings.SettingsViewModel
import shared.InstallConfirmAction
import theme.ThemeColors

/**
 * Composable content for several screens, chosen by [variant]; the meaning of the
 * five captured values depends on the variant.
 */
class ScreenSectionContent : b8.f_2 {
    /**
     * Selects the branch of e. Values 0 to 7 have their own branches; every other value goes to
     * the else branch, including the 8 set by the bordered-surface constructor.
     */
    @JvmField val variant: Int
    /**
     * The meaning of first through fifth is set per variant. For example, first is a
     * MultiviewLayout in 0, a PlayerViewModel in 1, a list in 2, 3 and 6, a t1_2 in 4, a String in
     * 5, a SettingsUiState in 7 and a b8.c_2 key handler otherwise. Second ranges from a w0.y_2
     * (0, 1, 3) to a PluginsViewModel, a Context or a label String. A value of the wrong type
     * fails only when e casts it.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fifth: Any?
    @JvmField val fourth: Any?

    constructor(onKeyEvent: b8.c_2, label: String, content: l0.g_2, onClick: b8.a_2, state: d0.X) {
        // No numbered branch of e matches 8, so objects built here always render the bordered
        // surface in the else branch.
        variant = 8
        // onKeyEvent is kept in first, which the else branch casts to b8.c_2 and wraps around the
        // bordered modifier through J0.c_2.e.
        first = onKeyEvent
        second = label
        third = content
        // onClick goes to fifth and state to fourth, the reverse of the parameter order. The else
        // branch reads them back from exactly these fields (fifth as b8.a_2, fourth as d0.X), so
        // swapping the two assignments would make its casts throw.
        fifth = onClick
        fourth = state
    }

    /**
     * Renders the fragment for variant. o2 is cast to d0.q_2 (called composer here) in every
     * branch. o3 is cast to an Int flag mask in every branch except 0 and 1, which ignore it. o1
     * is read only by the else branch, as the r0.p_2 modifier. Callers must pass a d0.q_2 as o2,
     * otherwise the cast throws before anything is drawn.
     */
    override fun e(o1: Any?, o2: Any?, o3: Any?): Any? {
        // Branches 2 to 7 and else wrap their drawing in a test on composer.S(...) and call only V
        // when it fails. Branches 0 and 1 have no such test and draw on every call.
        when (variant) {
            0 -> {
                // Multiview overlay: dimmed full-screen box holding the control column.
                val composer = o2 as d0.q_2
                // Plain base modifier. The column below starts from it, not from the background
                // modifier given to the box.
                val modifier = r0.m_2.b
                // The box receives this background modifier built on v0_2.c. The column does not
                // inherit it, because the column is built from the plain base instead.
                val dimmedBackground = w.v_2.g(v0_2.c, y0.q_2.b(0.26f, y0.q_2.b), y0.x_2.b)
                val boxPolicy = C.q_2.d(r0.c_2.m, false)
                // Captured before f0 and later handed to d0.r_2.y together with setKeyHash. The
                // column captures its own hash and locals the same way before its own f0.
                val boxKeyHash = composer.T.hashCode()
                val boxLocals = composer.l()
                // setModifier receives the result of r0.a_2.c applied to dimmedBackground, not
                // dimmedBackground itself.
                val boxModifier = r0.a_2.c(composer, dimmedBackground)
                val nodeFactory = R0.g_2.b
                // Starts the node sequence for the box. Exactly one of k(nodeFactory) or p0
                // follows, chosen by S, then the five setter calls.
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                val setMeasurePolicy = R0.g_2.f
                // The setters run in a fixed order: measure policy, locals, key hash, applyNode,
                // modifier. The column below and branches 2, 3 and 4 repeat the same order with
                // the same R0.g_2 values.
                d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
                val setLocals = R0.g_2.e
                d0.r_2.H(setLocals, composer, boxLocals)
                val setKeyHash = R0.g_2.g
                // d0.r_2.y takes the composer before the value, unlike H, which takes the setter
                // first.
                d0.r_2.y(composer, boxKeyHash, setKeyHash)
                val applyNode = R0.g_2.h
                d0.r_2.D(composer, applyNode)
                val setModifier = R0.g_2.d
                d0.r_2.H(setModifier, composer, boxModifier)
                // Starts from the base modifier passed through C.u_2.a.a with r0.c_2.t. Of the
                // four floats given to C.c_2.z, only the fourth is nonzero, at 14f.
                val columnModifier = C.c_2.z(C.u_2.a.a(modifier, r0.c_2.t), 0f, 0f, 0f, 14f, 7)
                val horizontalAlignment = r0.c_2.z
                // The column's policy combines the C.i.c arrangement with horizontalAlignment
                // r0.c_2.z and flag 48.
                val columnPolicy = C.w_2.a(C.i.c, horizontalAlignment, composer, 48)
                val columnKeyHash = composer.T.hashCode()
                val columnLocals = composer.l()
                val materializedColumn = r0.a_2.c(composer, columnModifier)
                // The column's sequence starts before either p(true) call runs, so it is opened
                // while the box's sequence is still open.
                composer.f0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.p0()
                }
                d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                d0.r_2.H(setLocals, composer, columnLocals)
                d0.r_2.y(composer, columnKeyHash, setKeyHash)
                d0.r_2.D(composer, applyNode)
                d0.r_2.H(setModifier, composer, materializedColumn)
                // Read once per call from fourth's current value, so the control bar sees the
                // state as it stands at this moment.
                val uiState = (fourth as d0.X).value as MultiviewUiState
                val viewModel = third as MultiviewViewModel
                // Each of the six callbacks in this branch is keyed only on viewModel through h. A
                // new viewModel object rebuilds all six.
                val slotActionChanged = composer.h(viewModel)
                var slotAction = composer.P()
                // Compared by identity (===), so only this exact sentinel object counts as nothing
                // stored.
                val empty = d0.l.a
                // A MultiviewCallback is built and passed to m0 when h reports a change or P
                // returned the sentinel. Otherwise whatever P returned is cast to b8.a_2 and used.
                if (slotActionChanged || slotAction === empty) {
                    // fifth is cast only inside the rebuild step. A different fifth alone does not
                    // produce a new MultiviewCallback while viewModel and the stored value stay
                    // the same.
                    val overlayState = fifth as d0.X
                    slotAction = MultiviewCallback(viewModel, overlayState, 1)
                    composer.m0(slotAction)
                }
                val removeChanged = composer.h(viewModel)
                var removeSlot = composer.P()
                if (removeChanged || removeSlot === empty) {
                    // The name and JVM descriptor select MultiviewViewModel.removeFocusedSlot,
                    // which takes no arguments and returns void, bound to this viewModel.
                    val reference = NoArgFunctionReference(0, viewModel, MultiviewViewModel::class.java, "removeFocusedSlot", "removeFocusedSlot()V", 0, 10)
                    composer.m0(reference)
                    removeSlot = reference
                }
                val clearChanged = composer.h(viewModel)
                var clearAudio = composer.P()
                if (clearChanged || clearAudio === empty) {
                    val reference = NoArgFunctionReference(0, viewModel, MultiviewViewModel::class.java, "clearPinnedAudio", "clearPinnedAudio()V", 0, 11)
                    composer.m0(reference)
                    clearAudio = reference
                }
                val pinChanged = composer.h(viewModel)
                var pinAudio = composer.P()
                if (pinChanged || pinAudio === empty) {
                    val reference = NoArgFunctionReference(0, viewModel, MultiviewViewModel::class.java, "pinAudioToFocusedSlot", "pinAudioToFocusedSlot()V", 0,
                            12)
                    composer.m0(reference)
                    pinAudio = reference
                }
                val loadChanged = composer.h(viewModel)
                var loadPreset = composer.P()
                if (loadChanged || loadPreset === empty) {
                    // The leading 1 and the descriptor (I)V match a single Int parameter. The
                    // reference is later cast to b8.c_2, whereas the zero-argument references in
                    // this branch are cast to b8.a_2.
                    val reference = OneArgFunctionReference(1, viewModel, MultiviewViewModel::class.java, "loadPreset", "loadPreset(I)V", 0, 12)
                    composer.m0(reference)
                    loadPreset = reference
                }
                val saveChanged = composer.h(viewModel)
                var savePreset = composer.P()
                if (saveChanged || savePreset === empty) {
                    // Like loadPreset, this reference takes one Int, and controlBar receives it as
                    // a b8.c_2.
                    val reference = OneArgFunctionReference(1, viewModel, MultiviewViewModel::class.java, "saveCurrentAsPreset", "saveCurrentAsPreset(I)V", 0,
                            13)
                    composer.m0(reference)
                    savePreset = reference
                }
                // first is cast to MultiviewLayout and second to w0.y_2. The six callbacks are
                // passed in the order they were built above, followed by flag 384.
                MultiviewComponents.controlBar(first as MultiviewLayout, uiState, second as w0.y_2, slotAction as b8.a_2, removeSlot as b8.a_2,
                        clearAudio as b8.a_2, pinAudio as b8.a_2, loadPreset as b8.c_2, savePreset as b8.c_2, composer, 384)
                // p(true) is called once for each of the two f0 sequences opened above, first for
                // the inner column and then for the box.
                composer.p(true)
                composer.p(true)
                return M7.A_2.a
            }
            1 -> {
                // Player live overlay list.
                val composer = o2 as d0.q_2
                // entries is read from fifth's current value and position from third's. Any Number
                // becomes a Long, so an Int value of 42 reaches overlayList as 42L.
                val entries = (fifth as d0.X).value as List<*>
                val position = ((third as d0.X).value as Number).toLong()
                val visibleState = fourth as d0.X
                // The visibility setter is keyed on visibleState through f, while the three
                // viewModel callbacks below use h.
                val stateChanged = composer.f(visibleState)
                var onVisibilityChange = composer.P()
                val empty = d0.l.a
                if (stateChanged || onVisibilityChange === empty) {
                    // StateSetter wraps visibleState with tag 16. overlayList receives it cast to
                    // b8.c_2.
                    onVisibilityChange = StateSetter(visibleState, 16)
                    composer.m0(onVisibilityChange)
                }
                val viewModel = first as PlayerViewModel
                val actionChanged = composer.h(viewModel)
                var onEntryAction = composer.P()
                if (actionChanged || onEntryAction === empty) {
                    // Tag 5 selects the PlayerViewModelAction form that overlayList takes as a
                    // b8.c_2.
                    onEntryAction = PlayerViewModelAction(viewModel, 5)
                    composer.m0(onEntryAction)
                }
                val commandChanged = composer.h(viewModel)
                var onCommand = composer.P()
                if (commandChanged || onCommand === empty) {
                    onCommand = PlayerViewModelCommand(viewModel, 17)
                    composer.m0(onCommand)
                }
                val interactionChanged = composer.h(viewModel)
                var onInteraction = composer.P()
                if (interactionChanged || onInteraction === empty) {
                    // Unlike the other references in this class, this one names a function on
                    // PlayerOverlayInteractions whose descriptor takes a PlayerViewModel, with
                    // viewModel bound as that argument.
                    val reference = NoArgFunctionReference(0, viewModel, PlayerOverlayInteractions::class.java, "onLiveOverlayInteraction",
                            "onLiveOverlayInteraction(Lapp/brarevel/iptv/ui/screens/player/PlayerViewModel;)V", 1, 27)
                    composer.m0(reference)
                    onInteraction = reference
                }
                // This branch opens no node sequence of its own, so it has no p(true) calls,
                // unlike branch 0.
                LiveOverlay.overlayList(entries, position, second as w0.y_2, onVisibilityChange as b8.c_2, onEntryAction as b8.c_2,
                        onCommand as b8.a_2, onInteraction as b8.a_2, composer, 384)
                return M7.A_2.a
            }
            2 -> {
                // Titled row of items inside a lazy list.
                val composer = o2 as d0.q_2
                val changed = o3 as Int
                // With changed = 16, S receives (0, false). With 17 it receives (1, true), and
                // with 0 it receives (0, true). Only when S returns true are the column and list
                // drawn.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val fullWidth = v0_2.e(modifier, 1f)
                    val verticalPadding = 4f
                    // fullWidth is padded by 4f through C.c_2.x. The trailing 1 is passed
                    // unchanged.
                    val paddedModifier = C.c_2.x(fullWidth, 0f, verticalPadding, 1)
                    val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, paddedModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val title = app.playback.H1_2.G(2131756032, composer)
                    // Takes field n of the d4.f0_2 value looked up through composer.j with key
                    // d4.g0_2.a.
                    val titleStyle = (composer.j(d4.g0_2.a) as d4.f0_2).n
                    val titleColor = ThemeColors.mutedText
                    val titlePadding = 8f
                    // The title uses C.c_2.w with 8f for both values, the muted theme color, and
                    // titleStyle near the end of the argument list.
                    d4.e0_2.b(title, C.c_2.w(modifier, titlePadding, titlePadding), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 432,
                            0, 65528)
                    // The same 8f sets the item spacing. contentPadding is then built from 8f, 4f,
                    // 8f, 4f in that order.
                    val arrangement = C.i.g(titlePadding)
                    val contentPadding = C.l0_2(titlePadding, verticalPadding, titlePadding, verticalPadding)
                    val items = first as List<*>
                    // Using `or` rather than `||` runs all five checks on every pass. The sequence
                    // of h and f calls therefore stays the same whichever check reports a change.
                    var contentChanged = composer.h(items)
                    val onFirstAction = second as b8.a_2
                    contentChanged = contentChanged or composer.f(onFirstAction)
                    val onItemSelected = third as b8.c_2
                    contentChanged = contentChanged or composer.f(onItemSelected)
                    val onSecondAction = fourth as b8.a_2
                    contentChanged = contentChanged or composer.f(onSecondAction)
                    val itemDetails = fifth as Map<*, *>
                    contentChanged = contentChanged or composer.h(itemDetails)
                    var content = composer.P()
                    if (contentChanged || content === d0.l.a) {
                        // One ListContent captures all five values, so a change in any of them
                        // replaces the whole content object.
                        val listContent = ListContent(items, onFirstAction, onItemSelected, onSecondAction, itemDetails)
                        composer.m0(listContent)
                        content = listContent
                    }
                    // C6.e_2.c receives the padding and spacing but no modifier (null first
                    // argument), unlike branch 3, which calls C6.e_2.b with a full-width modifier.
                    C6.e_2.c(null, null, contentPadding, arrangement, null, null, false, null, content as b8.c_2, composer, 24960, 491)
                    // Paired with the single f0 sequence of this column.
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            3 -> {
                // Season picker column.
                val composer = o2 as d0.q_2
                val changed = o3 as Int
                // This branch uses the same flag test as branch 2. When S returns false, only V
                // runs.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    // Full width through v0_2.e(..., 1f), then 14f through C.c_2.v.
                    val paddedModifier = C.c_2.v(v0_2.e(modifier, 1f), 14f)
                    // The column spaces its children 10f apart. The list inside uses its own 8f
                    // spacing.
                    val columnPolicy = C.w_2.a(C.i.g(10f), r0.c_2.y, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, paddedModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val title = app.playback.H1_2.G(2131756178, composer)
                    val typography = d4.g0_2.a
                    val titleStyle = (composer.j(typography) as d4.f0_2).h
                    // The title is drawn in color y0.q_2.c with g1.t_2.t as its fifth argument,
                    // and the field h style.
                    d4.e0_2.b(title, null, y0.q_2.c, 0L, g1.t_2.t, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 196992,
                            0, 65498)
                    val hintStyle = (composer.j(typography) as d4.f0_2).l_2
                    // The hint is a fixed literal in the muted theme color and the field l_2
                    // style, both read from the same typography lookup as the title.
                    d4.e0_2.b("Choose a season, then move right for episodes.", null, ThemeColors.mutedText, 0L, null, 0L, null,
                            0L, 0, false, 0, 0, null, hintStyle, composer, 390, 0, 65530)
                    val listModifier = v0_2.e(modifier, 1f)
                    val arrangement = C.i.g(8f)
                    val seasons = first as List<*>
                    var contentChanged = composer.h(seasons)
                    // May be null. h is then called with null, and ListContent receives null as
                    // the selection.
                    val selectedSeason = third as Season?
                    contentChanged = contentChanged or composer.h(selectedSeason)
                    val seasonFocusRequester = second as w0.y_2
                    contentChanged = contentChanged or composer.f(seasonFocusRequester)
                    val episodeFocusRequester = fifth as w0.y_2
                    contentChanged = contentChanged or composer.f(episodeFocusRequester)
                    val state = fourth as d0.X
                    contentChanged = contentChanged or composer.f(state)
                    var content = composer.P()
                    if (contentChanged || content === d0.l.a) {
                        // Takes the five captured values plus tag 8, unlike the five-argument form
                        // in branch 2.
                        val listContent = ListContent(seasons, selectedSeason, seasonFocusRequester, episodeFocusRequester, state, 8)
                        composer.m0(listContent)
                        content = listContent
                    }
                    // The list fills the width and is placed under the title and hint inside the
                    // padded column.
                    C6.e_2.b(listModifier, null, null, arrangement, null, null, false, null, content as b8.c_2, composer, 24582, 494)
                    composer.p(true)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            4 -> {
                // Plugins screen: configuration panel, or plugin list with install dialog and status message.
                val composer = o2 as d0.q_2
                val changed = o3 as Int
                // This branch uses the same flag test as branches 2 and 3. The C0_2.f call at the
                // end also runs only when S returns true.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    // v0_2.c is used both for the outer column and, later, for the list in the
                    // plugin-list path.
                    val fillMax = v0_2.c
                    val columnPolicy = C.w_2.a(C.i.g(12f), r0.c_2.y, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val materialized = r0.a_2.c(composer, fillMax)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(R0.g_2.f, composer, columnPolicy)
                    d0.r_2.H(R0.g_2.e, composer, locals)
                    d0.r_2.y(composer, keyHash, R0.g_2.g)
                    d0.r_2.D(composer, R0.g_2.h)
                    d0.r_2.H(R0.g_2.d, composer, materialized)
                    val pluginsState: d0.d1_2 = fourth as d0.X
                    // A non-null activeConfiguration shows the configuration panel in place of the
                    // header, dialog, message and list.
                    val configuration = (pluginsState.value as PluginsUiState).activeConfiguration
                    val empty = d0.l.a
                    val viewModel = second as PluginsViewModel
                    if (configuration != null) {
                        // Each b0 here is matched by exactly one p(false). In this path it follows
                        // configurationPanel; in the other path it comes after the list.
                        composer.b0(-85537349)
                        val closeChanged = composer.h(viewModel)
                        var onClose = composer.P()
                        if (closeChanged || onClose === empty) {
                            // The zero-argument references are cast to b8.a_2. The two-argument
                            // updateConfigurationValue reference below is cast to b8.e_2 and the
                            // one-argument references to b8.c_2.
                            val reference = MemberFunctionReference(0, viewModel, PluginsViewModel::class.java, "closePluginConfiguration",
                                    "closePluginConfiguration()V", 0, 10)
                            composer.m0(reference)
                            onClose = reference
                        }
                        val refreshChanged = composer.h(viewModel)
                        var onRefresh = composer.P()
                        if (refreshChanged || onRefresh === empty) {
                            val reference = MemberFunctionReference(0, viewModel, PluginsViewModel::class.java, "refreshPluginConfiguration",
                                    "refreshPluginConfiguration()V", 0, 11)
                            composer.m0(reference)
                            onRefresh = reference
                        }
                        val saveChanged = composer.h(viewModel)
                        var onSave = composer.P()
                        if (saveChanged || onSave === empty) {
                            val reference = MemberFunctionReference(0, viewModel, PluginsViewModel::class.java, "savePluginConfiguration",
                                    "savePluginConfiguration()V", 0, 12)
                            composer.m0(reference)
                            onSave = reference
                        }
                        val valueChanged = composer.h(viewModel)
                        var onValueChange = composer.P()
                        if (valueChanged || onValueChange === empty) {
                            // The descriptor takes two Strings, matching the leading 2.
                            val reference = TwoArgFunctionReference(2, viewModel, PluginsViewModel::class.java, "updateConfigurationValue",
                                    "updateConfigurationValue(Ljava/lang/String;Ljava/lang/String;)V", 0, 13)
                            composer.m0(reference)
                            onValueChange = reference
                        }
                        val actionChanged = composer.h(viewModel)
                        var onAction = composer.P()
                        if (actionChanged || onAction === empty) {
                            // The descriptor takes one PluginConfigurationAction, so
                            // configurationPanel receives it as a b8.c_2.
                            val reference = OneArgFunctionReference(1, viewModel, PluginsViewModel::class.java, "runConfigurationAction",
                                    "runConfigurationAction(Lapp/brarevel/iptv/plugins/PluginConfigurationAction;)V",
                                    0, 22)
                            composer.m0(reference)
                            onAction = reference
                        }
                        PluginsComponents.configurationPanel(configuration, onClose as b8.a_2, onRefresh as b8.a_2, onSave as b8.a_2,
                                onValueChange as b8.e_2, onAction as b8.c_2, composer, 0)
                        composer.p(false)
                    } else {
                        composer.b0(-84998104)
                        // Read from the current pluginsState value, like every other field of
                        // PluginsUiState in this branch.
                        val busy = (pluginsState.value as PluginsUiState).isBusy
                        var onShowInstall = composer.P()
                        val installDialogVisible = fifth as d0.X
                        // There is no change check here. StateToggle(installDialogVisible, 2) is
                        // built only when P returned the sentinel, so a different fifth does not
                        // replace a stored toggle.
                        if (onShowInstall === empty) {
                            onShowInstall = StateToggle(installDialogVisible, 2)
                            composer.m0(onShowInstall)
                        }
                        val launcher = third as e.k_2
                        val launcherChanged = composer.h(launcher)
                        var onPickFile = composer.P()
                        if (launcherChanged || onPickFile === empty) {
                            // LaunchAction wraps the e.k_2 from third with tag 1. It is rebuilt
                            // when h reports that the launcher changed.
                            onPickFile = LaunchAction(launcher, 1)
                            composer.m0(onPickFile)
                        }
                        val refreshChanged = composer.h(viewModel)
                        var onRefresh = composer.P()
                        if (refreshChanged || onRefresh === empty) {
                            val reference = MemberFunctionReference(0, viewModel, PluginsViewModel::class.java, "refreshPlugins", "refreshPlugins()V", 0, 13)
                            composer.m0(reference)
                            onRefresh = reference
                        }
                        PluginsComponents.pluginListHeader(busy, onShowInstall as b8.a_2, onPickFile as b8.a_2, onRefresh as b8.a_2, composer, 48)
                        // The cast throws if the value is null or not a Boolean. When the value is
                        // false, only an empty group with key -90247024 is opened.
                        if (installDialogVisible.value as Boolean) {
                            composer.b0(-84410747)
                            // installUrl and installBusy are each read from a fresh
                            // pluginsState.value, so both reflect the value at this point.
                            val installUrl = (pluginsState.value as PluginsUiState).installUrl
                            val installBusy = (pluginsState.value as PluginsUiState).isBusy
                            val urlChanged = composer.h(viewModel)
                            var onUrlChange = composer.P()
                            if (urlChanged || onUrlChange === empty) {
                                val reference = OneArgFunctionReference(1, viewModel, PluginsViewModel::class.java, "updateInstallUrl",
                                        "updateInstallUrl(Ljava/lang/String;)V", 0, 23)
                                composer.m0(reference)
                                onUrlChange = reference
                            }
                            var onDismiss = composer.P()
                            if (onDismiss === empty) {
                                // Same rule as onShowInstall: built once from the sentinel with
                                // tag 3 and never rebuilt for a new fifth.
                                onDismiss = StateToggle(installDialogVisible, 3)
                                composer.m0(onDismiss)
                            }
                            val confirmChanged = composer.h(viewModel)
                            var onConfirm = composer.P()
                            if (confirmChanged || onConfirm === empty) {
                                // Captures both viewModel and installDialogVisible, but is rebuilt
                                // only when viewModel changes.
                                onConfirm = InstallConfirmAction(10, viewModel, installDialogVisible)
                                composer.m0(onConfirm)
                            }
                            PluginsComponents.installDialog(installUrl, installBusy, onUrlChange as b8.c_2, onDismiss as b8.a_2, onConfirm as b8.a_2,
                                    composer, 3072)
                        } else {
                            composer.b0(-90247024)
                        }
                        // Closes whichever group the Boolean test opened, the dialog group or the
                        // empty one.
                        composer.p(false)
                        val message = (pluginsState.value as PluginsUiState).message
                        // Both outcomes open and close a group, with keys one apart: -83861583
                        // when there is no message and -83861582 when there is one.
                        if (message == null) {
                            composer.b0(-83861583)
                            composer.p(false)
                        } else {
                            composer.b0(-83861582)
                            val messageStyle = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                            // Shown in the status theme color, using the same l_2 style as the
                            // speed-test hint.
                            d4.e0_2.b(message, null, ThemeColors.statusText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, composer,
                                    384, 0, 65530)
                            composer.p(false)
                        }
                        val arrangement = C.i.g(10f)
                        // The list content is keyed on the pluginsState holder (f) and on
                        // viewModel (h), not on the holder's current value.
                        val listChanged = composer.f(pluginsState) or composer.h(viewModel)
                        var content = composer.P()
                        if (listChanged || content === empty) {
                            // PluginListContent receives the holder itself, not its value, so it
                            // reads the state on its own.
                            content = PluginListContent(1, pluginsState, viewModel)
                            composer.m0(content)
                        }
                        C6.e_2.b(fillMax, null, null, arrangement, null, null, false, null, content as b8.c_2, composer, 24582, 494)
                        // Closes the -84998104 group opened for the plugin-list path.
                        composer.p(false)
                    }
                    // Paired with the column's f0 sequence. It runs after either path, so both the
                    // panel and the list end up inside the column.
                    composer.p(true)
                    // Called after the column is closed, so C0_2.f with first as t1_2 is placed
                    // outside the column.
                    C0_2.f(first as t1_2, null, null, composer, 6, 6)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            5 -> {
                // Internet speed test section.
                val composer = o2 as d0.q_2
                val changed = o3 as Int
                // This branch uses the same flag test as the branches above. When S returns false,
                // only V runs.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val state = fourth as SettingsUiState
                    val speedTestRunning = state.speedTestRunning
                    // Only checks whether a result exists. The result itself is not passed to
                    // speedTestSection.
                    val hasResult = state.speedTestResult != null
                    val viewModel = fifth as SettingsViewModel
                    val runChanged = composer.h(viewModel)
                    var onRun = composer.P()
                    val empty = d0.l.a
                    if (runChanged || onRun === empty) {
                        // The three references differ only in method name and trailing tag (0, 1,
                        // 2). Each is keyed on the viewModel from fifth.
                        val reference = SettingsFunctionReference(0, viewModel, SettingsViewModel::class.java, "runInternetSpeedTest",
                                "runInternetSpeedTest()V", 0, 0)
                        composer.m0(reference)
                        onRun = reference
                    }
                    val wifiChanged = composer.h(viewModel)
                    var onApplyWifi = composer.P()
                    if (wifiChanged || onApplyWifi === empty) {
                        val reference = SettingsFunctionReference(0, viewModel, SettingsViewModel::class.java, "applySpeedTestRecommendationToWifi",
                                "applySpeedTestRecommendationToWifi()V", 0, 1)
                        composer.m0(reference)
                        onApplyWifi = reference
                    }
                    val ethernetChanged = composer.h(viewModel)
                    var onApplyEthernet = composer.P()
                    if (ethernetChanged || onApplyEthernet === empty) {
                        val reference = SettingsFunctionReference(0, viewModel, SettingsViewModel::class.java, "applySpeedTestRecommendationToEthernet",
                                "applySpeedTestRecommendationToEthernet()V", 0, 2)
                        composer.m0(reference)
                        onApplyEthernet = reference
                    }
                    val secondText = second as String
                    val thirdText = third as String
                    // The three strings come from first, second and third, in that order.
                    SettingsSections.speedTestSection(first as String, secondText, thirdText, speedTestRunning, hasResult, onRun as b8.a_2,
                            onApplyWifi as b8.a_2, onApplyEthernet as b8.a_2, composer, 0)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            6 -> {
                // Rows of a selection dialog; the selected option is marked by its index.
                val composer = o2 as d0.q_2
                val changed = o3 as Int
                // An empty list draws no rows and makes no P or m0 calls. Each item otherwise
                // costs one check-and-store pair, so the number of pairs equals the list size.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    (first as List<*>).forEachIndexed { index, item ->
                        val option = item as SettingsOption
                        // The label is resolved per item by invoking option.label with the Context
                        // from second. The result is cast to String and throws if it is anything
                        // else.
                        val label = option.label.invoke(second as Context) as String
                        // With option ids a, b, c and selectedOptionId b, the rows receive -1, 1,
                        // -1. When no id matches, every row receives -1.
                        val selectedIndex = if ((third as SettingsUiState).selectedOptionId == option.id) index else -1
                        val viewModel = fourth as SettingsViewModel
                        // A row's click callback is rebuilt when the viewModel, that row's option,
                        // or onSelect changes.
                        var clickChanged = composer.h(viewModel) or composer.f(option)
                        val onSelect = fifth as b8.c_2
                        clickChanged = clickChanged or composer.f(onSelect)
                        var onClick = composer.P()
                        if (clickChanged || onClick === d0.l.a) {
                            // E.n_2 receives the viewModel, the option and onSelect with tag 24.
                            onClick = E.n_2(viewModel, option, onSelect, 24)
                            composer.m0(onClick)
                        }
                        // The row receives its position, the resolved label, the selectedIndex
                        // computed above, null and the click callback, with flags 0 and 8.
                        SelectionDialogs.optionRow(index, label, selectedIndex, null, onClick as b8.a_2, composer, 0, 8)
                    }
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            7 -> {
                // Provider tabs and the details of the selected provider.
                val composer = o2 as d0.q_2
                val changed = o3 as Int
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val state = first as SettingsUiState
                    val activeProviderId = state.activeProviderId
                    val stateChanged = composer.h(state)
                    var initializer = composer.P()
                    val empty = d0.l.a
                    if (stateChanged || initializer === empty) {
                        // Rebuilt whenever h reports that state changed.
                        initializer = SelectionInitializer(4, state)
                        composer.m0(initializer)
                    }
                    // The providers list and activeProviderId are passed in an array together with
                    // the initializer. The returned d0.X is read below as the selected provider
                    // id.
                    val selectedProviderId = o0.l.e(arrayOf<Any?>(state.providers, activeProviderId), initializer as b8.a_2, composer, 0) as d0.X
                    val effectChanged = composer.h(state) or composer.f(selectedProviderId)
                    var selectionEffect = composer.P()
                    if (effectChanged || selectionEffect === empty) {
                        // Keyed on state and on the selectedProviderId holder. It is passed as a
                        // b8.e_2 to d0.r_2.f together with providers and activeProviderId.
                        selectionEffect = ProviderSelectionEffect(state, selectedProviderId, null)
                        composer.m0(selectionEffect)
                    }
                    val providers = state.providers
                    d0.r_2.f(providers, activeProviderId, selectionEffect as b8.e_2, composer)
                    // The selected value is converted toLong before comparing. With providers 3
                    // and 5 and a selected value of 5, the provider with id 5 is chosen; a
                    // selected value of 9 matches nothing.
                    val matchingProvider = providers.firstOrNull { it.id == (selectedProviderId.value as Number).toLong() }
                    // When nothing matches, the provider comes from N7.o_2.J0 applied to the whole
                    // list.
                    val provider = matchingProvider ?: N7.o_2.J0(providers) as Provider
                    val sectionTitle = app.playback.H1_2.G(2131756536, composer)
                    val titleStyle = (composer.j(d4.g0_2.a) as d4.f0_2).l_2
                    val titleColor = DesignColors.sectionTitle
                    val modifier = r0.m_2.b
                    val spacing = 10f
                    // Only the fourth float is nonzero, so the 10f spacing appears once between
                    // the title and the tabs.
                    d4.e0_2.b(sectionTitle, C.c_2.z(modifier, 0f, 0f, 0f, spacing, 7), titleColor, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            null, titleStyle, composer, 48, 0, 65528)
                    val arrangement = C.i.g(spacing)
                    // As with the title, only the fourth value is set, here 14f.
                    val contentPadding = C.c_2.f(0f, 0f, 0f, 14f, 7)
                    // The tabs are rebuilt when state, the resolved provider or the selection
                    // holder changes.
                    val tabsChanged = composer.h(state) or composer.h(provider) or composer.f(selectedProviderId)
                    var tabs = composer.P()
                    if (tabsChanged || tabs === empty) {
                        tabs = ProviderTabsContent(state, provider, selectedProviderId)
                        composer.m0(tabs)
                    }
                    C6.e_2.c(null, null, contentPadding, arrangement, null, null, false, null, tabs as b8.c_2, composer, 24960, 491)
                    val id = provider.id
                    // With activeProviderId 5 and provider id 5, the result is true. A null
                    // activeProviderId always gives false.
                    val isActive = activeProviderId != null && id == activeProviderId
                    // A missing key gives null for the message, stats and sync state. Values and
                    // items fall back to N7.w_2.m and N7.v_2.m instead.
                    val statusMessage = state.providerMessages[provider.id] as String?
                    val stats = state.providerStats[provider.id] as ProviderStats?
                    val storedValues = state.providerValues[provider.id] as Map<*, *>?
                    val values = storedValues ?: N7.w_2.m
                    val syncState = state.providerSyncStates[provider.id] as ProviderSyncState?
                    val storedItems = state.providerItems[provider.id] as List<*>?
                    val items = storedItems ?: N7.v_2.m
                    val viewModel = second as SettingsViewModel
                    // Every provider callback is keyed on the resolved provider. Switching tabs
                    // therefore rebuilds all eight, even when viewModel, editor and the two outer
                    // callbacks stay the same.
                    val valueActionChanged = composer.h(viewModel) or composer.h(provider)
                    var onValueAction = composer.P()
                    if (valueActionChanged || onValueAction === empty) {
                        onValueAction = ProviderValueAction(viewModel, provider, 1)
                        composer.m0(onValueAction)
                    }
                    val actionChanged = composer.h(viewModel) or composer.h(provider)
                    var onAction = composer.P()
                    if (actionChanged || onAction === empty) {
                        onAction = ProviderAction(viewModel, provider, 1)
                        composer.m0(onAction)
                    }
                    val editor = third as ProviderEditor
                    val firstEditChanged = composer.f(editor) or composer.h(provider)
                    var onFirstEdit = composer.P()
                    if (firstEditChanged || onFirstEdit === empty) {
                        // Tags 0 and 1 give two distinct ProviderEditorAction objects over the
                        // same editor and provider.
                        onFirstEdit = ProviderEditorAction(editor, provider, 0)
                        composer.m0(onFirstEdit)
                    }
                    val secondEditChanged = composer.f(editor) or composer.h(provider)
                    var onSecondEdit = composer.P()
                    if (secondEditChanged || onSecondEdit === empty) {
                        onSecondEdit = ProviderEditorAction(editor, provider, 1)
                        composer.m0(onSecondEdit)
                    }
                    val onProviderPrimary = fourth as b8.c_2
                    val primaryChanged = composer.f(onProviderPrimary) or composer.h(provider)
                    var onPrimary = composer.P()
                    if (primaryChanged || onPrimary === empty) {
                        // Each outer callback from fourth and fifth is bound to the resolved
                        // provider, so providerDetails receives b8.a_2 values with the provider
                        // already supplied.
                        onPrimary = ProviderCallbackAction(onProviderPrimary, provider, 0)
                        composer.m0(onPrimary)
                    }
                    val onProviderSecondary = fifth as b8.c_2
                    val secondaryChanged = composer.f(onProviderSecondary) or composer.h(provider)
                    var onSecondary = composer.P()
                    if (secondaryChanged || onSecondary === empty) {
                        onSecondary = ProviderCallbackAction(onProviderSecondary, provider, 1)
                        composer.m0(onSecondary)
                    }
                    val otherValueActionChanged = composer.h(viewModel) or composer.h(provider)
                    var onOtherValueAction = composer.P()
                    if (otherValueActionChanged || onOtherValueAction === empty) {
                        onOtherValueAction = ProviderValueAction(viewModel, provider, 0)
                        composer.m0(onOtherValueAction)
                    }
                    val otherActionChanged = composer.h(viewModel) or composer.h(provider)
                    var onOtherAction = composer.P()
                    if (otherActionChanged || onOtherAction === empty) {
                        onOtherAction = ProviderAction(viewModel, provider, 0)
                        composer.m0(onOtherAction)
                    }
                    // The tag-1 value and action callbacks are passed before the edit and outer
                    // callbacks, and the tag-0 pair comes last. Reordering either list would pair
                    // callbacks with the wrong parameters.
                    SettingsSections.providerDetails(provider, isActive, state.panelMode, statusMessage, stats, values, syncState, state.panelOptions, items,
                            onValueAction as b8.c_2, onAction as b8.a_2, onFirstEdit as b8.a_2, onSecondEdit as b8.a_2, onPrimary as b8.a_2,
                            onSecondary as b8.a_2, onOtherValueAction as b8.c_2, onOtherAction as b8.a_2, composer, 0)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
            else -> {
                // Bordered surface that handles key events and hosts the given content.
                val modifier = o1 as r0.p_2
                val composer = o2 as d0.q_2
                var changed = o3 as Int
                // When bits 6 are clear in o3, bit 4 or bit 2 is added depending on f(modifier).
                // For an incoming 16, f false gives 18 and f true gives 20.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.f(modifier)) 4 else 2)
                }
                // Continuing the example, 18 and 0x13 equals 18, so S receives false as its second
                // argument; 20 and 0x13 equals 16, so S receives true. With 0 incoming, both 4 and
                // 2 give true.
                if (composer.S(changed and 1, (changed and 0x13) != 18)) {
                    // The same 14f radius goes to both J.f_2.a calls, so the border and the
                    // surface shape match.
                    val cornerRadius = 14f
                    val shape = J.f_2.a(cornerRadius)
                    val surfaceColor = DesignColors.surface
                    // A 1f border in the accent color passed through y0.q_2.b with 0.4f is added
                    // to o1. The result is then wrapped by J0.c_2.e with the key handler from
                    // first.
                    val surfaceModifier = J0.c_2.e(w.v_2.j(modifier, 1f, y0.q_2.b(0.4f, DesignColors.accent), J.f_2.a(cornerRadius)), first as b8.c_2)
                    val content = third as l0.g_2
                    val state = fourth as d0.X
                    val label = second as String
                    val onClick = fifth as b8.a_2
                    // The content wraps R.d_2(label, content, onClick, state) in l0.h_2.d with a
                    // fixed key. It is given to F1_2.a with the shape and surface color, followed
                    // by flags 12583296 and 120.
                    F1_2.a(surfaceModifier, shape, surfaceColor, 0L, 0f, 0f, l0.h_2.d(1104188114, R.d_2(label, content, onClick, state), composer), composer,
                            12583296, 120)
                } else {
                    composer.V()
                }
                return M7.A_2.a
            }
        }
    }

    /**
     * The caller supplies variant, and the five values must match the casts of that branch. A
     * variant outside 0 to 7 falls to the else branch, which then expects a b8.c_2, String,
     * l0.g_2, d0.X and b8.a_2 in first through fifth.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, variant: Int) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Fills the fields exactly as branch 3 reads them: the season list in first, the season focus
     * value in second, the selection in third, the state in fourth and the episode focus value in
     * fifth.
     */
    constructor(seasons: List<*>, selectedSeason: Season?, seasonFocusRequester: w0.y_2, episodeFocusRequester: w0.y_2, state: d0.X) {
        variant = 3
        first = seasons
        third = selectedSeason
        second = seasonFocusRequester
        fifth = episodeFocusRequester
        fourth = state
    }

    /**
     * Fills the fields as branch 1 reads them: viewModel in first, focusRequester in second, the
     * position holder in third, the visibility holder in fourth and the entries holder in fifth.
     */
    constructor(focusRequester: w0.y_2, visibleState: d0.X, viewModel: PlayerViewModel, entriesState: d0.X, positionState: d0.X) {
        variant = 1
        second = focusRequester
        fourth = visibleState
        first = viewModel
        fifth = entriesState
        third = positionState
    }
}
