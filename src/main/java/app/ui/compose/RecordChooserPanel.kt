package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui3.EpisodeListContent
import app.brarevel.ui3.KeyEventFilter

/**
 * The player's record chooser panel, the first commit's `app/ui/compose/ContentLambda.java` kind 2 (its kind-2
 * constructor's arguments, in order), in source form: a dimmed full-screen backdrop whose click runs [onDismiss], a
 * 300 x 420 panel (its key callback `KeyEventFilter.KEY_HANDLER`) with [title] and the list of [counts],
 * `ui3/EpisodeListContent`'s keyed form ([selected] marked, [onSelect] given the count picked, [focus] on the last).
 */
class RecordChooserPanel(
    @JvmField val onDismiss: () -> Unit,
    @JvmField val title: String,
    @JvmField val counts: List<*>,
    @JvmField val selected: Int,
    @JvmField val onSelect: (Int) -> Unit,
    @JvmField val focus: FocusRequester,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(0) {
        // The scrim takes clicks, not the focus (as the speed and track pickers' scrims).
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)).focusProperties { canFocus = false }.clickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
            val panel = Modifier.size(300.dp, 420.dp).background(AppColors.Panel, RoundedCornerShape(12.dp)).padding(24.dp)
                .onKeyEvent(KeyEventFilter.KEY_HANDLER)
            Column(panel) {
                Text(title, Modifier.padding(bottom = 16.dp), color = Color.White, style = MaterialTheme.typography.titleMedium)
                // The list lambda is rebuilt when the counts, the marked count or the pick's action change.
                val content = remember(counts, selected, onSelect) { EpisodeListContent(counts, selected, onSelect, focus) }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
            }
        }
    }
}
