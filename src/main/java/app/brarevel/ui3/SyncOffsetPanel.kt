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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.playback.PlayerAudioVideoOffsetUiState as PlayerSettingsState

/**
 * The player's A/V sync panel, the first commit's `ui3/GuideHeaderContent.java` variant 0 (its variant-0 constructor's
 * arguments, in order), in source form as `TrackPickerPanel`: a dimmed full-screen backdrop whose click runs [onClose],
 * a 340 x 460 panel with the title, the offset and the global one ([offset], [globalOffset]) and the options, the first
 * commit's [DetailLazyListContent] built with the arguments in the order the variant hands them on (its
 * `SemanticsLambdas.optionsListSemantics`, found nowhere, left out).
 */
class SyncOffsetPanel(
    @JvmField val onClose: () -> Unit,
    @JvmField val offset: String,
    @JvmField val globalOffset: String,
    @JvmField val onAdjust: (Int) -> Unit,
    @JvmField val state: PlayerSettingsState,
    @JvmField val onReset: () -> Unit,
    @JvmField val showExtras: Boolean,
    @JvmField val onSaveForChannel: () -> Unit,
    @JvmField val onSaveAsGlobal: () -> Unit,
    @JvmField val onUseGlobal: () -> Unit,
    @JvmField val focus: FocusRequester,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(0) {
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)).focusProperties { canFocus = false }.clickable(onClick = onClose), contentAlignment = Alignment.Center) {
            Column(Modifier.size(340.dp, 460.dp).background(AppColors.Panel, RoundedCornerShape(12.dp)).padding(24.dp)) {
                Text(stringResource(2131755914), color = Color.White, style = MaterialTheme.typography.titleLarge)
                // The body text is formatted from two string arguments, inserted in this order.
                Text(stringResource(2131755916, offset, globalOffset), Modifier.padding(top = 6.dp, bottom = 16.dp), color = AppColors.TextSecondary,
                    style = MaterialTheme.typography.bodySmall)
                val content = remember(onAdjust, state, onReset, showExtras, onSaveForChannel, onClose, onSaveAsGlobal, onUseGlobal) {
                    @Suppress("UNCHECKED_CAST")
                    DetailLazyListContent(showExtras, state, onAdjust, focus, onReset, onSaveForChannel, onClose, onSaveAsGlobal, onUseGlobal) as LazyListScope.() -> Unit
                }
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
            }
        }
    }
}
