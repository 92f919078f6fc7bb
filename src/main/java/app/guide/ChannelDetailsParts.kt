package app.guide

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import app.brarevel.ui.theme.LocalAppTypography
import app.brarevel.ui.theme.selectableSurfaceColors

/** The indeterminate bar of [ChannelDetails] while the guide channels load or a choice saves. */
@Composable
fun ExoProgressIndicator(modifier: Modifier, trackColor: Color, progressColor: Color) {
    LinearProgressIndicator(modifier = modifier, color = progressColor, trackColor = trackColor)
}

/**
 * A row of [ChannelDetails]' guide channel list: [primary] (left out while blank) above [secondary] and [quaternary],
 * [height] dp high; a click runs [onClick]. No cover is drawn ([showCover] false at its call).
 */
@Composable
fun ListHighlightRow(
    primary: String,
    secondary: String,
    quaternary: String?,
    coverUrl: String?,
    height: Int,
    showCover: Boolean,
    onClick: () -> Unit,
) {
    val typography = LocalAppTypography.current
    Surface(onClick = onClick, modifier = Modifier.fillMaxWidth().height(height.dp), colors = selectableSurfaceColors(false)) {
        Column(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
            if (primary.isNotBlank()) Text(primary, style = typography.labelSmall, color = AppColors.Accent, maxLines = 1)
            Text(secondary, style = typography.bodyLarge, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (quaternary != null) Text(quaternary, style = typography.bodySmall, color = AppColors.TextSecondary, maxLines = 1)
        }
    }
}

/** How a channel's guide was matched ([app.brarevel.domain.model.ChannelEpgMapping.matchType]), as [ChannelDetails] labels it. */
object EpgMatcher {
    enum class Quality(val label: String) { MANUAL("MANUAL"), EPG_ID("EPG_ID"), NONE("") }

    /** The quality of [matchType]; a guide channel not matched yet ([matchType] null) has none. */
    fun detectQuality(matchType: String?): Quality = Quality.entries.firstOrNull { it.name == matchType } ?: Quality.NONE
}
