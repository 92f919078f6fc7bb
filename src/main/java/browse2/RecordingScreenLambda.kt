/*
 * Holds the bodies of three composable content blocks in one class. The constructor that is used
 * sets caseIndex and stores its arguments in six shared fields, and invoke casts those fields back
 * to the types that case expects. Case 0 draws a fixed-height row with a heading, a horizontally
 * scrolling row of content-type chips and optional trailing content. Case 1 draws four premium
 * options inside a dialog scope. Any other index draws a column with the recordings header and a
 * lazy list. The layout cases build nodes directly on the composer, pairing every start with an
 * end, and click callbacks sit in remembered slots keyed on their inputs.
 */
package browse2

import app.brarevel.domain.model.RecordingItem
import app.brarevel.domain.model.RecordingStatus
import app.checks.Preconditions
import composeutil.ComposeHelpers
import focus.FocusRequester
import foundation.FoundationModifiers
import foundation.ScrollState
import app.brarevel.sync4.FieldUpdater
import layout.Arrangements
import layout.BoxScope
import layout.ColumnLayout
import layout.LayoutFunctions
import layout.PremiumDialogScope
import layout.RowLayout
import layout.RowScopeInstance
import layout.SizeModifiers
import layout.WeightModifier
import lazylayout.ChannelUtils
import material.Texts
import material.Typography
import material.TypographyLocals
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import node.NodeSetters
import resources.StringResources
import runtime.Composer
import runtime.ComposerConstants
import runtime.MutableState
import runtime.RuntimeFunctions
import screens.MainViewModel
import screens.ModeOptionLambda
import app.brarevel.ui4.PremiumUiState
import screens.ProviderOptionLambda
import app.brarevel.ui4.RecordingScreenKt
import app.brarevel.ui4.UiActionHandler
import theme.AppColors

/**
 * One instance serves one case. invoke receives the scope, the Composer and the change bits, and
 * the scope type differs per case.
 */
class RecordingScreenLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Only the constructors set this, to 0, 1 or 2; invoke treats every value other than 0 and 1
     * as case 2.
     */
    @JvmField val caseIndex: Int
    @JvmField val onAction: Function1<Any?, Unit>
    /**
     * Field meaning depends on the case. first is the ScrollState in case 0, the PremiumUiState in
     * case 1 and the done list in case 2. second is the optional trailing content, the
     * MainViewModel, or the selected RecordingItem. items is the chip options, onConfirmPin, or
     * the scheduled list. cache is the focus-requester map, onStartVodRecording, or the date
     * state. title is the selected key, onStartScheduledRecording, or the status state.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val items: Any?
    @JvmField val cache: Any?
    @JvmField val title: Any?

    // Caso 0 — barra com título e opções selecionáveis numa linha rolável
    constructor(
        cardBrush: ScrollState,
        item: Function3<Any?, Any?, Any?, Any?>?,
        hintText: List<ContentTypeSwitchMap>,
        onClick: MutableMap<String, FocusRequester>,
        focusKey: String,
        onPlay: Function1<Any?, Unit>,
    ) {
        caseIndex = 0
        first = cardBrush
        second = item
        items = hintText
        cache = onClick
        title = focusKey
        // onPlay is stored as onAction and given to each chip's click lambda together with the
        // selected key and the option.
        onAction = onPlay
    }

    // Caso 1 — opções do diálogo de seleção premium
    constructor(
        state: PremiumUiState,
        vm: MainViewModel,
        onDismiss: Function1<Any?, Unit>,
        onConfirmPin: Function1<Any?, Unit>,
        onStartVodRecording: Function1<Any?, Unit>,
        onStartScheduledRecording: Function1<Any?, Unit>,
    ) {
        // Here the three recording callbacks go into items, cache and title, and onDismiss goes
        // into onAction, so invoke must read them back from those fields.
        caseIndex = 1
        first = state
        second = vm
        onAction = onDismiss
        items = onConfirmPin
        cache = onStartVodRecording
        title = onStartScheduledRecording
    }

    // Caso 2 — cabeçalho das gravações e lista
    constructor(
        hintText: List<Any?>,
        cardBrush: List<Any?>,
        item: RecordingItem?,
        onClick: Function1<Any?, Unit>,
        focusCache: MutableState<Any?>,
        focusKey: MutableState<Any?>,
    ) {
        // first gets the done list and items gets the scheduled list. Only the size of first is
        // read, while items is also handed to the list content.
        caseIndex = 2
        items = hintText
        first = cardBrush
        second = item
        onAction = onClick
        cache = focusCache
        title = focusKey
    }

    /**
     * A p1 of the wrong scope type for the case, or a p2 that is not a Composer, throws on the
     * cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseIndex) {

            0 -> {
                p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = EmptyModifier
                    // The outer row fills the width at height 56. Its modifier is materialized
                    // before the node is created so that it can be set on that node.
                    val rowModifier = LayoutFunctions.paddingDefault(
                        SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), 56f), 10f, 0.0f, 2
                    )
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(8f), centerVertically, composer, 54)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                    val factory = NodeSetters.nodeFactory
                    // Node setup follows a fixed order. The composer starts a reusable node,
                    // creates it on first insertion or reuses the existing one, then applies the
                    // measure policy, composition locals, key hash, initializer and modifier. This
                    // outer node stays open until the last end(true) of the case.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeFunctions.set(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = NodeSetters.setCompositionLocalMap
                    RuntimeFunctions.set(setLocals, composer, locals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    RuntimeFunctions.setKeyHash(composer, keyHash, setKeyHash)
                    val initializer = NodeSetters.initializer
                    RuntimeFunctions.initNode(composer, initializer)
                    val setModifier = NodeSetters.setModifier
                    RuntimeFunctions.set(setModifier, composer, materialized)
                    // The heading text comes from a string resource and uses the label style from
                    // the current typography.
                    val heading = StringResources.stringResource(2131755070, composer)
                    val headingStyle = (composer.consume(TypographyLocals.localTypography) as Typography).labelStyle
                    val headingColor = AppColors.labelColor
                    Texts.text(heading, SizeModifiers.widthIn(modifier, 2f), headingColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 432, 0, 65528)
                    LayoutFunctions.spacer(composer, SizeModifiers.width(modifier, 32f))
                    // Checks the weight given to WeightModifier below; 1.0 passes, and a zero or
                    // negative weight would throw here.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val optionsModifier = LayoutFunctions.paddingDefault(
                        FoundationModifiers.horizontalScroll(WeightModifier(1.0f, true), first as ScrollState, false), 12f, 0.0f, 2
                    )
                    val spacing = 6f
                    val optionsPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignments.top, composer, 6)
                    val optionsKeyHash = composer.compoundKeyHash.hashCode()
                    val optionsLocals = composer.currentCompositionLocalMap()
                    val optionsMaterialized = ModifierMaterializer.materialize(composer, optionsModifier)
                    // A second node, nested in the outer row, holds the chips and reuses the same
                    // node factory and setters.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.set(setMeasurePolicy, composer, optionsPolicy)
                    RuntimeFunctions.set(setLocals, composer, optionsLocals)
                    ComposeHelpers.setKeyHashAndInit(optionsKeyHash, composer, setKeyHash, composer, initializer)
                    RuntimeFunctions.set(setModifier, composer, optionsMaterialized)
                    // The chips loop runs inside its own replace group, which is closed by the
                    // end(false) right after the loop.
                    composer.startReplaceGroup(-204081998)
                    for (option in items as List<ContentTypeSwitchMap>) {
                        // Requesters are stored in the caller's map by option key, so the same
                        // requester is reused on later passes, and options that share a key share
                        // one requester.
                        val requester = (cache as MutableMap<String, FocusRequester>).getOrPut(option.key) { FocusRequester() }
                        val label = StringResources.stringResource(option.labelRes, composer)
                        val selectedKey = title as String
                        // The match is exact and case-sensitive: with title "live", an option
                        // keyed "Live" is not selected.
                        val isSelected = selectedKey.equals(option.key, ignoreCase = false)
                        val onSelect = onAction
                        // Using `or` rather than `||` runs all three changed() calls on every
                        // pass, so each one records its value even when an earlier one already
                        // reports a change.
                        val invalid = composer.changed(selectedKey) or composer.changed(option) or composer.changed(onSelect)
                        var onClick = composer.rememberedValue()
                        // The click lambda is rebuilt when any key changed or the slot is still
                        // empty on first composition; otherwise the remembered lambda is reused.
                        if (invalid || onClick === ComposerConstants.empty) {
                            onClick = OptionClickLambda(selectedKey, option, onSelect, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        ContentTypeChips.contentTypeChip(label, option.icon, isSelected, requester, null, onClick as Function0<Unit>, composer, 0)
                    }
                    // end(false) closes the loop group and end(true) closes the options row node,
                    // in that order.
                    composer.end(false)
                    composer.end(true)
                    // second holds optional trailing content that is invoked with a RowScope; when
                    // it is null, nothing more is drawn in the row.
                    val trailing = second as Function3<Any?, Any?, Any?, Any?>?
                    if (trailing != null) {
                        // Present and absent trailing content use different group keys, so the
                        // composer keeps the two shapes apart. Both paths are closed by the
                        // end(false) below.
                        composer.startReplaceGroup(-1554987004)
                        val trailingPolicy = RowLayout.measurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer, 54)
                        val trailingKeyHash = composer.compoundKeyHash.hashCode()
                        val trailingLocals = composer.currentCompositionLocalMap()
                        val trailingMaterialized = ModifierMaterializer.materialize(composer, modifier)
                        val trailingFactory = NodeSetters.nodeFactory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(trailingFactory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeFunctions.set(NodeSetters.setMeasurePolicy, composer, trailingPolicy)
                        RuntimeFunctions.set(NodeSetters.setCompositionLocalMap, composer, trailingLocals)
                        RuntimeFunctions.setKeyHash(composer, trailingKeyHash, NodeSetters.setCompositeKeyHash)
                        RuntimeFunctions.initNode(composer, NodeSetters.initializer)
                        RuntimeFunctions.set(NodeSetters.setModifier, composer, trailingMaterialized)
                        // The trailing content runs inside its own row node, with the same spacing
                        // as the chips and centred vertically.
                        trailing.invoke(RowScopeInstance, composer, 6)
                        composer.end(true)
                    } else {
                        composer.startReplaceGroup(-1566900180)
                    }
                    // end(false) closes whichever replace group was opened, and end(true) closes
                    // the outer row node opened at the start of the case.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                // Case 1 runs in a premium dialog scope and opens no layout node of its own, so it
                // calls no end(true).
                p1 as PremiumDialogScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val title1 = StringResources.stringResource(2131756404, composer)
                    val subtitle1 = StringResources.stringResource(2131756405, composer)
                    val state = first as PremiumUiState
                    // Each premiumOption call gets its own index from 0 to 3, plus the same
                    // selectedPlan read from the state.
                    val selectedPlan = state.selectedPlan
                    val vm = second as MainViewModel
                    val onDismiss = onAction
                    // The first option's ModeOptionLambda depends only on the view model and
                    // onDismiss, so only those two are its change keys.
                    val firstInvalid = composer.changedInstance(vm) or composer.changed(onDismiss)
                    var firstOnClick = composer.rememberedValue()
                    val empty = ComposerConstants.empty
                    if (firstInvalid || firstOnClick === empty) {
                        firstOnClick = ModeOptionLambda(vm, onDismiss)
                        composer.updateRememberedValue(firstOnClick)
                    }
                    RecordingScreenKt.premiumOption(0, title1, selectedPlan, subtitle1, firstOnClick as Function0<Unit>, composer, 6, 0)
                    val title2 = StringResources.stringResource(2131756401, composer)
                    val subtitle2 = StringResources.stringResource(2131756402, composer)
                    val onConfirmPin = items as Function1<Any?, Unit>
                    val onStartVodRecording = cache as Function1<Any?, Unit>
                    val onStartScheduledRecording = title as Function1<Any?, Unit>
                    // The second, third and fourth options share the same six change keys. Their
                    // ProviderOptionLambda differs only in the last argument, 0, 1 or 2.
                    val secondInvalid = composer.changedInstance(state) or composer.changedInstance(vm) or
                        composer.changed(onConfirmPin) or composer.changed(onStartVodRecording) or
                        composer.changed(onStartScheduledRecording) or composer.changed(onDismiss)
                    // Each option reads its own remembered slot in call order, so adding, removing
                    // or reordering options changes which slot each one reads.
                    var secondOnClick = composer.rememberedValue()
                    if (secondInvalid || secondOnClick === empty) {
                        secondOnClick = ProviderOptionLambda(state, vm, onConfirmPin, onStartVodRecording, onStartScheduledRecording, onDismiss, 0)
                        composer.updateRememberedValue(secondOnClick)
                    }
                    RecordingScreenKt.premiumOption(1, title2, state.selectedPlan, subtitle2, secondOnClick as Function0<Unit>, composer, 6, 0)
                    val title3 = StringResources.stringResource(2131756407, composer)
                    val subtitle3 = StringResources.stringResource(2131756408, composer)
                    val thirdInvalid = composer.changedInstance(state) or composer.changedInstance(vm) or
                        composer.changed(onConfirmPin) or composer.changed(onStartVodRecording) or
                        composer.changed(onStartScheduledRecording) or composer.changed(onDismiss)
                    var thirdOnClick = composer.rememberedValue()
                    if (thirdInvalid || thirdOnClick === empty) {
                        thirdOnClick = ProviderOptionLambda(state, vm, onConfirmPin, onStartVodRecording, onStartScheduledRecording, onDismiss, 1)
                        composer.updateRememberedValue(thirdOnClick)
                    }
                    RecordingScreenKt.premiumOption(2, title3, state.selectedPlan, subtitle3, thirdOnClick as Function0<Unit>, composer, 6, 0)
                    val title4 = StringResources.stringResource(2131756398, composer)
                    val subtitle4 = StringResources.stringResource(2131756399, composer)
                    val fourthInvalid = composer.changedInstance(state) or composer.changedInstance(vm) or
                        composer.changed(onConfirmPin) or composer.changed(onStartVodRecording) or
                        composer.changed(onStartScheduledRecording) or composer.changed(onDismiss)
                    var fourthOnClick = composer.rememberedValue()
                    if (fourthInvalid || fourthOnClick === empty) {
                        fourthOnClick = ProviderOptionLambda(state, vm, onConfirmPin, onStartVodRecording, onStartScheduledRecording, onDismiss, 2)
                        composer.updateRememberedValue(fourthOnClick)
                    }
                    RecordingScreenKt.premiumOption(3, title4, state.selectedPlan, subtitle4, fourthOnClick as Function0<Unit>, composer, 6, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Any caseIndex other than 0 or 1 lands here and expects the field types set by
                // the third constructor.
                p1 as BoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val fillMaxSize = SizeModifiers.fillMaxSizeElement
                    // A full-size column padded 14 on all sides, with children spaced 8 apart and
                    // aligned to the start, holds the header and the list.
                    val columnModifier = LayoutFunctions.paddingAll(fillMaxSize, 14f)
                    val spacing = 8f
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.spacedBy(spacing), Alignments.start, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentCompositionLocalMap()
                    val materialized = ModifierMaterializer.materialize(composer, columnModifier)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.set(NodeSetters.setMeasurePolicy, composer, columnPolicy)
                    RuntimeFunctions.set(NodeSetters.setCompositionLocalMap, composer, locals)
                    RuntimeFunctions.setKeyHash(composer, keyHash, NodeSetters.setCompositeKeyHash)
                    RuntimeFunctions.initNode(composer, NodeSetters.initializer)
                    RuntimeFunctions.set(NodeSetters.setModifier, composer, materialized)
                    val scheduledItems = items as List<Any?>
                    // The header receives counts only. For example, 3 scheduled items and 5 done
                    // items pass 3 and 5.
                    val scheduledCount = scheduledItems.size
                    val doneCount = (first as List<Any?>).size
                    val selectedDateState = cache as MutableState<Any?>
                    // The selected date and status are read from their states on each pass, and
                    // either may be null.
                    val selectedDate = selectedDateState.value as String?
                    var onDateSelected = composer.rememberedValue()
                    val empty = ComposerConstants.empty
                    // The date updater is remembered with no change keys, so it is built only on
                    // first composition and keeps the state it captured then.
                    if (onDateSelected === empty) {
                        onDateSelected = FieldUpdater(selectedDateState, 16)
                        composer.updateRememberedValue(onDateSelected)
                    }
                    val selectedStatusState = title as MutableState<Any?>
                    val selectedStatus = selectedStatusState.value as RecordingStatus?
                    var onStatusSelected = composer.rememberedValue()
                    if (onStatusSelected === empty) {
                        // The status updater follows the same rule as the date updater, with 17 in
                        // place of 16 as its second argument.
                        onStatusSelected = FieldUpdater(selectedStatusState, 17)
                        composer.updateRememberedValue(onStatusSelected)
                    }
                    RecordingScreenKt.recordingHeader(
                        scheduledCount,
                        doneCount,
                        selectedDate,
                        onDateSelected as Function1<Any?, Unit>,
                        selectedStatus,
                        onStatusSelected as Function1<Any?, Unit>,
                        composer,
                        199680,
                    )
                    val listArrangement = Arrangements.spacedBy(spacing)
                    val contentPadding = LayoutFunctions.paddingValues(0.0f, 0.0f, 0.0f, 4f, 7)
                    // The list content is rebuilt when the scheduled list, the selected item or
                    // onAction changes. All three checks run on every pass because they are joined
                    // with `or`.
                    val itemsChanged = composer.changedInstance(scheduledItems)
                    val item = second as RecordingItem?
                    val invalid = itemsChanged or composer.changedInstance(item) or composer.changed(onAction)
                    var listContent = composer.rememberedValue()
                    if (invalid || listContent === empty) {
                        listContent = UiActionHandler(scheduledItems, item, onAction, 2)
                        composer.updateRememberedValue(listContent)
                    }
                    // The lazy column fills the available size, uses the same 8 spacing as the
                    // outer column, and draws its rows from the remembered listContent.
                    ChannelUtils.lazyColumn(fillMaxSize, null, contentPadding, listArrangement, null, null, false, null, listContent as Function1<Any?, Unit>, composer, 24966, 490)
                    // This end(true) closes the column node opened at the start of the case,
                    // matching the single startReusableNode above.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

}
