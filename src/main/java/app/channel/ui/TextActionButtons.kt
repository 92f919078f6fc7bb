package app.channel.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * A dialog's text option, moved unchanged out of the merged ComposeDialogs (whose other dialogs are built from their
 * copies likewise); its calls point at the Compose API. Its focus modifier's click helper (`M3.F_2.v`, in no served
 * class) is left off, as in the other moved dialogs: the button takes the click. Its label lambda
 * (`ButtonLabelContent(text, 0)`, a merged class lost wholly: the built ButtonLabelContent is another) is the text.
 */
object TextActionButtons {
	fun TextActionButton(
	  changed: Int,
	  defaults: Int,
	  onClick: () -> Unit,
	  composer: Composer,
	  text: String,
	  selected: Boolean,
	) {
	  composer.startRestartGroup(-303142738)
	  // text uses bits 1-3 and onClick uses bits 4-6. The defaults bit 4 refers to selected.
	  var dirty = (if (composer.changed(text)) 4 else 2) or changed or (if (composer.changedInstance(onClick)) 32 else 16)
	  val selectedDefault = defaults and 4
	  if (selectedDefault != 0) {
	    dirty = dirty or 0x180
	  } else if ((changed and 0x180) == 0) {
	    dirty = dirty or (if (composer.changed(selected)) 256 else 128)
	  }
	  var isSelected = selected
	  if ((dirty and 0x93) != 146 || !composer.skipping) {
	    if (selectedDefault != 0) {
	      isSelected = false
	    }
	    val modifier = Modifier.fillMaxWidth(1.0f)
	    val containerColor: Color
	    // Each branch opens its own keyed group, even when it reads nothing, so the two layouts
	    // stay distinct.
	    if (isSelected) {
	      composer.startReplaceGroup(737616284)
	      containerColor = composer.invokeComposable(0) { MaterialTheme.colorScheme.primary }
	      composer.endReplaceGroup()
	    } else {
	      composer.startReplaceGroup(737617313)
	      composer.endReplaceGroup()
	      containerColor = Color.White.copy(alpha = 0.08f)
	    }
	    val contentColor: Color
	    if (isSelected) {
	      composer.startReplaceGroup(737620222)
	      contentColor = composer.invokeComposable(0) { MaterialTheme.colorScheme.onPrimary }
	      composer.endReplaceGroup()
	    } else {
	      composer.startReplaceGroup(737620919)
	      composer.endReplaceGroup()
	      contentColor = AppColors.TextSecondary
	    }
	    composer.invokeComposable(0) {
	      Button(onClick, modifier, colors = ButtonDefaults.colors(containerColor = containerColor, contentColor = contentColor)) { Text(text) }
	    }
	  } else {
	    composer.skipToGroupEnd()
	  }
	  val scope: ScopeUpdateScope? = composer.endRestartGroup()
	  if (scope != null) {
	    scope.updateScope(LabelContent(text, onClick, isSelected, changed, defaults, 0) as (Composer, Int) -> Unit)
	  }
	}
}
