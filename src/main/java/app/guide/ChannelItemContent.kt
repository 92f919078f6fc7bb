/*
 * Renders one channel row of the guide as a logo, a two-line text column and an optional pill
 * badge, laid out in a Row inside a BoxScope. The caller supplies focus and the current program as
 * Compose state. Reading their values here makes the row recompose when they change. Focus
 * switches the name line to a scrolling marquee with the heading colour. The badge appears only
 * for a selected or live channel.
 */
package app.guide

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.chip.ContentSection.ChannelLogo
import app.brarevel.R
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors

/**
 * The row only reads isFocused and never writes it. Its font sizes come from the theme, while
 * logoSize and verticalPadding let the caller set the row height.
 */
@Composable
private fun BoxScope.ChannelItem(
    verticalPadding: Dp,
    channel: Channel,
    logoSize: Dp,
    isSelected: Boolean,
    isLive: Boolean,
    isFocused: MutableState<Boolean>,
    currentProgram: State<Program?>,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 7.dp, vertical = verticalPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The logo is a fixed logoSize square with 6dp rounded corners, so every row lines up no
        // matter what image the URL returns.
        ChannelLogo(
            channel.name,
            channel.logoUrl,
            Modifier.width(logoSize).height(logoSize),
            RoundedCornerShape(6.dp),
        )

        // A weight of 1f gives the text column all the width left after the logo and badge. Long
        // names then ellipsize or scroll instead of pushing the badge off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Only positive numbers are shown. For example, number 12 and name "News" give "12.
            // News", while 0 or a negative number gives just "News".
            val channelNumber = if (channel.number > 0) "${channel.number}. ${channel.name}" else channel.name
            Text(
                text = channelNumber,
                modifier = if (isFocused.value) {
                    // The marquee runs only while the row is focused, starting after 900 ms and
                    // pausing 1200 ms between passes. Unfocused rows keep the static ellipsis.
                    Modifier.basicMarquee(repeatDelayMillis = 1200, initialDelayMillis = 900)
                } else {
                    Modifier
                },
                color = if (isFocused.value) AppColors.Heading else AppColors.TextPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )
            // A null current program falls back to the localized no-program string, so the second
            // line never appears empty.
            Text(
                text = currentProgram.value?.title ?: stringResource(R.string.no_program_title),
                color = AppColors.TextSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall,
            )
        }

        // Badge shown for the selected or live channel
        if (isSelected || isLive) {
            Box(
                modifier = Modifier
                    .background(AppColors.Accent.copy(alpha = 0.16f), CircleShape)
                    .padding(horizontal = 5.dp, vertical = 1.dp),
                contentAlignment = Alignment.Center,
            ) {
                // When a channel is both live and selected, the live text is shown.
                Text(
                    text = if (isLive) {
                        stringResource(R.string.live_badge)
                    } else {
                        stringResource(R.string.selected_badge)
                    },
                    color = AppColors.Accent,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
