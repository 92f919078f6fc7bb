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
import restarts.CreateGroupRestart

/**
 * The new group dialog, moved unchanged out of the merged ComposeDialogs (its other dialogs stay there); its calls point
 * at the Compose API, its enter effect (CreateGroupEnterEffect) is onRenameGroupOpenDelay (RenameEnterEffect), its saved
 * name's StateFactory the rename's NameStateFactory, holding no text.
 */
object CreateGroupDialogs {
	fun CreateGroupDialog(
	  onDismissRequest: () -> Unit,
	  onConfirm: (String) -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(2102330859)
	  // Only onConfirm is compared. The mask 0x13 keeps bit 0, bit 1 and bit 4, so the check
	  // succeeds only when onConfirm is unchanged and nothing forced a run.
	  val dirty = (if (composer.changed(onConfirm)) 32 else 16) or changed
	  if ((dirty and 0x13) != 18 || !composer.skipping) {
	    // An empty input array means the saved group name is never reset by changed inputs.
	    val inputs = arrayOf<Any?>()
	    var initializer = composer.rememberedValue()
	    val empty = Composer.Empty
	    if (initializer == empty) {
	      initializer = NameStateFactory("", 21)
	      composer.updateRememberedValue(initializer)
	    }
	    val groupName = composer.invokeComposable(0) { rememberSaveable(*inputs, init = initializer as () -> MutableState<String>) }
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
	    // The keyboard value is compared on each run. A new keyboard value recreates the enter
	    // effect so that it does not keep the old one.
	    val keyboardChanged = composer.changed(keyboard)
	    var enterEffect = composer.rememberedValue()
	    if (keyboardChanged || enterEffect == empty) {
	      enterEffect = RenameEnterEffect(keyboard, visible, focusRequester)
	      composer.updateRememberedValue(enterEffect)
	    }
	    composer.invokeComposable(0) { LaunchedEffect(Unit, enterEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    // This compares the keyboard a second time, because each comparison consumes its own
	    // stored slot. It cannot reuse keyboardChanged.
	    val dismissKeyboardChanged = composer.changed(keyboard) or composer.changed(onDismissRequest)
	    var dismissValue = composer.rememberedValue()
	    if (dismissKeyboardChanged || dismissValue == empty) {
	      dismissValue = KeyboardDismissAction(keyboard, onDismissRequest, 0)
	      composer.updateRememberedValue(dismissValue)
	    }
	    val content = CreateGroupContent(layoutFlag, focusRequester, groupName, keyboard, onConfirm, onDismissRequest, visible)
	    composer.invokeComposable(0) { Dialog(dismissValue as () -> Unit, DialogProperties(usePlatformDefaultWidth = false)) { content.invoke(currentComposer, 0) } }
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(CreateGroupRestart(onDismissRequest, onConfirm, changed, 20))
	  }
	}
}
