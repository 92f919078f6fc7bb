package app.brarevel.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback.ErrorState
import app.brarevel.playback2.TrackListContent
import app.brarevel.ui.theme.AppColors

/**
 * The track picker's panel, the first commit's `ui3/ProgramListContent.java` kind 2 (its variant-2 constructor's
 * arguments, in order), in source form: a dimmed full-screen backdrop whose click runs [onDismiss], a 300 x 400
 * panel with [title] and the list of [tracks], `playback2/TrackListContent` (the bundle's `ContentListLambda`),
 * built with the arguments in the order the bundle hands them on.
 */
class TrackPickerPanel(
    @JvmField val onDismiss: () -> Unit,
    @JvmField val title: String,
    @JvmField val type: ErrorState,
    @JvmField val tracks: List<*>,
    @JvmField val compact: Boolean,
    @JvmField val onPrimary: (String?) -> Unit,
    @JvmField val focus: FocusRequester,
    @JvmField val onAudio: (String) -> Unit,
    @JvmField val onSubtitle: (String) -> Unit,
    @JvmField val enabled: Boolean,
    @JvmField val onFooter: () -> Unit,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(0) {
        // The scrim takes clicks, not the focus: the remote's Back on a row would move the focus out to it (Compose's Exit) and not close the picker.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)).focusProperties { canFocus = false }.clickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
            Column(Modifier.size(300.dp, 400.dp).background(AppColors.Panel, RoundedCornerShape(12.dp)).padding(24.dp)) {
                Text(title, Modifier.padding(bottom = 16.dp), color = Color.White, style = MaterialTheme.typography.titleMedium)
                // The list lambda is rebuilt when any input it captures changes.
                val content = remember(type, tracks, compact, onPrimary, onDismiss, focus, onAudio, onSubtitle, enabled, onFooter) {
                    @Suppress("UNCHECKED_CAST")
                    TrackListContent(type, tracks, enabled, compact, onPrimary, onDismiss, focus, onAudio, onSubtitle, onFooter) as LazyListScope.() -> Unit
                }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
            }
        }
    }
}
