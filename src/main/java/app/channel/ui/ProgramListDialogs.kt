package app.channel.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.window.Dialog
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.Program
import app.brarevel.recording.rememberIsTelevision
import functions.VoidAction
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import timeformat.LocalAppTimeFormat
import timeformat.TimeFormats

/**
 * The programme list dialog, moved unchanged out of the merged ComposeDialogs (its other dialogs stay there); its calls
 * point at the Compose API, its enter effect (ProgramListEnterEffect) is DelayedResetLambda, its time format local
 * `TimeFormats.LocalTimeFormat` is LocalAppTimeFormat.
 */
object ProgramListDialogs {
	fun ProgramListDialog(
	  programs: List<*>,
	  onDismiss: () -> Unit,
	  onProgramSelect: (Nothing) -> Unit,
	  composer: Composer,
	  changed: Int,
	) {
	  composer.startRestartGroup(-1812833633)
	  // programs (bits 1-3), onDismiss (bits 4-6) and onProgramSelect (bits 7-9)
	  // decide whether the body is skipped.
	  val dirty = changed or (if (composer.changed(programs)) 4 else 2) or (if (composer.changed(onDismiss)) 32 else 16) or (if (composer.changed(onProgramSelect)) 256 else 128)
	  if ((dirty and 0x93) != 146 || !composer.skipping) {
	    val focusValue = composer.rememberedValue()
	    val empty = Composer.Empty
	    val focusRequester = (if (focusValue == empty) FocusRequester().also { composer.updateRememberedValue(it) } else focusValue) as FocusRequester
	    var visibleState = composer.rememberedValue()
	    if (visibleState == empty) {
	      visibleState = mutableStateOf(false)
	      composer.updateRememberedValue(visibleState)
	    }
	    val visible = visibleState as MutableState<Boolean>
	    val layoutFlag = composer.invokeComposable(0) { rememberIsTelevision() }
	    // The locale is read on every run and compared. The zone, by contrast, is captured once
	    // and reused.
	    val locale = Locale.getDefault()
	    var zoneValue = composer.rememberedValue()
	    if (zoneValue == empty) {
	      zoneValue = ZoneId.systemDefault()
	      composer.updateRememberedValue(zoneValue)
	    }
	    val zone = zoneValue as ZoneId
	    val format = composer.invokeComposable(0) { LocalAppTimeFormat.current } as AppTimeFormat
	    // The time formatter is rebuilt when either the format choice (compared by ordinal) or the
	    // locale changes.
	    val formatChanged = composer.changed(format.ordinal) or composer.changed(locale)
	    var timeFormatterValue = composer.rememberedValue()
	    if (formatChanged || timeFormatterValue == empty) {
	      timeFormatterValue = TimeFormats.createFormatter(format, locale)
	      composer.updateRememberedValue(timeFormatterValue)
	    }
	    val timeFormatter = timeFormatterValue as DateTimeFormatter
	    val localeChanged = composer.changed(locale)
	    var dateFormatterValue = composer.rememberedValue()
	    if (localeChanged || dateFormatterValue == empty) {
	      // For example, with an English locale this pattern prints "Mon, Jan 5".
	      dateFormatterValue = DateTimeFormatter.ofPattern("EEE, MMM d", locale)
	      composer.updateRememberedValue(dateFormatterValue)
	    }
	    val dateFormatter = dateFormatterValue as DateTimeFormatter
	    var enterEffect = composer.rememberedValue()
	    if (enterEffect == empty) {
	      enterEffect = DelayedResetLambda(focusRequester, visible)
	      composer.updateRememberedValue(enterEffect)
	    }
	    composer.invokeComposable(0) { LaunchedEffect(Unit, enterEffect as suspend kotlinx.coroutines.CoroutineScope.() -> Unit) }
	    // The dismiss wrapper is rebuilt when onDismiss changes and otherwise reused.
	    var dismissValue = composer.rememberedValue()
	    if ((dirty and 0x70) == 32 || dismissValue == empty) {
	      dismissValue = DialogActionCallback(onDismiss, visible, 17)
	      composer.updateRememberedValue(dismissValue)
	    }
	    @Suppress("UNCHECKED_CAST")
	    val content = EpgScreenContent(layoutFlag, programs as List<Program>, onProgramSelect as (Program) -> Unit, zone, dateFormatter,
	      timeFormatter, VoidAction { onDismiss() }, focusRequester, visible)
	    composer.invokeComposable(0) { Dialog(dismissValue as () -> Unit) { content.invoke(currentComposer, 0) } }
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(ListSectionContent(programs, VoidAction { onDismiss() }, onProgramSelect, changed, 0) as (Composer, Int) -> Unit)
	  }
	}
}
