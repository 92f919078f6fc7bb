package app.channel.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors

/**
 * The inside of a row of the hidden categories dialog, lost wholly: the name of the category (kind 5,
 * [HiddenItemsDialogs.CategoryRow]), padded. Its channel kind (0, [HiddenItemsDialogs.ChannelRow]) is the first
 * commit's [ChannelItemContent].
 */
class ChannelRowContent(val kind: Int, val item: Any?) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val name = (item as Category).name
        composer.invokeComposable(changed) { Text(name, Modifier.padding(horizontal = 16.dp, vertical = 12.dp), color = AppColors.TextPrimary) }
    }
}
