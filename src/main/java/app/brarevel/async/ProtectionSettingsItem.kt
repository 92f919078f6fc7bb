/*
 * Renders one protection setting row as a composable lambda whose content depends on the LockType
 * held in mode. Ordinal 0 draws ChannelCountSection from the pending-change fields of config,
 * ordinal 1 draws CategoryCountSection with the min and max bounds, and any other ordinal throws.
 * The callbacks passed down are kept in the composer's remembered slots and rebuilt only when the
 * states or controller they capture change.
 */
package app.brarevel.async

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.text.MiscUtilsKt

/**
 * p1 is never read. label and protectionController feed both branches. selected, max, config and
 * onChange are used only by the ordinal 0 branch, and minValue, maxValue and changeHandler only by
 * the ordinal 1 branch.
 */
class ProtectionSettingsItem(
        @JvmField val label: String,
        @JvmField val selected: MutableState<*>,
        @JvmField val max: MutableState<*>,
        @JvmField val config: MutableState<*>,
        @JvmField val onChange: MutableState<*>,
        @JvmField val protectionController: ProviderCategoryViewModel,
        @JvmField val minValue: Int,
        @JvmField val maxValue: Int,
        @JvmField val changeHandler: MutableState<*>,
        @JvmField val mode: MutableState<*>
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val changed = p3 as Int
        // shouldExecute receives bit 0 of changed and whether the 0x11 bits differ from 16. For
        // example, changed = 16 makes the second argument false, while changed = 17 or 0 makes it
        // true. When shouldExecute returns false, the else branch calls skipToGroupEnd.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val ordinal = (this.mode.value as LockType).ordinal
            val empty = Composer.Empty
            val controller = this.protectionController
            val title = this.label
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw MiscUtilsKt.unexpectedBranch(composer, 2105549267, false)
                }
                // Each branch opens its own replace group with a distinct key, so remembered slots
                // from one lock type are not reused after mode switches to the other.
                composer.startReplaceGroup(2105580431)
                val controllerChanged = composer.changedInstance(controller)
                val handler = this.changeHandler
                val openInputsChanged = controllerChanged or composer.changed(handler)
                var cached = composer.rememberedValue()
                if (openInputsChanged || cached === empty) {
                    cached = ContentTypeCollector(controller, handler, 0)
                    composer.updateRememberedValue(cached)
                }
                val onOpen = cached as () -> Unit
                // The controller and handler are compared again rather than reusing
                // openInputsChanged, because each changed call checks its own slot. This keeps the
                // clear callback keyed separately from the open callback.
                val clearInputsChanged = composer.changedInstance(controller) or composer.changed(handler)
                var cached1 = composer.rememberedValue()
                if (clearInputsChanged || cached1 === empty) {
                    cached1 = ContentTypeCollector(controller, handler, 1)
                    composer.updateRememberedValue(cached1)
                }
                val onClear = cached1 as () -> Unit
                composer.invokeComposable(0) { CategoryCountSection(
                        title,
                        minValue,
                        maxValue,
                        onOpen,
                        onClear
                ) }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(2105551261)
                val configState = this.config
                val hasPendingChanges =
                        (configState.value as ParentalControlGroupUiState).hasPendingProtectionChanges
                val pendingCount =
                        (configState.value as ParentalControlGroupUiState).pendingProtectionChangeCount
                val hasParentalPin = (configState.value as ParentalControlGroupUiState).hasParentalPin
                val selectedState = this.selected
                val selectedChanged = composer.changed(selectedState)
                val maxState = this.max
                // onEdit is rebuilt whenever any of the four states it captures differs from the
                // last pass, or on first composition while the slot still holds Composer.Empty.
                val inputsChanged = selectedChanged or composer.changed(maxState) or composer.changed(configState)
                val onChangeState = this.onChange
                val allInputsChanged = inputsChanged or composer.changed(onChangeState)
                var cached = composer.rememberedValue()
                if (allInputsChanged || cached === empty) {
                    cached = StateResetAction(selectedState, configState, maxState, onChangeState, 0)
                    composer.updateRememberedValue(cached)
                }
                val onEdit = cached as () -> Unit
                // changedInstance compares by identity, so the bound reference to
                // resetProtectionChanges is replaced only when a different controller object
                // arrives.
                val controllerChanged = composer.changedInstance(controller)
                var cached1 = composer.rememberedValue()
                if (controllerChanged || cached1 === empty) {
                    cached1 = controller::resetProtectionChanges
                    composer.updateRememberedValue(cached1)
                }
                composer.invokeComposable(0) { ChannelCountSection(
                        title,
                        hasPendingChanges,
                        pendingCount,
                        hasParentalPin,
                        onEdit,
                        cached1 as () -> Unit
                ) }
                composer.endReplaceGroup()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
