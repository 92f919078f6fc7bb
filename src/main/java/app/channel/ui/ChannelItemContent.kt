/*
 * Draws one channel entry inside a Box scope, with the layout picked by variant. Variant 0 is a
 * full-width row showing only the channel name. Any other variant is a centered column with a
 * round 54dp logo box above a name of at most two lines. Both branches emit content only when the
 * change flags or the composer ask for it; otherwise they skip to the group end and keep the
 * earlier output.
 */
package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Channel
import app.brarevel.ui.theme.AppColors as AppColorsKt
import app.brarevel.ui.theme.AppColors as ColorTokens
import app.chip.ContentSection.ChannelLogo

/**
 * Holds the variant and channel so that one class can serve as the composable content lambda for
 * either layout. The composer passes its change flags in changed.
 */
class ChannelItemContent(val variant: Int, val channel: Channel) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // Masked bits equal to 16 while the composer is skipping mean there is nothing to
                // redraw, so the else branch runs instead.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    // 14dp of horizontal padding and 8dp of vertical padding around a row that
                    // takes the whole width the parent offers.
                    val modifier = Modifier.fillMaxWidth(1.0f).padding(14.dp, 8.dp)
                    val verticalAlignment = Alignment.CenterVertically
                    composer.invokeComposable(0) { Row(modifier, Arrangement.Start, verticalAlignment) {
                    val name = channel.name
                    val style = MaterialTheme.typography.bodySmall
                    val textColor = AppColorsKt.TextPrimary
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // weight(1.0f, true) lets the name take all the row width left after other
                    // children, keeping 12dp clear at its end.
                    Text(name, Modifier.weight(1.0f, true).padding(end = 12f.dp), textColor, style = style)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val modifierCompanion = Modifier
                    val fillWidth = modifierCompanion.fillMaxWidth(1.0f)
                    val padding = 8f
                    val paddedModifier = fillWidth.padding(padding.dp, padding.dp)
                    composer.invokeComposable(0) { Column(paddedModifier, Arrangement.spacedBy(6f.dp), Alignment.CenterHorizontally) {
                    // Round logo box in front of the channel name
                    val logoSize = modifierCompanion.size(54f.dp)
                    // 999dp is more than half of the 54dp side, and RoundedCornerShape shrinks
                    // oversized corners to fit, so the clip becomes a full circle with a 27dp
                    // radius.
                    val cornerRadius = 999f
                    val logoModifier = logoSize.clip(RoundedCornerShape(cornerRadius.dp))
                    // The logo box is nested inside the column, above the name.
                    Box(logoModifier, Alignment.TopStart, false) {
                    val channel = this@ChannelItemContent.channel
                    val name = channel.name
                    val logoUrl = channel.logoUrl
                    val logoShape = RoundedCornerShape(cornerRadius.dp)
                    val logoBackground = ColorTokens.Card
                    // The same 8 used for the column padding insets the logo content by 8dp on
                    // every side.
                    val logoPadding = PaddingValues(padding.dp, padding.dp, padding.dp, padding.dp)
                    val localTypography = MaterialTheme.typography
                    val logoTextStyle = localTypography.labelLarge
                    val textColor = ColorTokens.TextSecondary
                    // ChannelLogo fills the whole clipped box and gets the name, logo URL, round
                    // shape, Card background and secondary text color.
                    ChannelLogo(name, logoUrl, Modifier.fillMaxSize(), logoShape, logoBackground, logoPadding, logoTextStyle, textColor)
                    }
                    // Caption sits 6dp below the logo because of spacedBy(6dp); names longer than
                    // two lines end in an ellipsis.
                    Text(channel.name, color = ColorTokens.TextSecondary, overflow = TextOverflow.Ellipsis, maxLines = 2,
                            style = MaterialTheme.typography.bodySmall)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
