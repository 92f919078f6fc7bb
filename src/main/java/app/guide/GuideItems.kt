package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors

/** The guide's list item the first commit's guide tips (app/channel/ui/GuideTipItem, PremiumContent 7-16) call, in no file. */
object GuideItems {
    /** A full-width clickable row: the [icon] when there is one, then [text]; a click runs [onClick]. */
    @Composable
    fun item(icon: ImageVector?, text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        Surface(onClick = onClick, modifier = modifier.fillMaxWidth()) {
            Row(Modifier.padding(horizontal = 16.dp, vertical = 10.dp), Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                if (icon != null) Icon(icon, null)
                Text(text, color = AppColors.TextPrimary)
            }
        }
    }
}
