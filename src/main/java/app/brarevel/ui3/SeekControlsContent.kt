/*
 * Lays out a row of three transport buttons inside a surface: rewind, play or pause, and forward.
 * Each button sends focus upward to upFocusRequester, and only the centre button registers
 * centerFocusRequester, so callers can move focus straight to it. Clicks go directly to the three
 * callbacks. The centre glyph follows isPlaying, but the click action does not change with it.
 */
package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import androidx.tv.material3.Button as TvButton
import app.brarevel.R
import app.brarevel.compose.invokeComposable

class SeekControlsContent(
    val onRewindClick: () -> Unit,
    val upFocusRequester: FocusRequester,
    val centerFocusRequester: FocusRequester,
    val onCenterClick: () -> Unit,
    val onForwardClick: () -> Unit,
    val isPlaying: Boolean,
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(surfaceScope: BoxScope, composer: Composer, changed: Int) = composer.invokeComposable(0) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlayerOverlays.PlaybackActionButton(
                title = "\u23ea",
                subtitle = stringResource(R.string.rewind),
                onClick = onRewindClick,
                modifier = Modifier.focusProperties { up = upFocusRequester },
            )
            TvButton(
                onClick = onCenterClick,
                modifier = Modifier
                    .size(62.dp)
                    .focusRequester(centerFocusRequester)
                    .focusProperties { up = upFocusRequester },
                shape = ButtonDefaults.shape(shape = CircleShape),
                colors = ButtonDefaults.colors(
                    containerColor = AppColors.Accent.copy(alpha = 0.84f),
                    focusedContainerColor = AppColors.Accent,
                ),
            ) {
                // Shows "II" while playing and a play triangle otherwise, and onCenterClick alone
                // decides what a press does.
                Text(text = if (isPlaying) "II" else "\u25b6")
            }
            PlayerOverlays.PlaybackActionButton(
                title = "\u23e9",
                subtitle = stringResource(R.string.forward),
                onClick = onForwardClick,
                modifier = Modifier.focusProperties { up = upFocusRequester },
            )
        }
    }
}
