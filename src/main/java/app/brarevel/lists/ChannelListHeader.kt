package app.brarevel.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors

/**
 * The first item of the player's channel panel (app.brarevel.ui3.ChannelListContent): the panel's [title] (the
 * open category) with the number of its [channels] and a button that closes the panel: it tells the panel of the
 * interaction ([onDismiss]) and goes back from the channels ([onBack]).
 */
class ChannelListHeader(
    val channels: List<*>,
    val title: String?,
    val onDismiss: () -> Unit,
    val onBack: () -> Unit,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(title.orEmpty(), Modifier.weight(1f), color = AppColors.TextPrimary, style = MaterialTheme.typography.titleMedium, maxLines = 1)
            Text(channels.size.toString(), color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
            Button(onClick = { onDismiss(); onBack() }) { Text("\u2715") }
        }
    }
}
