/*
 * Shows the delete group confirmation in a Dialog. DeleteGroupDialog compares its three parameters
 * into a dirty mask and skips when all are unchanged. Otherwise it remembers a visible flag,
 * launches ShowAfterDelay2 once through LaunchedEffect(Unit), wraps the dismiss in
 * DialogActionCallback, and hands these to DeleteGroupContent. On leaving the restart group it
 * registers DeleteGroupRestart, so recomposition calls it again with the same arguments.
 */
package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.brarevel.compose.invokeComposable
import app.brarevel.recording.rememberIsTelevision
import groups.DeleteGroupContent

/**
 * The delete group dialog, moved unchanged out of the merged ComposeDialogs (its other dialogs stay there); its calls
 * point at the Compose API, its enter effect is ShowAfterDelay2.
 */
object DeleteGroupDialogs {
	fun DeleteGroupDialog(
	  groupName: String,
	  onDismissRequest: () -> Unit,
	  onConfirmDelete: () -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(-1624261743)
	  // Each parameter sets either its changed or its unchanged bit in its own three-bit slot:
	  // groupName 4 or 2, onDismissRequest 32 or 16, onConfirmDelete 256 or 128.
	  val dirty = changed or (if (composer.changed(groupName)) 4 else 2) or (if (composer.changed(onDismissRequest)) 32 else 16) or
	    (if (composer.changed(onConfirmDelete)) 256 else 128)
	  // 146 is 2 | 16 | 128, meaning all three parameters are unchanged.
	  if ((dirty and 0x93) != 146 || !composer.skipping) {
	    // Starts false and is shared by ShowAfterDelay2, the dismiss wrapper and
	    // DeleteGroupContent, so all three see the same flag.
	    var visibleState = composer.rememberedValue()
	    val empty = Composer.Empty
	    if (visibleState == empty) {
	      visibleState = mutableStateOf(false)
	      composer.updateRememberedValue(visibleState)
	    }
	    val visible = visibleState as MutableState<Boolean>
	    val layoutFlag = composer.invokeComposable(0) { rememberIsTelevision() }
	    var enterEffect = composer.rememberedValue()
	    if (enterEffect == empty) {
	      enterEffect = ShowAfterDelay2(visible, null)
	      composer.updateRememberedValue(enterEffect)
	    }
	    // Keyed on Unit, so the effect starts once when the dialog enters composition and is not
	    // restarted by recomposition.
	    composer.invokeComposable(0) { LaunchedEffect(Unit, enterEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    // The dismiss wrapper is rebuilt only when onDismissRequest is flagged as different (4 <<
	    // 3 = 32).
	    val dismissChanged = (dirty and 0x70) == 32
	    var dismissValue = composer.rememberedValue()
	    if (dismissChanged || dismissValue == empty) {
	      dismissValue = DialogActionCallback(onDismissRequest, visible, 15)
	      composer.updateRememberedValue(dismissValue)
	    }
	    val dismiss = dismissValue as () -> Unit
	    val content = DeleteGroupContent(layoutFlag, groupName, dismiss, onConfirmDelete, visible)
	    composer.invokeComposable(0) { Dialog(dismiss, DialogProperties(usePlatformDefaultWidth = false)) { content.invoke(currentComposer, 0) } }
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    // Passes the caller's changed, not dirty; DeleteGroupRestart ORs in 1 before calling
	    // again.
	    scope.updateScope(DeleteGroupRestart(groupName, onDismissRequest, onConfirmDelete, changed, 0))
	  }
	}
}
