package app.brarevel.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors.TextPrimary as LabelColor
import app.brarevel.ui.theme.AppColors.TextSecondary as DetailColor

/**
 * A live shortcut's card: case 0 of the R8-merged [DashboardItemContent], moved unchanged (its inlined column and
 * row nodes drawn as Column and Row, its Compose calls by their names): a dot in [color], the shortcut's label on
 * one line and its detail on two. [TitledCardRow] draws it in each shortcut's card.
 */
class LiveShortcutContent(@JvmField val content: Any, @JvmField val color: Long) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if ((changed and 0x11) != 16 || !composer.skipping) {
            val modifier = Modifier
            val horizontalPadding = 12f
            val spacing = 10f
            composer.invokeComposable(0) {
                Column(Modifier.fillMaxSize().padding(horizontalPadding.dp, spacing.dp)) {
                    Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp), verticalAlignment = Alignment.CenterVertically) {
                        // Leading dot of horizontalPadding size with a 999 corner value, which rounds it into a full circle.
                        Box(modifier.size(horizontalPadding.dp).clip(RoundedCornerShape(999.dp)).background(Color(color.toULong()), RectangleShape))
                        val shortcut = content as DashboardLiveShortcut
                        // Label is capped at one line; the detail text below allows two.
                        Text(shortcut.label, color = LabelColor, overflow = TextOverflow.Ellipsis, maxLines = 1, style = MaterialTheme.typography.bodyLarge)
                    }
                    Text((content as DashboardLiveShortcut).detail, color = DetailColor, overflow = TextOverflow.Ellipsis, maxLines = 2,
                        style = MaterialTheme.typography.bodySmall)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
