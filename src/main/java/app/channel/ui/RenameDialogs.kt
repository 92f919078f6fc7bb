/*
 * Shows the rename dialog. The edited name lives in saveable state seeded from initialName, next
 * to a remembered visibility flag and focus requester. A one-time enter effect focuses the field
 * and shows the dialog. The enter effect and the dismiss wrapper are rebuilt when the software
 * keyboard controller changes. The content is drawn in a Dialog, and afterwards the restart scope
 * gets a RenameRestart so Compose can rerun the function alone.
 */
package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.brarevel.compose.invokeComposable
import app.brarevel.recording.rememberIsTelevision
import initializers.NameStateFactory
import restarts.RenameRestart

/**
 * The rename dialog, moved unchanged out of the merged ComposeDialogs (its other dialogs stay there); its calls point
 * at the Compose API, its enter effect (RenameEnterEffect) is onRenameGroupOpenDelay.
 */
object RenameDialogs {
	fun RenameDialog(
	  initialName: String,
	  errorMessage: String?,
	  onDismissRequest: () -> Unit,
	  onConfirm: (String) -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(818095567)
	  // Each parameter takes three bits, shifted by three per parameter: 4 means changed and 2
	  // means unchanged. For example, an unchanged onConfirm adds 2 << 9 = 1024.
	  val dirty = changed or (if (composer.changed(initialName)) 4 else 2) or (if (composer.changed(errorMessage)) 32 else 16) or
	    (if (composer.changed(onDismissRequest)) 256 else 128) or (if (composer.changed(onConfirm)) 2048 else 1024)
	  // 0x493 keeps the force bit and the second bit of each of the four slots. 1170 = 2 + 16 +
	  // 128 + 1024 means every parameter is unchanged and nothing is forced, which is the only
	  // case that may skip the body.
	  if ((dirty and 0x493) != 1170 || !composer.skipping) {
	    // initialName is listed as an input, so the saved name is reset when a different
	    // initialName arrives.
	    val inputs = arrayOf<Any?>(initialName)
	    // 4 marks initialName in bits 1-3 as different. That forces a new initializer carrying the
	    // new name.
	    val nameChanged = (dirty and 0xe) == 4
	    // Remembered slots are read in the same order on every run. Reordering these reads would
	    // hand one slot's stored value to another.
	    var initializer = composer.rememberedValue()
	    val empty = Composer.Empty
	    if (nameChanged || initializer == empty) {
	      initializer = NameStateFactory(initialName, 1)
	      composer.updateRememberedValue(initializer)
	    }
	    // The initializer runs only when no saved value exists for these inputs. Otherwise the
	    // restored name wins, for example after a configuration change.
	    val name = composer.invokeComposable(0) { rememberSaveable(*inputs, init = initializer as () -> MutableState<String>) }
	    var visibleState = composer.rememberedValue()
	    if (visibleState == empty) {
	      visibleState = mutableStateOf(false)
	      composer.updateRememberedValue(visibleState)
	    }
	    val visible = visibleState as MutableState<Boolean>
	    val focusValue = composer.rememberedValue()
	    val focusRequester = (if (focusValue == empty) FocusRequester().also { composer.updateRememberedValue(it) } else focusValue) as FocusRequester
	    val keyboard = composer.invokeComposable(0) { LocalSoftwareKeyboardController.current } as SoftwareKeyboardController?
	    val layoutFlag = composer.invokeComposable(0) { rememberIsTelevision() }
	    val keyboardChanged = composer.changed(keyboard)
	    var enterEffect = composer.rememberedValue()
	    if (keyboardChanged || enterEffect == empty) {
	      enterEffect = RenameEnterEffect(keyboard, visible, focusRequester)
	      composer.updateRememberedValue(enterEffect)
	    }
	    // Keyed on Unit, so the effect starts once when the dialog enters composition and is not
	    // restarted by recomposition.
	    composer.invokeComposable(0) { LaunchedEffect(Unit, enterEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    // This is rebuilt when the keyboard or onDismissRequest (bits 7-9, 256 = 4 << 6) changes.
	    val dismissChanged = composer.changed(keyboard) or ((dirty and 0x380) == 256)
	    var dismissValue = composer.rememberedValue()
	    if (dismissChanged || dismissValue == empty) {
	      dismissValue = KeyboardCloseAction(keyboard, onDismissRequest, visible, 2)
	      composer.updateRememberedValue(dismissValue)
	    }
	    val content = KeyboardDialogContent(layoutFlag, focusRequester, name, keyboard, onConfirm, errorMessage, visible,
	      onDismissRequest)
	    // With usePlatformDefaultWidth off, the content sets its own width instead of the platform
	    // dialog width.
	    composer.invokeComposable(0) { Dialog(dismissValue as () -> Unit, DialogProperties(usePlatformDefaultWidth = false)) { content.invoke(currentComposer, 0) } }
	  } else {
	    // A skipped run must still consume its group, so that the slots after it line up.
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    // The caller's changed bits are passed rather than dirty, so a restarted run recomputes
	    // its own comparisons.
	    scope.updateScope(RenameRestart(initialName, errorMessage, onDismissRequest, onConfirm, changed, 2))
	  }
	}
}
