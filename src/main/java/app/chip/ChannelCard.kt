/*
 * Draws the content of one channel tile inside a focusable card's box. The caller passes the box
 * scope and whether the card is focused, and the constructor carries the channel and its display
 * flags. Unless the change bits allow a skip, it stacks its layers in drawing order: the logo, a
 * bottom gradient, a text column with the name, the current program and a progress bar, then a row
 * of badges at the top end. A placeholder card leaves out the logo, the program and the badges,
 * shows a fixed string as its name and centres a label badge over the whole tile.
 */
package app.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors
import browse2.LabelBadge

/**
 * All fields are vals that are read on each composition. currentTime is a State, so reading its
 * value below makes this content recompose when the clock changes.
 */
class ChannelCard(
    val isPlaceholder: Boolean,
    val channel: Channel,
    val logoShape: Shape,
    val currentTime: State<Long>,
    val isNew: Boolean,
    val isLive: Boolean,
    val hasReminder: Boolean
) : Function4<BoxScope, Boolean, Composer, Int, Unit> {
    override fun invoke(
        p1: BoxScope,
        p2: Boolean,
        p3: Composer,
        p4: Int
    ) {
        val `$this$FocusableCard` = p1
        val focused = p2
        val `$composer` = p3
        val `$changed` = p4
        // $dirty starts from the caller's change bits and gains bits for each parameter whose
        // state the caller left unknown.
        var `$dirty` = `$changed`
        // When bits 1–2 are both clear, the caller did not report the scope, so the composer is
        // asked: 4 marks it changed and 2 marks it the same.
        if (`$changed` and 6 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(`$this$FocusableCard`)) 4 else 2
        }
        // The focus flag is handled the same way in bits 4–5: 32 if it changed, 16 if it is the
        // same.
        if (`$changed` and 0x30 == 0) {
            `$dirty` = `$dirty` or if (`$composer`.changed(focused)) 32 else 16
        }
        // Mask 147 keeps bit 0 and the 'same' bits of three slots, and the body is skipped only
        // when the result is exactly 146 and the composer is skipping. Example: caller bits 128
        // with both parameters unchanged give 128|2|16 = 146, so the body is skipped; caller bits
        // 0 give 18, so it still runs.
        if (`$dirty` and 147 != 146 || !`$composer`.skipping) {
            // Every layer is emitted inside one group keyed 0 and within the box scope, so align()
            // below positions each child in the card's box.
            `$composer`.invokeComposable(0) {
                with(`$this$FocusableCard`) {
            // The logo fills the whole card and is drawn first, so everything after it paints on
            // top.
            if (!isPlaceholder) {
                ContentSection.ChannelLogo(
                    channel.name,
                    channel.logoUrl,
                    Modifier.fillMaxSize(),
                    logoShape,
                    textStyle = MaterialTheme.typography.titleMedium,
                    textColor = AppColors.TextSecondary,
                )
            }
            // The plain Modifier is reused as the start of each child's chain, while align comes
            // from the BoxScope receiver.
            val modifier = Modifier
            // Darkening gradient behind the text column
            // Two stops for the vertical gradient, transparent then the scrim; the gradient fills
            // the lower 55% of the card at full width.
            Box(modifier.align(Alignment.BottomCenter).fillMaxWidth().fillMaxHeight(0.55f)
                .background(Brush.verticalGradient(listOf(Color.Transparent, AppColors.Scrim))))
            // The 2-unit value serves as the column gap, the progress bar height and each badge's
            // vertical padding.
            val spacing = 2f
            Column(modifier.align(Alignment.BottomStart).fillMaxWidth().padding(horizontal = 10.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
            // A placeholder card shows a fixed string resource instead of the channel name.
            val name: String?
            if (isPlaceholder) {
                name = stringResource(2131755090)
            } else {
                name = channel.name
            }
            // Focus only changes the colour of the name; a long name is cut to one line with an
            // ellipsis.
            Text(name, color = if (focused) AppColors.TextPrimary else AppColors.TextSecondary,
                style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            if (!isPlaceholder) {
                // The title and the progress bar appear only when the channel has a current
                // program; a null title shows as empty text.
                val program: Program? = channel.currentProgram
                if (program != null) {
                    val title: String? = program.title
                    Text(title ?: "", color = AppColors.TextTertiary, style = MaterialTheme.typography.labelMedium,
                        maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // Fraction of the current program that has already aired
                    val duration: Long = program.endTime - program.startTime
                    val elapsed: Long =
                        (currentTime.value as Number).toLong() - program.startTime
                    // A zero or negative duration gives 0 instead of dividing by it. Example:
                    // start 1000, end 5000 and current time 2000 give 1000 / 4000 = 0.25.
                    val progress: Float =
                        if (duration > 0L) elapsed.toFloat() / duration else 0.0f
                    // The bar spans the column width, is as tall as the column gap and has 1-unit
                    // rounded ends.
                    LinearProgressIndicator({ progress }, modifier.fillMaxWidth().height(spacing.dp).clip(RoundedCornerShape(1.dp)),
                        color = AppColors.Accent, trackColor = AppColors.ProgressTrack)
                }
            }
            }
            // Badges sit in a row 4 units apart, aligned top end and inset 6 units. Each
            // optional badge opens its own group even when it is absent.
            if (!isPlaceholder) {
                // The 6-unit value is both the row inset and each badge's horizontal padding; the
                // 4-unit value is both the gap between badges and their corner radius.
                val badgePadding = 6f
                val badgeSpacing = 4f
                Row(modifier.align(Alignment.TopEnd).padding(badgePadding.dp), Arrangement.spacedBy(badgeSpacing.dp),
                    Alignment.CenterVertically) {
                // Favourites get a 14-unit star as the first item in the row.
                if (channel.isFavorite) {
                    Icon(Icons.Filled.Star, null, modifier.size(14.dp), AppColors.Highlight)
                }
                // This badge is shown when the channel has at least one recorded error.
                if (channel.errorCount > 0) {
                    LabelBadge(stringResource(2131755073), backgroundColor = AppColors.Live,
                        cornerRadius = badgeSpacing.dp, horizontalPadding = badgePadding.dp, verticalPadding = spacing.dp)
                }
                if (isNew) {
                    LabelBadge(stringResource(2131755072), backgroundColor = AppColors.Accent,
                        cornerRadius = badgeSpacing.dp, horizontalPadding = badgePadding.dp, verticalPadding = spacing.dp)
                }
                // The live and reminder badges exclude each other, and live wins when both flags
                // are set.
                if (isLive) {
                    LabelBadge(stringResource(2131755077), backgroundColor = AppColors.Live,
                        cornerRadius = badgeSpacing.dp, horizontalPadding = badgePadding.dp, verticalPadding = spacing.dp)
                } else if (hasReminder) {
                    LabelBadge(stringResource(2131755079), backgroundColor = AppColors.Highlight,
                        cornerRadius = badgeSpacing.dp, horizontalPadding = badgePadding.dp, verticalPadding = spacing.dp)
                }
                // This badge is drawn on every non-placeholder card, whatever the flags are.
                LabelBadge(stringResource(2131755088), backgroundColor = AppColors.Live,
                    cornerRadius = badgeSpacing.dp, horizontalPadding = badgePadding.dp, verticalPadding = spacing.dp)
                }
            }
            // The placeholder label is drawn last, centred over the whole card on top of the
            // gradient and the name.
            if (isPlaceholder) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LabelBadge(stringResource(2131755587), backgroundColor = AppColors.ProgressTrack,
                        cornerRadius = 4.dp, horizontalPadding = 6.dp, verticalPadding = spacing.dp)
                }
            }
                }
            }
        } else {
            // Nothing reported changed and the composer is skipping, so it jumps past this group
            // and keeps what was drawn before.
            `$composer`.skipToGroupEnd()
        }
    }
}
