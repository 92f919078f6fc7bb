/*
 * Draws the options menu for one channel category inside a box, as a single centered column: a
 * light accent gradient behind it, the category name as title, a fixed subtitle, then one option
 * row for each action that was passed in, and a close button last. Each option row clears the
 * shared dialog flag before calling its action, so the dialog is already marked closed when the
 * action runs. The share and duplicate rows also call the hide action. The close button only calls
 * its own callback.
 */
package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.R
import app.brarevel.domain.model.Category
import app.brarevel.ui.theme.AppColors.Accent as AccentColor
import app.brarevel.ui.theme.AppColors.TextPrimary
import app.brarevel.ui.theme.AppColors.TextSecondary

/**
 * Menu options for a channel category.
 * Each option is shown only when its action is given; choosing one sets [dialogState] to false first.
 */
@Composable
fun BoxScope.CategoryOptionsContent(
    category: Category,
    onEditClick: (() -> Unit)?,
    onDeleteClick: (() -> Unit)?,
    isDefaultCategory: Boolean,
    onMoveClick: (() -> Unit)?,
    onShareClick: (() -> Unit)?,
    onHideClick: (() -> Unit)?,
    onPinClick: (() -> Unit)?,
    onArchiveClick: (() -> Unit)?,
    onDuplicateClick: (() -> Unit)?,
    onProtectedDeleteClick: (() -> Unit)?,
    onColorClick: (() -> Unit)?,
    onCloseClick: () -> Unit,
    dialogState: MutableState<Boolean>,
) {
    // The name is read once per composition and only used as the title text.
    val categoryName = category.name
    val typography = MaterialTheme.typography

    // The gradient fades from the accent color at 8% alpha to transparent from top to bottom. The
    // 12dp spacing applies between every child, including the title, the subtitle and the close
    // button.
    Column(
        modifier = Modifier
            .background(Brush.verticalGradient(listOf(AccentColor.copy(alpha = 0.08f), Color.Transparent)))
            .padding(vertical = 28.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = categoryName,
            color = TextPrimary,
            style = typography.titleLarge,
        )
        Text(
            text = stringResource(R.string.channel_dialog_edit_category),
            color = TextSecondary,
            style = typography.bodyMedium,
        )
        // The order of these checks is the order of rows on screen from top to bottom. Moving a
        // block moves its row in the menu.
        if (onEditClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(2131755163),
                onClick = {
                    dialogState.value = false
                    onEditClick()
                },
            )
        }
        // Only the label depends on isDefaultCategory. The same onDeleteClick runs in both cases.
        if (onDeleteClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(if (isDefaultCategory) 2131755165 else 2131755160),
                onClick = {
                    dialogState.value = false
                    onDeleteClick()
                },
            )
        }
        if (onMoveClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(2131755161),
                onClick = {
                    dialogState.value = false
                    onMoveClick()
                },
            )
        }
        // After the dialog flag is cleared, onHideClick runs first if it was given, and then
        // onShareClick. onHideClick never gets a row of its own, so passing it alone shows
        // nothing.
        if (onShareClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(2131755157),
                onClick = {
                    dialogState.value = false
                    onHideClick?.invoke()
                    onShareClick()
                },
            )
        }
        // This row is the plain pattern: clear the dialog flag, then run the callback.
        if (onPinClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(2131755158),
                onClick = {
                    dialogState.value = false
                    onPinClick()
                },
            )
        }
        // This row and the color row are the only ones passed isDestructive = true. Every other
        // row uses the default for that parameter.
        if (onArchiveClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(2131755155),
                onClick = {
                    dialogState.value = false
                    onArchiveClick()
                },
                isDestructive = true,
            )
        }
        // Like the share row, this row runs onHideClick before onDuplicateClick when both are
        // given.
        if (onDuplicateClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(2131755162),
                onClick = {
                    dialogState.value = false
                    onHideClick?.invoke()
                    onDuplicateClick()
                },
            )
        }
        if (onProtectedDeleteClick != null) {
            // Label depends on whether the user protected this category
            val protectedLabel = if (category.isUserProtected) {
                stringResource(2131755164)
            } else {
                stringResource(2131755159)
            }
            // Whichever label is shown, tapping the row always calls the same
            // onProtectedDeleteClick.
            ChannelOptionsDialogEdit(
                text = protectedLabel,
                onClick = {
                    dialogState.value = false
                    onProtectedDeleteClick()
                },
            )
        }
        // This row also passes isDestructive = true, so it gets the same flag as the archive row.
        if (onColorClick != null) {
            ChannelOptionsDialogEdit(
                text = stringResource(2131755156),
                onClick = {
                    dialogState.value = false
                    onColorClick()
                },
                isDestructive = true,
            )
        }
        // Unlike the option rows, this button never writes dialogState. Closing through it depends
        // on what the caller does in onCloseClick.
        Button(
            onClick = onCloseClick,
            modifier = Modifier.clickable(onClick = onCloseClick),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White.copy(alpha = 0.08f),
                contentColor = TextPrimary,
            ),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
