/*
 * Draws one category entry as a Compose row. A column shows the category name, in the accent
 * colour when selected, above either a loading line or a channel-count line. When the entry is
 * selected, an all-channels label sits beside the column. The object is a three-argument function
 * whose second and third arguments are the Composer and the changed bitmask. When shouldExecute
 * returns false, the composer skips to the end of the group instead of emitting content.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Category
import app.brarevel.playback2.shouldExecute
import theme.ColorTokens

class CategoryCard(
    val category: Category,
    val isSelected: Boolean,
    val isLoading: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer and p2 a Number, or the casts throw.
        val `$composer` = p1 as Composer
        val `$changed` = (p2 as Number).toInt()

        // The second argument is false only when bit 0x10 is set and bit 0x01 clear: $changed 16
        // gives 16 and 0x11 = 16, giving false, while 17 gives 17, giving true.
        if (`$composer`.shouldExecute(
                `$changed` and 1,
                `$changed` and 0x11 != 16,
            )
        ) {
            val modifier = Modifier
            // The row fills the width with 16 dp horizontal and 14 dp vertical padding; the bare
            // modifier is reused for the inner column, which gets no padding of its own.
            val rowModifier = modifier.fillMaxWidth(1.0f).padding(16.dp, 14.dp)
            `$composer`.invokeComposable(0) {
                val typography = MaterialTheme.typography
                Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
                    Column(modifier, Arrangement.spacedBy(4.dp), Alignment.Start) {
                        val name = category.name

                        Text(name, color = if (isSelected) ColorTokens.accent else ColorTokens.textPrimary, style = typography.titleMedium)

                        // Loading wins: while isLoading is true, no channel count is shown even
                        // when it is positive.
                        if (isLoading) {
                            val loadingText = stringResource(R.string.category_loading_detail)

                            Text(loadingText, color = ColorTokens.textSecondary, style = typography.bodySmall)
                        } else {
                            val channelCount = category.count

                            // A count of zero or below shows no line.
                            if (channelCount > 0) {
                                // A count of 3 reads "3 channels"; the suffix is fixed text rather
                                // than a string resource.
                                val channelLabel = "${category.count} channels"

                                Text(channelLabel, color = ColorTokens.textSecondary, style = typography.bodySmall)
                            }
                        }
                    }

                    // The column is closed, so the all-channels label sits in the row beside it rather than
                    // beneath the name.
                    if (isSelected) {
                        val allChannelsLabel = stringResource(R.string.all_channels)

                        Text(allChannelsLabel, color = ColorTokens.accent, style = typography.labelLarge)
                    }
                }
            }
        } else {
            // Skipping leaves what this group composed before in place.
            `$composer`.skipToGroupEnd()
        }

        return Unit
    }
}
