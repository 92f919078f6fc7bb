/*
 * Renders a form for entering a category name, in two layers chosen by mode. Mode 0 draws a
 * rounded card Surface on the given Modifier and, inside it, invokes a copy of itself with mode 1.
 * Mode 1 draws the gradient-backed column of title, subtitle, name field, and cancel and confirm
 * buttons. The name lives in categoryState, and the text field writes back to it, while textState
 * gates the confirm button together with a non-blank name. The Done action and the two button
 * actions are objects stored in the composition and rebuilt only when the values they are keyed on
 * change.
 */
package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.compose.roundedShape

import input.StateSetter
import keyboard.KeyboardCallback
import app.brarevel.ui.theme.AppColors

/**
 * Both modes use the same seven values; mode only picks which branch of invoke runs.
 */
class CategoryScreenContent(
    @JvmField val modifierSource: FocusRequester,
    @JvmField val categoryState: MutableState<String>,
    @JvmField val scaffoldState: SoftwareKeyboardController?,
    @JvmField val onSubmit: (String) -> Unit,
    @JvmField val onTextChanged: () -> Unit,
    @JvmField val textState: MutableState<Boolean>,
    @JvmField val mode: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val unit = Unit
        // Any mode other than 0 takes the else branch and draws the form itself.
        when (mode) {
            // Mode 0 wraps the content of mode 1 in a card
            0 -> {
                val modifier = scope as Modifier
                val composer = composerArg as Composer
                var changed = changedArg as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(modifier)) 4 else 2
                }
                if ((changed and 0x13) != 18 || !composer.skipping) {
                    val cardShape = roundedShape(24f)
                    val cardColors = composer.invokeComposable(0) { SurfaceDefaults.colors(AppColors.Card) }
                    composer.invokeComposable(0) { Surface(
                        modifier,
                        shape = cardShape,
                        colors = cardColors,
                    ) {
                            // The inner instance gets mode 1 and a change flag of 0, so it makes
                            // its own recomposition decision. Its scope argument is the Surface
                            // content scope, which the else branch never reads.
                            CategoryScreenContent(
                                modifierSource,
                                categoryState,
                                scaffoldState,
                                onSubmit,
                                onTextChanged,
                                textState,
                                1
                            ).invoke(this, currentComposer, 0)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }

            else -> {
                val composer = composerArg as Composer
                val changed = changedArg as Int
                // Mode 1 has no scope to compare, so it only tests the mask 0x11 against 16. With
                // changedArg 0 the test yields 0, which differs from 16, and the form is composed.
                if ((changed and 0x11) != 16 || !composer.skipping) {
                    val base = Modifier
                    // The two entries run from the accent at 8 percent opacity at the top to
                    // transparent at the bottom. filterNotNull turns the array into the color list
                    // the vertical gradient takes.
                    val gradientColors = arrayOfNulls<Color>(2)
                    val accent = AppColors.Accent
                    val fadedAccent = accent.copy(alpha = 0.08f)
                    gradientColors[0] = fadedAccent
                    val transparent = Color.Transparent
                    gradientColors[1] = transparent
                    val backgroundModifier =
                        base.background(Brush.verticalGradient(gradientColors.filterNotNull())).padding(28.dp)
                    composer.invokeComposable(0) { Column(backgroundModifier, Arrangement.spacedBy(16.dp), Alignment.Start) {

                    // Title and subtitle come from string resources, drawn in the primary and
                    // secondary text colors.
                    val title = stringResource(2131755057)
                    val titleStyle = MaterialTheme.typography.headlineMedium
                    val textPrimary = AppColors.TextPrimary
                    Text(
                        title, color = textPrimary, style = titleStyle,
                    )
                    val subtitle = stringResource(2131755649)
                    val subtitleStyle = MaterialTheme.typography.bodyMedium
                    val textSecondary = AppColors.TextSecondary
                    Text(
                        subtitle, color = textSecondary, style = subtitleStyle,
                    )

                    val value = categoryState.value
                    // The caller's focus requester is attached to the field so the caller can move
                    // focus into it.
                    val fieldModifier = base.fillMaxWidth(1.0f).focusRequester(modifierSource)
                    val fieldColors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = textPrimary, unfocusedTextColor = textPrimary, focusedContainerColor = transparent, unfocusedContainerColor = transparent, cursorColor = accent, focusedBorderColor = accent,
                        unfocusedBorderColor = accent.copy(alpha = 0.55f), focusedLabelColor = accent, unfocusedLabelColor = textSecondary,
                    )
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                    // Remembered values are read from the composition in call order, so this slot,
                    // the value-change slot and the two button slots must keep their order across
                    // recompositions.
                    val submitChanged = composer.changed(categoryState) or composer.changed(scaffoldState) or composer.changed(onSubmit)
                    var doneAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    // A new Done callback is built on first composition, when the slot still holds
                    // Composer.Empty, or when any of its three keys changed. Otherwise the stored
                    // one is reused.
                    if (submitChanged || doneAction === empty) {
                        doneAction = KeyboardCallback(scaffoldState, onSubmit, categoryState, 14)
                        composer.updateRememberedValue(doneAction)
                    }
                    val keyboardActions = KeyboardActions(onDone = doneAction as KeyboardActionScope.() -> Unit)
                    val valueChanged = composer.changed(categoryState)
                    var onValueChange = composer.rememberedValue()
                    // This callback is keyed on categoryState alone, so it is rebuilt only when a
                    // different categoryState is passed in.
                    if (valueChanged || onValueChange === empty) {
                        onValueChange = StateSetter(categoryState, 21)
                        composer.updateRememberedValue(onValueChange)
                    }
                    OutlinedTextField(
                        value, onValueChange as (String) -> Unit, fieldModifier, label =
                        CategoryLambdas.nameLabel, keyboardOptions = keyboardOptions, keyboardActions = keyboardActions,
                        singleLine = true, colors = fieldColors,
                    )

                    val rowModifier = base.fillMaxWidth(1.0f)
                    Row(rowModifier, Arrangement.spacedBy(12.dp), Alignment.Top) {

                    // The cancel action is keyed on scaffoldState and onTextChanged only, although
                    // it also captures textState.
                    val cancelChanged = composer.changed(scaffoldState) or composer.changed(onTextChanged)
                    var cancelAction = composer.rememberedValue()
                    if (cancelChanged || cancelAction === empty) {
                        cancelAction = CancelAction(scaffoldState, onTextChanged, textState, 0)
                        composer.updateRememberedValue(cancelAction)
                    }
                    val onCancel = cancelAction as () -> Unit
                    val confirmChanged = composer.changed(categoryState) or composer.changed(scaffoldState) or composer.changed(onSubmit)
                    var confirmAction = composer.rememberedValue()
                    if (confirmChanged || confirmAction === empty) {
                        confirmAction = ConfirmAction(scaffoldState, onSubmit, categoryState, textState, 0)
                        composer.updateRememberedValue(confirmAction)
                    }
                    val onConfirm = confirmAction as () -> Unit
                    val cancelModifier = base.clickable(onClick = onCancel)
                    // black holds Color.White. It serves at 8 percent opacity as the cancel
                    // button's container and at full opacity as the confirm button's content
                    // color.
                    val black = Color.White
                    Button(
                        onCancel, cancelModifier,
                        colors = ButtonDefaults.colors(black.copy(alpha = 0.08f), textPrimary),
                        content = CategoryLambdas.cancelContent
                    )
                    // Confirming needs the flag set and a name that is not blank
                    val canConfirm = textState.value &&
                        categoryState.value.trim().toString().length > 0
                    // A name of three spaces trims to an empty string, so even with textState true
                    // the button is disabled, and its clickable modifier is disabled by the same
                    // test.
                    Button(
                        onConfirm,
                        base.clickable(
                            textState.value &&
                                categoryState.value.trim().toString().length > 0,
                            onClick = onConfirm
                        ),
                        enabled = canConfirm,
                        colors = ButtonDefaults.colors(accent, black),
                        content = CategoryLambdas.confirmContent
                    )
                    } } }
                } else {
                    // Skipping leaves the whole form, including its remembered callbacks, as last
                    // composed.
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
