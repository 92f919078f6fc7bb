/*
 * Draws the details panel for one program: the title, a channel and time line, an optional
 * subtitle, a progress bar while the program is on air, an expandable description and a column of
 * action buttons. ProgramDetailsDialogContent only frames ProgramDetailsContent in a sized panel
 * and passes every argument through. The caller owns showDescription, and the toggle button flips
 * it, which redraws both the description and the toggle label. The nullable callbacks decide which
 * buttons appear. leftAction, primaryAction and secondaryAction call closeAction after running,
 * while logo, posterIcon and imageContent do not.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors
import app.ui.AppButton
import java.text.DateFormat
import java.util.Date

/**
 * Frames ProgramDetailsContent in a fixed 420 by 640 dp panel with rounded corners and the panel
 * color, passing every argument through unchanged.
 */
@Composable
fun ProgramDetailsDialogContent(
    program: Program,
    subtitle: String,
    currentTime: Long,
    channel: Channel,
    timeFormat: DateFormat,
    showDescription: MutableState<Boolean>,
    logo: () -> Unit,
    contentPadding: FocusRequester,
    posterIcon: (() -> Unit)?,
    imageUrl: String?,
    imageContent: (() -> Unit)?,
    leftAction: (() -> Unit)?,
    closeAction: () -> Unit,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?
) {
    Surface(
        modifier = Modifier.size(420.dp, 640.dp),
        shape = RoundedCornerShape(20.dp),
        colors = SurfaceDefaults.colors(containerColor = AppColors.Panel)
    ) {
        ProgramDetailsContent(
            program = program,
            subtitle = subtitle,
            currentTime = currentTime,
            channel = channel,
            timeFormat = timeFormat,
            showDescription = showDescription,
            logo = logo,
            contentPadding = contentPadding,
            posterIcon = posterIcon,
            imageUrl = imageUrl,
            imageContent = imageContent,
            leftAction = leftAction,
            closeAction = closeAction,
            primaryAction = primaryAction,
            secondaryAction = secondaryAction
        )
    }
}

/**
 * Lays out the details top to bottom. Which optional rows and buttons appear depends only on
 * subtitle, currentTime, showDescription and the nullable callbacks.
 */
