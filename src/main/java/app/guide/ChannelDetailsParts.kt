package app.guide

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The indeterminate bar of [ChannelDetails] while the guide channels load or a choice saves. */
@Composable
fun ExoProgressIndicator(modifier: Modifier, trackColor: Color, progressColor: Color) {
    LinearProgressIndicator(modifier = modifier, color = progressColor, trackColor = trackColor)
}
