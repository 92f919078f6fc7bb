/*
 * Packs many small composable bodies into one Function3 class: an instance carries four untyped
 * captured values plus a branch number, and invoke casts those values to whatever the chosen
 * branch expects before composing it. Branch 0 takes a Modifier and the Composer and returns a
 * Modifier, which gets a drawing block attached when its conditions hold. The other branches take
 * the Composer and a changed-flags Int, emit settings, dialog, downloads and picker UI, and return
 * Unit. Most branches follow one order: run the skip test, build callbacks and cache them in the
 * composer's remembered slots keyed on what they capture, then call shared components. Remembered
 * slots are matched by position, so within a branch the sequence of changed and rememberedValue
 * calls has to be the same on every pass.
 */
package app.brarevel.playback2

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.channel.ui.DialogAndChipComponents
import app.channel.ui.GuardedAction
import app.channel.ui.LabelChipContent
import app.channel.ui.ToggleExpandCallback
import app.downloads.ui.DownloadScreenKt
import app.downloads.ui.DownloadsUiState
import app.downloads.ui.DownloadsViewModel
import app.downloads.ui.PickFileAction
import app.brarevel.actions.SelectAndDismiss
import app.brarevel.actions.ToggleState
import app.brarevel.chips.ClearSelectionAction
import app.brarevel.components.CommonComponents
import app.brarevel.components.GroupListContent
import app.brarevel.domain.model.ActiveLiveSource
import app.brarevel.domain.model.ActiveLiveSourceOption
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.LiveStreamFormatMode
import app.brarevel.domain.model.Provider
import app.brarevel.drawing.CursorDrawBlock
import app.brarevel.fields.SettingsFields
import app.brarevel.fields.StateSetter
import app.brarevel.focus.FocusChangeAction
import app.brarevel.forms.SubmitAction
import app.brarevel.groups.GroupTarget
import app.brarevel.groups.GroupsViewModel
import app.brarevel.groups.NameSetter
import app.brarevel.lists.ListItemsContent
import app.brarevel.palette.Palette
import app.brarevel.providers.ProviderToggle
import app.brarevel.rows.SettingsRows
import app.brarevel.settings.CreateGroupAction
import app.brarevel.settings.DismissDialogAction
import app.brarevel.settings.ProviderChipContent
import app.brarevel.settings.SettingsDialogState
import app.brarevel.settings.SettingsDialogs
import app.brarevel.settings.SettingsFormatting
import app.brarevel.settings.SettingsUiState
import app.brarevel.settings.SettingsViewModel
import app.brarevel.settings.ValueSelectAction
import app.brarevel.theme.AppColors
import app.brarevel.ui4.ListAction
import app.brarevel.ui4.ValueChangeAction
import browse2.DispatchLambda
import browse2.ProviderListContent

/**
 * Stores the captured values as first to fourth and selects the body through branch. A value of
 * the wrong type in a slot is not caught here; it fails only when invoke casts it. A null given
 * where a branch casts to a non-null type fails the same way.
 */