@Composable
fun ProgramDetailsContent(
    program: Program,
    subtitle: String,
    currentTime: Long,
    channel: Channel,
    timeFormat: DateFormat,
    showDescription: MutableState<Boolean>,
    logo: () -> Unit,
    contentPadding: FocusRequester,
    posterIcon: (() -> Unit)?,
    imageUrl: String?,
    imageContent: (() -> Unit)?,
    leftAction: (() -> Unit)?,
    closeAction: () -> Unit,
    primaryAction: (() -> Unit)?,
    secondaryAction: (() -> Unit)?
) {
    // Vertical scrolling keeps the lower buttons reachable when the description and the optional
    // buttons are taller than the space given, such as the fixed dialog panel.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        Text(
            text = program.title,
            color = AppColors.TextPrimary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.headlineSmall
        )
        // Builds the channel and time line. For example, number 5, name News and times 10:00 and
        // 11:00 give "5. News  |  10:00 - 11:00".
        val builder = StringBuilder()
        // A channel number of zero or below is treated as absent, so the line then starts directly
        // with the name.
        if (channel.number > 0) {
            builder.append(channel.number).append(". ")
        }
        builder.append(channel.name).append("  |  ")
        val line = builder
            .append(timeFormat.format(Date(program.startTime)))
            .append(" - ")
            .append(timeFormat.format(Date(program.endTime)))
            .toString()
        Text(
            text = line,
            color = AppColors.TextSecondary,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium
        )
        // The subtitle row is left out entirely when the subtitle is empty or only whitespace.
        if (subtitle.isNotBlank()) {
            Text(
                text = subtitle,
                color = AppColors.Accent,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // With start 1000 and end 2000, a current time of 1000 or 1500 shows the bar, while 2000
        // hides it because the end is exclusive.
        val startTime = program.startTime
        val endTime = program.endTime
        // Progress is only shown while the program is on air
        if (currentTime < endTime && startTime <= currentTime) {
            // The cast only checks that ProgramProgress is a zero-argument function. Its Float
            // result is not checked here.
            @Suppress("UNCHECKED_CAST")
            LinearProgressIndicator(
                progress = ProgramProgress(currentTime, program, 1) as () -> Float,
                modifier = Modifier.fillMaxWidth().height(4.dp),
                color = AppColors.Accent,
                trackColor = AppColors.Card
            )
        }
        // Reading the caller-owned flag here makes this block recompose whenever the toggle button
        // flips it.
        if (showDescription.value) {
            val description = program.description
            // A blank description falls back to a fixed string resource instead of empty text, and
            // at most six lines are shown before an ellipsis.
            Text(
                text = if (description.isBlank()) stringResource(2131755350) else description,
                color = AppColors.TextPrimary,
                maxLines = 6,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // Every button fills the width and keeps its size when focused. The first button and the
        // last two always appear, and the rest appear only when their callback is given.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // The focus requester is attached only to this first button, so the caller can move
            // focus here once it is composed.
            AppButton(
                onClick = logo,
                modifier = Modifier.fillMaxWidth().focusRequester(contentPadding),
                scale = ButtonDefaults.scale(focusedScale = 1.0f),
                content = ProgramDetailsLabels.logo
            )
            // Only posterIcon gets the accent-colored button, and clicking it does not close the
            // panel.
            if (posterIcon != null) {
                AppButton(
                    onClick = posterIcon,
                    modifier = Modifier.fillMaxWidth(),
                    scale = ButtonDefaults.scale(focusedScale = 1.0f),
                    colors = ButtonDefaults.colors(
                        containerColor = AppColors.Accent,
                        contentColor = Color.White
                    ),
                    content = ProgramDetailsLabels.posterIcon
                )
            }
            // This button needs both imageUrl and imageContent. The URL text itself is the label,
            // and clicking runs imageContent without closing.
            if (imageUrl != null && imageContent != null) {
                AppButton(
                    onClick = imageContent,
                    modifier = Modifier.fillMaxWidth(),
                    scale = ButtonDefaults.scale(focusedScale = 1.0f),
                    colors = ButtonDefaults.colors(
                        containerColor = AppColors.Card,
                        contentColor = AppColors.TextPrimary
                    )
                ) {
                    Text(text = imageUrl)
                }
            }
            // The action runs first and closeAction second, so the panel is dismissed after the
            // action has been started.
            if (leftAction != null) {
                AppButton(
                    onClick = {
                        leftAction()
                        closeAction()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    scale = ButtonDefaults.scale(focusedScale = 1.0f),
                    colors = ButtonDefaults.colors(
                        containerColor = AppColors.Highlight,
                        contentColor = Color.White
                    ),
                    content = ProgramDetailsLabels.leftAction
                )
            }
            // This button follows the same run-then-close order as the left action, with neutral
            // card colors.
            if (primaryAction != null) {
                AppButton(
                    onClick = {
                        primaryAction()
                        closeAction()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    scale = ButtonDefaults.scale(focusedScale = 1.0f),
                    colors = ButtonDefaults.colors(
                        containerColor = AppColors.Card,
                        contentColor = AppColors.TextPrimary
                    ),
                    content = ProgramDetailsLabels.primaryAction
                )
            }
            // This button also runs its action and then closes, with the same card colors as the
            // primary action.
            if (secondaryAction != null) {
                AppButton(
                    onClick = {
                        secondaryAction()
                        closeAction()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    scale = ButtonDefaults.scale(focusedScale = 1.0f),
                    colors = ButtonDefaults.colors(
                        containerColor = AppColors.Card,
                        contentColor = AppColors.TextPrimary
                    ),
                    content = ProgramDetailsLabels.secondaryAction
                )
            }
            // Flips the shared flag. The label below reads the same state, so it changes together
            // with the description.
            AppButton(
                onClick = { showDescription.value = !showDescription.value },
                modifier = Modifier.fillMaxWidth(),
                scale = ButtonDefaults.scale(focusedScale = 1.0f),
                colors = ButtonDefaults.colors(
                    containerColor = AppColors.Card,
                    contentColor = AppColors.TextPrimary
                )
            ) {
                ProgramDetailsLabels.DescriptionToggle(showDescription)
            }
            // The close button calls closeAction directly, with no other action, on a transparent
            // background.
            AppButton(
                onClick = closeAction,
                modifier = Modifier.fillMaxWidth(),
                scale = ButtonDefaults.scale(focusedScale = 1.0f),
                colors = ButtonDefaults.colors(
                    containerColor = Color.Transparent,
                    contentColor = AppColors.TextPrimary
                ),
                content = ProgramDetailsLabels.close
            )
        }
    }
}
