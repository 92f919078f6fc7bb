package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.brarevel.compose.invokeComposable
import app.brarevel.recording.rememberIsTelevision

/**
 * The PIN dialog, moved unchanged out of the merged ComposeDialogs (its other dialogs stay there); its calls point at
 * the Compose API, its effects (PinEntryEnterEffect, PinValueEffect) are PinDialogReveal and PinAutoSubmit.
 */
object PinEntryDialogs {
	fun PinEntryDialog(
	  changed: Int,
	  defaults: Int,
	  onDismissRequest: () -> Unit,
	  onPinEntered: (String) -> Unit,
	  composer: Composer,
	  title: String?,
	  message: String?,
	) {
	  composer.startRestartGroup(-1445918169)
	  // Unlike the other dialogs, a slot is compared only when the caller left it zero. Flags the
	  // caller already supplied are kept as they are.
	  var dirty = if ((changed and 6) == 0) {
	    (if (composer.changed(onDismissRequest)) 4 else 2) or changed
	  } else {
	    changed
	  }
	  if ((changed and 0x30) == 0) {
	    dirty = dirty or (if (composer.changed(onPinEntered)) 32 else 16)
	  }
	  val titleDefault = defaults and 4
	  // When title is omitted, its slot is marked 0x180 and is never compared.
	  if (titleDefault != 0) {
	    dirty = dirty or 0x180
	  } else if ((changed and 0x180) == 0) {
	    dirty = dirty or (if (composer.changed(title)) 256 else 128)
	  }
	  if ((changed and 0xc00) == 0) {
	    dirty = dirty or (if (composer.changed(message)) 2048 else 1024)
	  }
	  val currentTitle: String?
	  if ((dirty and 0x493) != 1170 || !composer.skipping) {
	    // The default title applies only when the body runs. On the skip path the raw title is
	    // passed on unchanged.
	    currentTitle = if (titleDefault != 0) null else title
	    var pinState = composer.rememberedValue()
	    val empty = Composer.Empty
	    if (pinState == empty) {
	      pinState = mutableStateOf("")
	      composer.updateRememberedValue(pinState)
	    }
	    val pin = pinState as MutableState<String>
	    var visibleState = composer.rememberedValue()
	    if (visibleState == empty) {
	      visibleState = mutableStateOf(false)
	      composer.updateRememberedValue(visibleState)
	    }
	    val visible = visibleState as MutableState<Boolean>
	    val focusValue = composer.rememberedValue()
	    val focusRequester = (if (focusValue == empty) FocusRequester().also { composer.updateRememberedValue(it) } else focusValue) as FocusRequester
	    val layoutFlag = composer.invokeComposable(0) { rememberIsTelevision() }
	    val enterAnimation = DialogPanels.rememberEnterAnimation(visible.value as Boolean, composer)
	    var enterEffect = composer.rememberedValue()
	    if (enterEffect == empty) {
	      enterEffect = PinEntryEnterEffect(focusRequester, visible)
	      composer.updateRememberedValue(enterEffect)
	    }
	    composer.invokeComposable(0) { LaunchedEffect(Unit, enterEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    val pinValue = pin.value as String
	    // onPinEntered is in bits 4-6. A new handler is therefore flagged as 32, and that rebuilds
	    // the effect.
	    val pinEnteredChanged = (dirty and 0x70) == 32
	    var pinEffect = composer.rememberedValue()
	    if (pinEnteredChanged || pinEffect == empty) {
	      pinEffect = PinValueEffect(onPinEntered, pin)
	      composer.updateRememberedValue(pinEffect)
	    }
	    // Restarts whenever the entered pin changes
	    composer.invokeComposable(0) { LaunchedEffect(pinValue, pinEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    val content = KeyboardDialogContent(layoutFlag, enterAnimation, currentTitle, message, onDismissRequest, pin, visible,
	      focusRequester)
	    composer.invokeComposable(0) {
	      Dialog(onDismissRequest, DialogProperties(visible.value as Boolean, visible.value as Boolean, false)) { content.invoke(currentComposer, 0) }
	    }
	  } else {
	    composer.skipToGroupEnd()
	    currentTitle = title
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(PinEntryRestart(onDismissRequest, onPinEntered, currentTitle, message, changed, defaults))
	  }
	}
}

/** The PIN dialog's enter effect, in no file: [PinDialogReveal] (the field focused, the dialog shown half a second later). */
class PinEntryEnterEffect(val focusRequester: FocusRequester, val visible: MutableState<Boolean>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = PinDialogReveal.PinDialogReveal(focusRequester, visible)
}

/** The PIN dialog's effect on each entered PIN, in no file: [PinAutoSubmit] (four digits go to [onPinEntered], the field empties). */
class PinValueEffect(val onPinEntered: (String) -> Unit, val pin: MutableState<String>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = PinAutoSubmit.PinAutoSubmit(onPinEntered, pin)
}

/** The restart lambda of [PinEntryDialogs.PinEntryDialog], in no file: draws it again with its arguments. */
class PinEntryRestart(
    val onDismissRequest: () -> Unit,
    val onPinEntered: (String) -> Unit,
    val title: String?,
    val message: String?,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) =
        PinEntryDialogs.PinEntryDialog(changed or 1, defaults, onDismissRequest, onPinEntered, composer, title, message)
}
