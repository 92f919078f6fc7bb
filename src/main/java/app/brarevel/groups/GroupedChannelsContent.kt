package app.brarevel.groups

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors

/**
 * The group section of the player's channel panel (app.brarevel.ui3.ChannelListContent): each of [groups] (a
 * category) under its name with its channels from [groupChannels] (by category id); a channel picked goes to
 * [onChannelClick], then [onPicked]. [onFocus] is the panel's interaction callback.
 */
class GroupedChannelsContent(
    val groups: Collection<*>,
    val onFocus: () -> Unit,
    val onChannelClick: (Any?) -> Any?,
    val onPicked: () -> Unit,
    val groupChannels: Map<*, *>,
    val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (group in groups) {
                val category = group as Category
                Text(category.name, Modifier.padding(horizontal = 8.dp), color = AppColors.TextSecondary, style = MaterialTheme.typography.labelMedium)
                for (item in groupChannels[category.id] as? List<*> ?: emptyList<Any>()) {
                    val channel = item as Channel
                    Button(onClick = { onFocus(); onChannelClick(channel); onPicked() }, modifier = Modifier.fillMaxWidth()) { Text(channel.name, maxLines = 1) }
                }
            }
        }
    }
}
