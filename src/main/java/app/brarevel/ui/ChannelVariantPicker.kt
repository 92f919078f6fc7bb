package app.brarevel.ui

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
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.async.ChannelVariantRows
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.LiveChannelVariant
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui3.KeyEventFilter

/**
 * The stream variant picker of a live channel over a dimmed full-screen scrim whose click closes it
 * ([scope], onDismiss): its title, the channel's name and a row per variant ([items]), the selected one
 * (else the first) taking [state]'s focus; a choice goes to [callback] by raw channel id. Case 5 of the
 * R8-merged [ChannelScreenLambda], moved out (its Compose calls written at the source level).
 */
class ChannelVariantPicker(
    @JvmField val scope: () -> Unit,
    @JvmField val subject: Channel,
    @JvmField val items: List<LiveChannelVariant>,
    @JvmField val callback: (Long) -> Unit,
    @JvmField val state: FocusRequester,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.invokeComposable(0) {
        // onDismiss serves the outer box and also counts toward rebuilding the list handler below.
        val onDismiss = scope
        // The scrim takes clicks, not the focus: the remote's Back on a row would move the focus out to it (Compose's Exit) and not close the picker.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.8f)).focusProperties { canFocus = false }.clickable(onClick = onDismiss), contentAlignment = Alignment.Center) {
            // The key filter is the constant KeyEventFilter.PRIMARY.
            val panel = Modifier.size(360.dp, 520.dp).background(AppColors.Panel, RoundedCornerShape(12.dp)).padding(24.dp)
                .onKeyEvent(KeyEventFilter.PRIMARY)
            Column(panel, horizontalAlignment = Alignment.Start) {
                Text(stringResource(2131755929), color = Color.White, style = MaterialTheme.typography.titleLarge)
                val channel = subject
                val canonicalName = channel.canonicalName
                // When the canonical name is blank, the plain name is shown.
                val displayName = if (canonicalName.isBlank()) channel.name else canonicalName
                Text(displayName, Modifier.padding(top = 6.dp, bottom = 16.dp), color = AppColors.Accent, style = MaterialTheme.typography.bodyMedium)
                // Selected variant, else the first one; with no variants at all selectedId stays null.
                val variant = channel.variants.firstOrNull { it.rawChannelId == channel.selectedVariantId }
                val selectedId: Long? = variant?.rawChannelId ?: channel.variants.firstOrNull()?.rawChannelId
                // The handler is rebuilt if items, channel, onSelect, onDismiss, selectedId or
                // focusRequester changed.
                val content = remember(items, channel, callback, onDismiss, selectedId, state) {
                    ChannelVariantRows(items, channel, callback, onDismiss, selectedId, state)
                }
                @Suppress("UNCHECKED_CAST")
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp), content = content as LazyListScope.() -> Unit)
            }
        }
    }
}
