package app.brarevel.ui4

import android.content.Context
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import app.brarevel.ui.theme.AppColors

// What the first commit's CredentialsFormContent names and no file holds, written from its use: the form's colours
// (the app's palette: its text, error and accent colours), its fields' colours and its help link's click.

internal val TextHigh = AppColors.TextPrimary
internal val TextMedium = AppColors.TextSecondary
internal val ErrorRed = AppColors.Error
internal val PrimaryHot = AppColors.Accent
internal val AccentColor = AppColors.Accent

/** The colours of the form's text fields: the welcome form's (its surface, outline and accent). */
@Composable
internal fun setupTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = AppColors.TextPrimary,
    unfocusedTextColor = AppColors.TextPrimary,
    focusedBorderColor = AppColors.Accent,
    cursorColor = AppColors.Accent,
    focusedContainerColor = AppColors.Surface,
    unfocusedContainerColor = AppColors.Surface,
    unfocusedBorderColor = AppColors.Outline,
)

/**
 * The help link's click ("Where do I find these details?"). What it opens is in no file (as the welcome's "Need
 * help?", whose click is lost too), so it opens nothing.
 */
@Suppress("UNUSED_PARAMETER")
internal fun openSetupHelp(context: Context) = Unit
