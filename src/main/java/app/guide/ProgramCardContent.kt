/*
 * Draws a guide programme cell as a Compose content lambda on BoxScope: a vertically centred
 * column with a one-line title and, unless subtitleHidden, a one-line time range. The width and
 * height values serve as horizontal and vertical padding in dp, not as the cell's size. The text
 * colours come from the shared isFocused flag first and from isLive second.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors

/** A programme's cell in the guide (GuideComponents.renderChannelCell): its title, and below it [startLabel] - [endLabel]. */
internal class ProgramCardContent(
    private val width: Float,
    private val height: Float,
    private val program: Program,
    private val isLive: Boolean,
    private val titleStyle: TextStyle,
    private val subtitleHidden: Boolean,
    private val startLabel: String,
    private val endLabel: String,
    private val subtitleStyle: TextStyle,
    private val isFocused: MutableState<Boolean>,
) : (BoxScope, Composer, Int) -> Unit {

    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // The body runs unless (changed and 17) equals 16 while the composer is skipping. For
        // example, with changed = 16 and skipping true, the body is skipped through
        // skipToGroupEnd; with changed = 17, it always runs.
        if ((changed and 17) != 16 || !composer.skipping) composer.invokeComposable(0) {
            // The column holding the title and the optional subtitle.
            Column(Modifier.padding(horizontal = width.dp, vertical = height.dp).then(Modifier.fillMaxSize()), Arrangement.Center, Alignment.Start) {
            // Focus wins over live state, so a focused live programme shows in Heading rather than
            // Accent. Long titles are cut to one line with an ellipsis.
            Text(
                program.title,
                color = if (isFocused.value) AppColors.Heading else if (isLive) AppColors.Accent else AppColors.TextPrimary,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = titleStyle,
            )

            if (!subtitleHidden) {
                Text(
                    "${startLabel} - ${endLabel}",
                    color = if (isFocused.value) AppColors.TextPrimary else AppColors.TextSecondary,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = subtitleStyle,
                )
            }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