@Suppress("UNCHECKED_CAST")
class LiveSourceComposables(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val branch: Int
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Shortcut for branch 11. first is called as a composable that returns the label, third is
     * passed on as the content lambda and fourth as the click callback. The scope argument is
     * stored in second.
     */
    constructor(
        label: Function2<Any?, Any?, Any?>,
        scope: x.d_2,
        content: Function3<Any?, Any?, Any?, Any?>,
        onClick: Function0<Any?>
    ) : this(label, scope, content, onClick, 11)

    /**
     * p2 is cast to Composer in every branch. p1 is read only by branch 0, as the Modifier, and by
     * branch 11, as the scope. p3 is the changed-flags Int in the branches that test it. Branch 0
     * returns the Modifier it builds and the rest return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // A branch value outside 0 to 17 falls to the else body, which is the integer-option
        // picker.
        when (branch) {
            0 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // This outer replaceable group wraps the whole body, and the two keyed groups
                // below nest inside it. The end call just before the return closes it on both
                // paths.
                composer.startReplaceableGroup(-84507373)
                val blinkEnabled = composer.consume(S0.p0_2.w) as Boolean
                // The Boolean read from the composition local keys the remembered cursorAnimation.
                // When the Boolean flips, composer.changed reports true and a new object is built
                // from the new value. Otherwise the object cached in the previous composition is
                // reused, so its state carries across recompositions.
                val blinkChanged = composer.changed(blinkEnabled)
                var animationState = composer.rememberedValue()
                if (blinkChanged || animationState === Composer.Empty) {
                    animationState = T.m_2(blinkEnabled)
                    composer.updateRememberedValue(animationState)
                }
                val cursorAnimation = animationState as T.m_2
                val cursorBrush = first as y0.O_2
                // 16L is the packed value of an unspecified colour
                val brushSpecified = cursorBrush.a != 16L
                // windowFocused is the Boolean found through a second composition local and is the
                // first of the four tests below.
                val windowFocused = (composer.consume(S0.p0_2.t) as S0.B0_2).a.value as Boolean
                val result: Modifier
                // The drawing block is attached only when all four tests pass: windowFocused, the
                // check on second, the check on the selection value read from third, and a brush
                // whose packed value is not 16L. If any test fails, the else side returns the bare
                // Modifier companion, which adds nothing to the caller's chain.
                if (windowFocused && (second as K.V_2).b() && c1.O_2.c((third as h1.w_2).b) && brushSpecified) {
                    val textState = second as K.V_2
                    val value = third as h1.w_2
                    // Each side of the if has its own group key. When the condition flips, the
                    // composer can then tell which side ran before and drop the other side's
                    // remembered slots, so they are not matched against the wrong code.
                    composer.startReplaceableGroup(-707487962)
                    val selection = c1.O_2(value.b)
                    // changedInstance compares by identity, so a new cursorAnimation object
                    // rebuilds the effect even if it equals the old one.
                    val stateChanged = composer.changedInstance(cursorAnimation)
                    var effect = composer.rememberedValue()
                    if (stateChanged || effect === Composer.Empty) {
                        effect = K.g0_2(cursorAnimation, null)
                        composer.updateRememberedValue(effect)
                    }
                    // The effect is handed over together with the text in value.a and the
                    // selection built from value.b. It is called on each pass through this side,
                    // and the remembered lambda keeps the same instance unless the key changed.
                    d0.r_2.f(value.a, selection, effect as Function2<Any?, Any?, Any?>, composer)
                    val offsetMapping = fourth as h1.p_2
                    // The drawing block captures five inputs, so all five are keys. The two
                    // changedInstance checks compare identity and the three changed checks compare
                    // equality. The plain or, not ||, runs every check on each pass, so no key
                    // slot is skipped and the slot positions stay aligned.
                    val drawChanged = composer.changedInstance(cursorAnimation) or composer.changedInstance(offsetMapping) or
                        composer.changed(value) or composer.changedInstance(textState) or composer.changed(cursorBrush)
                    var drawBlock = composer.rememberedValue()
                    if (drawChanged || drawBlock === Composer.Empty) {
                        drawBlock = CursorDrawBlock(cursorAnimation, offsetMapping, value, textState, cursorBrush, 2)
                        composer.updateRememberedValue(drawBlock)
                    }
                    // The value returned from branch 0 is the caller's modifier combined with the
                    // remembered drawing block by v0.f_2.e.
                    result = v0.f_2.e(modifier, drawBlock as Function1<Any?, Any?>)
                    composer.endReplaceableGroup()
                } else {
                    // The else side still opens and closes its own keyed group. Switching away
                    // from the drawing case then removes that case's remembered slots instead of
                    // leaving them in place.
                    composer.startReplaceableGroup(-705473241)
                    composer.endReplaceableGroup()
                    result = Modifier
                }
                composer.endReplaceableGroup()
                return result
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // This is the skip test most branches use. Bit 0 of changed is passed through, and
                // the Boolean is true unless the bits under 0x11 equal 16. For changed = 16 the
                // mask gives 16, so the Boolean is false and the composer may skip. For changed =
                // 0 or 17 it is true. When shouldExecute returns false, skipToGroupEnd keeps the
                // previous output.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Column(
                        modifier = Modifier.padding(8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The loop sits inside its own group, so the per-option remembered slots
                        // stay together. A change in the number of options then shifts slots only
                        // inside this group.
                        composer.startReplaceableGroup(-1904199407)
                        for (option in first as List<ActiveLiveSourceOption>) {
                            // An option is selected when its source equals the source in second.
                            // If second is null, only an option whose source is also null would
                            // match.
                            val selected = option.source == second as ActiveLiveSource?
                            val onSelect = third as Function1<Any?, Any?>
                            // Each row's click handler is rebuilt when the callback changes by
                            // equality or the option changes by identity. The handler also
                            // captures the MutableState in fourth, which SelectAndDismiss receives
                            // with the option.
                            val keysChanged = composer.changed(onSelect) or composer.changedInstance(option)
                            var onClick = composer.rememberedValue()
                            if (keysChanged || onClick === Composer.Empty) {
                                onClick = SelectAndDismiss(onSelect, option, fourth as MutableState<*>, 5)
                                composer.updateRememberedValue(onClick)
                            }
                            // The row receives the cached handler, so an unchanged option keeps
                            // the same handler instance between recompositions.
                            CommonComponents.liveSourceOptionRow(option, selected, onClick as Function0<Unit>, composer, 0)
                        }
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // query is both read and written here. Reading value feeds the field and
                    // subscribes this composition to the state. The remembered ValueChangeAction
                    // holds the same MutableState, so typed text is written back and the field
                    // recomposes with it.
                    val query = first as MutableState<String>
                    val inputText = query.value
                    val placeholderText = StringResources.get(2131756989, composer)
                    val modifier = Modifier.fillMaxWidth()
                    // The change handler is rebuilt only if composer.changed reports a different
                    // state object in first.
                    val queryChanged = composer.changed(query)
                    var onValueChange = composer.rememberedValue()
                    if (queryChanged || onValueChange === Composer.Empty) {
                        onValueChange = ValueChangeAction(query, 26)
                        composer.updateRememberedValue(onValueChange)
                    }
                    CommonComponents.labeledTextField(
                        inputText, onValueChange as Function1<String, Unit>, placeholderText, modifier,
                        second as w0.y_2, 0, null, false, composer, 27648, 224
                    )
                    // With an empty provider list, a single muted message inside a box with 20 dp
                    // vertical padding replaces the list. The two sides use separate group keys,
                    // so switching between empty and non-empty resets what each side remembered.
                    val providers = third as List<*>
                    if (providers.isEmpty()) {
                        composer.startReplaceableGroup(1725691100)
                        Box(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            val emptyText = StringResources.get(2131756988, composer)
                            // The text style comes from the typography object supplied through the
                            // composition local, so a different theme object changes this text's
                            // style without code changes here.
                            val style = (composer.consume(d4.g0_2.a) as d4.f0_2).l_2
                            d4.e0_2.b(
                                emptyText, null, Palette.muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                style, composer, 384, 0, 65530
                            )
                        }
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1726310666)
                        // The list body is passed as a keyed composable built from
                        // ProviderListContent. It captures the providers list and the callback in
                        // fourth.
                        C.c_2.a(
                            Modifier.fillMaxWidth(), null,
                            l0.h_2.d(1843467314, ProviderListContent(providers, fourth as Function0<Unit>, 0), composer),
                            composer, 3078, 6
                        )
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The first button calls the function in first directly. Nothing new is
                    // created, so there is nothing to remember for it.
                    DialogAndChipComponents.dialogButton(
                        StringResources.get(2131756245, composer), first as Function0<Unit>,
                        false, false, false, composer, 0, 28
                    )
                    val toggleText = StringResources.get(2131756644, composer)
                    // The toggle handler wraps the MutableState in second. It is rebuilt only when
                    // composer.changed reports a different state object.
                    val toggled = second as MutableState<*>
                    val toggledChanged = composer.changed(toggled)
                    var onToggle = composer.rememberedValue()
                    if (toggledChanged || onToggle === Composer.Empty) {
                        onToggle = ToggleState(toggled, 13)
                        composer.updateRememberedValue(onToggle)
                    }
                    DialogAndChipComponents.dialogButton(
                        toggleText, onToggle as Function0<Unit>, false, false, false, composer, 0, 28
                    )
                    val confirmText = StringResources.get(2131755048, composer)
                    // The confirm action captures both onConfirm and the items list, so both are
                    // keys. A new list instance with the same elements still rebuilds it, because
                    // changedInstance compares identity.
                    val onConfirm = third as Function1<Any?, Any?>
                    val items = fourth as List<*>
                    val confirmChanged = composer.changed(onConfirm) or composer.changedInstance(items)
                    var confirmAction = composer.rememberedValue()
                    if (confirmChanged || confirmAction === Composer.Empty) {
                        confirmAction = ListAction(26, onConfirm, items)
                        composer.updateRememberedValue(confirmAction)
                    }
                    // The confirm button is emitted last and is the only one of the three with
                    // true in the fifth position.
                    DialogAndChipComponents.dialogButton(
                        confirmText, confirmAction as Function0<Unit>, false, false, true, composer, 24576, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Every read of uiState.value below subscribes this column to the state. A
                        // change to the folder, the loading flag or the downloads list recomposes
                        // it.
                        val uiState = third as MutableState<DownloadsUiState>
                        var folderName = uiState.value.folder.displayName
                        // The folder label falls back in three steps: displayName, then treeUri,
                        // then a string resource. For example, with displayName null and treeUri
                        // set, the tree URI text is shown. With both null, the resource text is
                        // used.
                        if (folderName == null) {
                            folderName = uiState.value.folder.treeUri
                        }
                        if (folderName == null) {
                            // The resource lookup is itself composable, so it sits in its own
                            // keyed group. The empty group on the other side keeps the two
                            // outcomes apart across recompositions.
                            composer.startReplaceableGroup(1965430015)
                            folderName = StringResources.get(2131755269, composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1965426605)
                            composer.endReplaceableGroup()
                        }
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.End
                        ) {
                            // The pick handler wraps the launcher in fourth. It is rebuilt when
                            // the launcher instance changes by identity.
                            val launcher = fourth as e.k_2
                            val launcherChanged = composer.changedInstance(launcher)
                            var onPick = composer.rememberedValue()
                            if (launcherChanged || onPick === Composer.Empty) {
                                onPick = PickFileAction(launcher, 0)
                                composer.updateRememberedValue(onPick)
                            }
                            a0.C0_2.b(
                                onPick as Function0<Unit>, null, false, null, null, null, null, null,
                                DownloadScreenKt.folderButtonIcon, composer, 805306368, 510
                            )
                            val titleStyle = (composer.consume(a0.W1_2.a) as a0.V1_2).o
                            // The folder label is end-aligned and sized to 70% of the column
                            // width, with 4 dp of top padding under the pick button.
                            a0.O1_2.a(
                                folderName, Modifier.fillMaxWidth(0.7f).padding(top = 4.dp), Palette.muted, 0L, null, 0L,
                                TextAlign.End, 0L, 2, false, 2, 0, titleStyle, composer, 432, 3120, 54776
                            )
                        }
                        // The loading flag takes precedence. An empty list comes next, and the
                        // list is shown only when not loading and non-empty. So a state with
                        // isLoading set and old downloads still present shows the loading view,
                        // not the old list.
                        if (uiState.value.isLoading) {
                            composer.startReplaceableGroup(1965464358)
                            DownloadScreenKt.loading(0, composer)
                            composer.endReplaceableGroup()
                        } else if (uiState.value.downloads.isEmpty()) {
                            composer.startReplaceableGroup(1965466756)
                            DownloadScreenKt.empty(0, composer)
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(1965468731)
                            val downloads = uiState.value.downloads
                            val viewModel = first as DownloadsViewModel
                            val context = second as Context
                            // onOpen captures both the view model and the context, so both are
                            // identity keys.
                            val openChanged = composer.changedInstance(viewModel) or composer.changedInstance(context)
                            var onOpen = composer.rememberedValue()
                            if (openChanged || onOpen === Composer.Empty) {
                                onOpen = DispatchLambda(4, viewModel, context)
                                composer.updateRememberedValue(onOpen)
                            }
                            val resumeChanged = composer.changedInstance(viewModel)
                            var onResume = composer.rememberedValue()
                            if (resumeChanged || onResume === Composer.Empty) {
                                // A bound method reference builds a new function object each time
                                // it is evaluated. Remembering it keeps one instance across
                                // recompositions, so the list receives the same callback while the
                                // view model is unchanged.
                                onResume = viewModel::resumeDownload
                                composer.updateRememberedValue(onResume)
                            }
                            val deleteChanged = composer.changedInstance(viewModel)
                            var onDelete = composer.rememberedValue()
                            if (deleteChanged || onDelete === Composer.Empty) {
                                // The delete callback uses the same pattern as resume, keyed only
                                // on the view model. It comes third, after open and resume.
                                onDelete = viewModel::showDeleteConfirm
                                composer.updateRememberedValue(onDelete)
                            }
                            DownloadScreenKt.list(
                                downloads,
                                onOpen as Function1<Any?, Unit>,
                                onResume as Function1<Any?, Unit>,
                                onDelete as Function1<Any?, Unit>,
                                composer,
                                0
                            )
                            composer.endReplaceableGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val name = first as MutableState<String>
                    val nameValue = name.value
                    // NameSetter writes typed text back into the name state. The read of value
                    // above feeds it to the field and subscribes to changes.
                    val nameChanged = composer.changed(name)
                    var onNameChange = composer.rememberedValue()
                    if (nameChanged || onNameChange === Composer.Empty) {
                        onNameChange = NameSetter(name, 0)
                        composer.updateRememberedValue(onNameChange)
                    }
                    CommonComponents.labeledTextField(
                        nameValue, onNameChange as Function1<String, Unit>, StringResources.get(2131755593, composer),
                        Modifier.fillMaxWidth(), null, 0, null, false, composer, 3072, 240
                    )
                    val submitText = StringResources.get(2131755591, composer)
                    // The submit button is enabled only for a non-blank name. For example, a name
                    // of three spaces is blank and disables it, while " a " enables it.
                    val enabled = !name.value.isBlank()
                    val viewModel = second as GroupsViewModel
                    val target = third as GroupTarget
                    val onDone = fourth as Function1<Any?, Any?>
                    // SubmitAction captures four inputs, so there are four keys. The name state
                    // and onDone compare by equality, the view model and target by identity.
                    val submitChanged = composer.changed(name) or composer.changedInstance(viewModel) or
                        composer.changedInstance(target) or composer.changed(onDone)
                    var onSubmit = composer.rememberedValue()
                    if (submitChanged || onSubmit === Composer.Empty) {
                        onSubmit = SubmitAction(viewModel, target, onDone, name, 3)
                        composer.updateRememberedValue(onSubmit)
                    }
                    DialogAndChipComponents.button(submitText, onSubmit as Function0<Unit>, null, enabled, composer, 0, 52)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                        horizontalArrangement = C.i.e,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The header count is the size of the list in first, formatted into the
                        // resource string. A list of three items passes 3 as the single format
                        // argument.
                        val headerText = StringResources.format(2131755926, arrayOf<Any?>((first as List<*>).size), composer)
                        val headerStyle = (composer.consume(d4.g0_2.a) as d4.f0_2).h
                        val headerColor = Palette.highlight
                        d4.e0_2.b(
                            headerText, null, headerColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            headerStyle, composer, 384, 0, 65530
                        )
                        // The clear chip appears only for a label that is non-null and not blank,
                        // so a label of spaces shows no chip. Both sides open a group with their
                        // own key but share the single end call after the if, so the opens and
                        // closes stay balanced whichever side runs.
                        val label = second as String?
                        if (label != null && !label.isBlank()) {
                            composer.startReplaceableGroup(-1911161629)
                            val shape = J.f_2.a(999)
                            val shapes = d4.s_2(shape, shape, shape, shape, shape)
                            // The chip reuses headerColor for its content, so it matches the
                            // header text. Its background is the chip colour from the palette.
                            val colors = d4.p_2.b(Palette.chipBackground, 0L, headerColor, 0L, 0L, 0L, composer, 390, 250)
                            val onChipFocused = third as Function0<Unit>
                            // The focus handler wraps onChipFocused and is handed to w0.d_2.u with
                            // the base Modifier to make chipModifier.
                            val focusChanged = composer.changed(onChipFocused)
                            var focusAction = composer.rememberedValue()
                            if (focusChanged || focusAction === Composer.Empty) {
                                focusAction = FocusChangeAction(5, onChipFocused)
                                composer.updateRememberedValue(focusAction)
                            }
                            val chipModifier = w0.d_2.u(Modifier, focusAction as Function1<Any?, Any?>)
                            val onClear = fourth as Function0<Unit>
                            // The clear action captures both callbacks, so a change to either one
                            // rebuilds it.
                            val clearChanged = composer.changed(onChipFocused) or composer.changed(onClear)
                            var clearAction = composer.rememberedValue()
                            if (clearChanged || clearAction === Composer.Empty) {
                                clearAction = ClearSelectionAction(onChipFocused, onClear, 5)
                                composer.updateRememberedValue(clearAction)
                            }
                            // The chip body is a keyed composable built from LabelChipContent with
                            // the label text.
                            R6.a_2.f(
                                clearAction as Function0<Unit>, chipModifier, false, shapes, colors, null, null, null, null,
                                l0.h_2.d(-1644303797, LabelChipContent(label, 12), composer), composer, 0, 996
                            )
                        } else {
                            composer.startReplaceableGroup(-1918533150)
                        }
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Headline and subtitle come from fixed resources, so only the two handlers
                    // vary between instances of this branch.
                    val headline = StringResources.get(2131755887, composer)
                    val subtitle = StringResources.get(2131755978, composer)
                    val leadingCallback = first as Function0<Unit>
                    val key1 = composer.changed(leadingCallback)
                    var leadingAction = composer.rememberedValue()
                    // Both handlers capture the MutableState in fourth. The leading one pairs it
                    // with first through GuardedAction, and the trailing one pairs it with second
                    // and third through ToggleExpandCallback.
                    val expanded = fourth as MutableState<*>
                    if (key1 || leadingAction === Composer.Empty) {
                        leadingAction = GuardedAction(leadingCallback, expanded, 21)
                        composer.updateRememberedValue(leadingAction)
                    }
                    val leadingHandler = leadingAction as Function0<Unit>
                    val trailingToggle = second as Function0<Unit>
                    val toggleCallback = third as Function0<Unit>
                    // The trailing handler is rebuilt when either of the two callbacks it wraps
                    // changes by equality.
                    val key2 = composer.changed(trailingToggle) or composer.changed(toggleCallback)
                    var trailingAction = composer.rememberedValue()
                    if (key2 || trailingAction === Composer.Empty) {
                        trailingAction = ToggleExpandCallback(trailingToggle, toggleCallback, expanded, 2)
                        composer.updateRememberedValue(trailingAction)
                    }
                    SettingsRows.actionRow(
                        headline, subtitle, null, null, leadingHandler, trailingAction as Function0<Unit>,
                        composer, 0, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The image block is emitted only when a bitmap is present. Without one,
                        // the code text, hint and optional close button still render.
                        val qrBitmap = first as Bitmap?
                        if (qrBitmap != null) {
                            composer.startReplaceableGroup(498228906)
                            // The image box is a fixed 200 dp square with 8 dp of padding inside
                            // the background drawn by w.v_2.g.
                            Box(
                                modifier = w.v_2.g(Modifier.size(200.dp), y0.q_2.c, J.f_2.a(12f)).padding(8.dp),
                                contentAlignment = Alignment.TopStart
                            ) {
                                // The Android Bitmap is converted with asImageBitmap for the image
                                // call, and the string is its content description for
                                // accessibility services.
                                w.v_2.d(qrBitmap.asImageBitmap(), "Quick Connect QR Code", Modifier.fillMaxSize(), composer, 432, 248)
                            }
                            composer.endReplaceableGroup()
                        } else {
                            composer.startReplaceableGroup(358577998)
                            composer.endReplaceableGroup()
                        }
                        // second is the only format argument. A null second is placed in the
                        // argument array as null.
                        val codeText = StringResources.format(2131756891, arrayOf<Any?>(second as String?), composer)
                        val typographyLocal = d4.g0_2.a
                        // Both texts take their styles from the same typography local, held once
                        // in typographyLocal.
                        val codeStyle = (composer.consume(typographyLocal) as d4.f0_2).e
                        d4.e0_2.b(
                            codeText, null, y0.q_2.c, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            codeStyle, composer, 384, 0, 65530
                        )
                        val hintStyle = (composer.consume(typographyLocal) as d4.f0_2).k
                        // third is cast to a non-null String, so this branch needs a hint text.
                        // The hint is centre-aligned and secondary-coloured.
                        d4.e0_2.b(
                            third as String, null, AppColors.secondaryText, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0,
                            null, hintStyle, composer, 384, 0, 65018
                        )
                        // The close button appears only when a callback is supplied in fourth.
                        // Passing null hides it, and the shared end call closes whichever group
                        // was opened.
                        val onClose = fourth as Function0<Unit>?
                        if (onClose != null) {
                            composer.startReplaceableGroup(499453220)
                            a0.C0_2.g(
                                onClose, null, false, null, null, null, SettingsFields.closeButtonContent,
                                composer, 805306368, 510
                            )
                        } else {
                            composer.startReplaceableGroup(358577998)
                        }
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Column(
                        modifier = Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A non-null title selects the first pair: the title with the body from
                        // second, both centred. A null title selects the fallback pair taken from
                        // third and fourth.
                        val title = first as String?
                        if (title != null) {
                            composer.startReplaceableGroup(1232475358)
                            val typographyLocal = d4.g0_2.a
                            val titleStyle = (composer.consume(typographyLocal) as d4.f0_2).j
                            d4.e0_2.b(
                                title, null, AppColors.primaryText, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null,
                                titleStyle, composer, 384, 0, 65018
                            )
                            val bodyStyle = (composer.consume(typographyLocal) as d4.f0_2).l_2
                            // Whenever title is set, second must be a non-null String, because the
                            // cast to String fails on null.
                            d4.e0_2.b(
                                second as String, null, AppColors.mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                bodyStyle, composer, 384, 0, 65530
                            )
                            composer.endReplaceableGroup()
                        } else {
                            // In the fallback pair, third and fourth both have to be non-null
                            // Strings. Neither text passes the centre alignment used for the
                            // titled pair.
                            composer.startReplaceableGroup(1232739695)
                            val typographyLocal = d4.g0_2.a
                            val titleStyle = (composer.consume(typographyLocal) as d4.f0_2).j
                            d4.e0_2.b(
                                third as String, null, AppColors.primaryText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                titleStyle, composer, 384, 0, 65530
                            )
                            val bodyStyle = (composer.consume(typographyLocal) as d4.f0_2).l_2
                            d4.e0_2.b(
                                fourth as String, null, AppColors.mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                                bodyStyle, composer, 384, 0, 65530
                            )
                            composer.endReplaceableGroup()
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p2 as Composer
                // This branch has no skip test, so the two fields are emitted on every invocation,
                // spaced 8 dp apart.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Host field: first is the current text and second the change callback.
                    SettingsFields.textField(
                        first as String, second as Function1<Any?, Any?>, "Proxy host", null, false, null, null,
                        composer, 384, 120
                    )
                    // Port field: third is the current text and fourth the change callback. It
                    // also passes K.U_2(0, 3, 0, 123) in the slot the host field leaves null.
                    SettingsFields.textField(
                        third as String, fourth as Function1<Any?, Any?>, "Proxy port", null, false, K.U_2(0, 3, 0, 123), null,
                        composer, 196992, 88
                    )
                }
                return Unit
            }
            11 -> {
                val scope = p1 as x.c_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // If neither bit of mask 6 is set, the caller has not said whether the scope
                // changed, so the composer is asked here: 4 means changed and 2 means the same.
                // For changed = 0 with a new scope, changed becomes 4.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                // This skip test also covers the scope bits. The bits under 0x13 equal 18 only
                // when bit 1 (scope same) and bit 4 are set and bit 0 is clear, as for changed =
                // 18. For changed = 20 the mask gives 16, not 18, so the body runs.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // first is called as a composable with this composer and a zero mask, and its
                    // result is cast to String. A return that is not a String fails the cast.
                    val label = (first as Function2<Any?, Any?, Any?>).invoke(composer, 0) as String
                    // Only a label that is empty or all whitespace reaches the call with the
                    // message.
                    if (label.isBlank()) {
                        B.b_2.c("Label must not be blank")
                    }
                    // Bits 1 to 3 of changed are shifted into bits 10 to 12 and the rest are
                    // cleared. For example, changed = 4 gives 2048 and changed = 2 gives 1024.
                    x.b_2.a.h(
                        label, true, scope, third as Function3<Any?, Any?, Any?, Any?>, fourth as Function0<Any?>,
                        composer, (changed shl 9) and 0x1c00
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val selection = second as List<*>
                    val onSelect = third as Function1<Any?, Any?>
                    val onRemove = fourth as Function1<Any?, Any?>
                    // ListItemsContent captures the selection and both callbacks. It is rebuilt
                    // when the selection list instance changes by identity or either callback
                    // changes by equality.
                    val keysChanged = composer.changedInstance(selection) or composer.changed(onSelect) or composer.changed(onRemove)
                    var itemContent = composer.rememberedValue()
                    if (keysChanged || itemContent === Composer.Empty) {
                        itemContent = ListItemsContent(selection, onSelect, onRemove, 26)
                        composer.updateRememberedValue(itemContent)
                    }
                    // first supplies the items to the list. second is read only inside the
                    // remembered item content.
                    CommonComponents.selectableList(
                        null, first as List<*>, itemContent as Function1<Any?, Any?>, null, composer, 0, 9
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val nameState = first as MutableState<String>
                    val nameValue = nameState.value
                    val nameChanged = composer.changed(nameState)
                    var onNameChange = composer.rememberedValue()
                    if (nameChanged || onNameChange === Composer.Empty) {
                        onNameChange = StateSetter(nameState, 14)
                        composer.updateRememberedValue(onNameChange)
                    }
                    // A blank suggestion falls back to the fixed placeholder, so a suggestion of
                    // spaces shows "Combined source name".
                    val suggestedName = second as String
                    SettingsDialogs.nameField(
                        nameValue, onNameChange as Function1<String, Unit>,
                        if (suggestedName.isBlank()) "Combined source name" else suggestedName, composer, 0
                    )
                    val providerList = third as List<Provider>
                    // With no providers, a fixed message replaces the list and no toggles are
                    // built.
                    if (providerList.isEmpty()) {
                        composer.startReplaceableGroup(-490163060)
                        val style = (composer.consume(d4.g0_2.a) as d4.f0_2).l_2
                        d4.e0_2.b(
                            "No M3U playlists are available yet. Add at least one playlist first.", null, AppColors.mutedText, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 390, 0, 65530
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-489813504)
                        // The provider column is capped at 360 dp high, with 8 dp between rows.
                        Column(
                            modifier = w.v_2.t(Modifier.fillMaxWidth().heightIn(max = 360.dp), w.v_2.s(composer), true),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The loop sits inside its own group, so a longer or shorter provider
                            // list changes remembered slots only inside it.
                            composer.startReplaceableGroup(-1881999596)
                            for (provider in providerList) {
                                val selectedIds = fourth as MutableState<Set<*>>
                                // Selection is tracked by provider id in the set held by fourth.
                                // Two Provider objects with the same id therefore show the same
                                // state.
                                val selected = selectedIds.value.contains(provider.id)
                                // The toggle captures the current selected flag, so selected is a
                                // key as well. After a toggle changes the set, selected flips on
                                // the next pass and the handler is rebuilt with the new flag.
                                val keysChanged = composer.changed(selectedIds) or composer.changed(selected) or
                                    composer.changedInstance(provider)
                                var onToggle = composer.rememberedValue()
                                if (keysChanged || onToggle === Composer.Empty) {
                                    onToggle = ProviderToggle(selected, provider, selectedIds, 5)
                                    composer.updateRememberedValue(onToggle)
                                }
                                val rowModifier = Modifier.fillMaxWidth()
                                val shape = J.f_2.a(12)
                                val shapes = d4.s_2(shape, shape, shape, shape, shape)
                                val baseColor: Long
                                val alpha: Float
                                // Selected rows pass the accent colour with alpha 0.16. Unselected
                                // rows pass y0.q_2.c with alpha 0.04. The pair goes through
                                // y0.q_2.b as the first colour, and the third colour is the accent
                                // at 0.24.
                                if (selected) {
                                    baseColor = AppColors.accent
                                    alpha = 0.16f
                                } else {
                                    baseColor = y0.q_2.c
                                    alpha = 0.04f
                                }
                                R6.a_2.f(
                                    onToggle as Function0<Unit>, rowModifier, false, shapes,
                                    d4.p_2.b(
                                        y0.q_2.b(alpha, baseColor), 0L, y0.q_2.b(0.24f, AppColors.accent), 0L, 0L, 0L,
                                        composer, 384, 250
                                    ),
                                    null, d4.p_2.d(29, 1.0f), null, null,
                                    l0.h_2.d(429816707, ProviderChipContent(selected, provider, 0), composer),
                                    composer, 48, 932
                                )
                            }
                            composer.endReplaceableGroup()
                        }
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    (first as List<*>).forEachIndexed { index, entry ->
                        val mode = entry as LiveStreamFormatMode
                        val modeLabel = SettingsDialogs.modeLabel(mode)
                        // selectedIndex equals index only for the mode stored in fourth. With
                        // modes [A, B, C] and B stored, B passes 1 while A and C pass -1.
                        val selectedIndex = if ((fourth as MutableState<*>).value as LiveStreamFormatMode == mode) index else -1
                        val viewModel = second as SettingsViewModel
                        // The keys use the mode's ordinal instead of the mode itself, plus the
                        // view model by identity and the dialog state by equality.
                        val modeChanged = composer.changedInstance(viewModel) or composer.changed(mode.ordinal)
                        val dialogState = third as MutableState<*>
                        val anyChanged = modeChanged or composer.changed(dialogState)
                        var onSelect = composer.rememberedValue()
                        if (anyChanged || onSelect === Composer.Empty) {
                            onSelect = SelectAndDismiss(viewModel, mode, dialogState, 21)
                            composer.updateRememberedValue(onSelect)
                        }
                        SettingsDialogs.selectionOption(index, modeLabel, selectedIndex, null, onSelect as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The when over format names all three AppTimeFormat constants and is used as
                    // a value. Adding a constant stops this from compiling until a resource id is
                    // given for it here.
                    AppTimeFormat.entries.forEachIndexed { index, format ->
                        val stringId = when (format) {
                            AppTimeFormat.SYSTEM -> 2131756758
                            AppTimeFormat.TWELVE_HOUR -> 2131756756
                            AppTimeFormat.TWENTY_FOUR_HOUR -> 2131756757
                        }
                        // The text comes from Context.getString, not a composable lookup, so it is
                        // read again on each pass through the loop.
                        val contentText = (first as Context).getString(stringId)
                        // The same -1 rule as the mode picker applies: only the entry equal to the
                        // stored timeFormat passes its own index.
                        val selectedIndex = if ((second as SettingsUiState).timeFormat == format) index else -1
                        val viewModel = third as SettingsViewModel
                        val formatChanged = composer.changedInstance(viewModel) or composer.changed(format.ordinal)
                        val onDismiss = fourth as Function1<Any?, Any?>
                        // The select handler captures the view model, the format and onDismiss,
                        // and each of the three is a key.
                        val combined = formatChanged or composer.changed(onDismiss)
                        var onSelect = composer.rememberedValue()
                        if (combined || onSelect === Composer.Empty) {
                            onSelect = SelectAndDismiss(viewModel, format, onDismiss, 22)
                            composer.updateRememberedValue(onSelect)
                        }
                        SettingsDialogs.selectionOption(index, contentText, selectedIndex, null, onSelect as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The cancel button's handler wraps the dialog state in first. It is rebuilt
                    // when composer.changed reports a different state.
                    val cancelText = StringResources.get(2131756245, composer)
                    val dialogState = first as SettingsDialogState
                    val dialogChanged = composer.changed(dialogState)
                    var onCancel = composer.rememberedValue()
                    if (dialogChanged || onCancel === Composer.Empty) {
                        onCancel = DismissDialogAction(dialogState, 6)
                        composer.updateRememberedValue(onCancel)
                    }
                    val uiState = second as SettingsUiState
                    // Both buttons take !uiState.isBusy in the same position, so a busy state
                    // disables cancel and delete together.
                    DialogAndChipComponents.dialogButton(
                        cancelText, onCancel as Function0<Unit>, !uiState.isBusy, false, false, composer, 0, 24
                    )
                    val viewModel = third as SettingsViewModel
                    // itemId may be null. The delete action captures it as given, and it is a key
                    // by equality along with the view model and the dialog state.
                    val itemId = fourth as Long?
                    val deleteChanged = composer.changedInstance(viewModel) or composer.changed(itemId) or composer.changed(dialogState)
                    var onDelete = composer.rememberedValue()
                    if (deleteChanged || onDelete === Composer.Empty) {
                        onDelete = SelectAndDismiss(viewModel, itemId, dialogState, 27)
                        composer.updateRememberedValue(onDelete)
                    }
                    DialogAndChipComponents.dialogButton(
                        "Delete", onDelete as Function0<Unit>, !uiState.isBusy, true, false, composer, 3078, 16
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val nameState = first as MutableState<String>
                    val nameValue = nameState.value
                    val nameChanged = composer.changed(nameState)
                    var onNameChange = composer.rememberedValue()
                    if (nameChanged || onNameChange === Composer.Empty) {
                        onNameChange = StateSetter(nameState, 18)
                        composer.updateRememberedValue(onNameChange)
                    }
                    // The name field writes through StateSetter into the state in first, the same
                    // pattern as the combined-source dialog.
                    SettingsDialogs.nameField(
                        nameValue, onNameChange as Function1<String, Unit>, StringResources.get(2131756474, composer), composer, 0
                    )
                    val createText = StringResources.get(2131756469, composer)
                    // Create is enabled only for a non-blank name. CreateGroupAction captures
                    // onCreate and the name state, so both are keys.
                    val canCreate = !nameState.value.isBlank()
                    val onCreate = second as Function1<Any?, Any?>
                    val createChanged = composer.changed(onCreate) or composer.changed(nameState)
                    var createAction = composer.rememberedValue()
                    if (createChanged || createAction === Composer.Empty) {
                        createAction = CreateGroupAction(onCreate, nameState, 2)
                        composer.updateRememberedValue(createAction)
                    }
                    DialogAndChipComponents.button(createText, createAction as Function0<Unit>, null, canCreate, composer, 0, 52)
                    val groups = third as List<*>
                    // With no groups, a muted message follows the create button. Otherwise a
                    // header and a list capped at 260 dp high with 8 dp spacing follow it.
                    if (groups.isEmpty()) {
                        composer.startReplaceableGroup(-849153628)
                        val emptyText = StringResources.get(2131756472, composer)
                        val style = (composer.consume(d4.g0_2.a) as d4.f0_2).k
                        d4.e0_2.b(
                            emptyText, null, AppColors.mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            style, composer, 384, 0, 65530
                        )
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(-848851626)
                        val headerText = StringResources.get(2131756476, composer)
                        val style = (composer.consume(d4.g0_2.a) as d4.f0_2).n
                        d4.e0_2.b(
                            headerText, null, AppColors.mutedText, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                            style, composer, 384, 0, 65530
                        )
                        val listModifier = Modifier.heightIn(max = 260.dp)
                        val spacing = Arrangement.spacedBy(8.dp)
                        // The list content captures the groups and the pick callback. A new groups
                        // instance or a changed callback rebuilds it.
                        val groupsChanged = composer.changedInstance(groups)
                        val onPick = fourth as Function1<Any?, Any?>
                        val keysChanged = groupsChanged or composer.changed(onPick)
                        var listContent = composer.rememberedValue()
                        if (keysChanged || listContent === Composer.Empty) {
                            listContent = GroupListContent(5, onPick, groups)
                            composer.updateRememberedValue(listContent)
                        }
                        C6.e_2.b(
                            listModifier, null, null, spacing, null, null, false, null,
                            listContent as Function1<Any?, Any?>, composer, 24582, 494
                        )
                        composer.endReplaceableGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    (first as List<*>).forEachIndexed { index, entry ->
                        val value = entry as Int?
                        val template = (second as Context).getString(2131756540)
                        // The template is fetched from the Context for each entry and combined
                        // with the possibly null value by SettingsFormatting.formatValue.
                        val label = SettingsFormatting.formatValue(value, template)
                        // Null equals null here. With entries [null, 30] and third null, index 0
                        // is marked selected and index 1 gets -1.
                        val selectedIndex = if (value == third as Int?) index else -1
                        val onSelect = fourth as Function1<Any?, Any?>
                        // The select action captures the callback and the value. Both are keys by
                        // equality, so a repeated value keeps its cached action across
                        // recompositions.
                        val keysChanged = composer.changed(onSelect) or composer.changed(value)
                        var selectAction = composer.rememberedValue()
                        if (keysChanged || selectAction === Composer.Empty) {
                            selectAction = ValueSelectAction(onSelect, value)
                            composer.updateRememberedValue(selectAction)
                        }
                        SettingsDialogs.selectionOption(index, label, selectedIndex, null, selectAction as Function0<Unit>, composer, 0, 8)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
