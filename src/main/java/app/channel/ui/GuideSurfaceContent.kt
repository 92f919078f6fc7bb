/*
 * Builds a card for entering one line of text, with cancel and submit buttons. Any kind other than
 * 0 draws the rounded Surface in the card colour. Inside it, that kind calls a new instance with
 * the same fields and kind 0, which lays out the gradient column, headings, text field and button
 * row. The typed text lives in titleState: it is read on every composition and written by a
 * remembered StateSetter. secondaryState and the trimmed text together decide whether submit is
 * enabled. Each callback sits in a remembered slot and is rebuilt only when the states, keyboard
 * controller or callbacks it captures change.
 */
package app.channel.ui

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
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
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.compose.roundedShape
import app.brarevel.ui.theme.AppColors
import input.StateSetter
import keyboard.KeyboardCallback

/**
 * Both kinds use the same fields, so the outer Surface pass can pass them unchanged to the inner
 * kind 0 pass. label may be null, and then no supporting text is shown.
 */
class GuideSurfaceContent(
    val focusRequester: FocusRequester,
    val titleState: MutableState<String>,
    val controller: SoftwareKeyboardController?,
    val onSubmit: (String) -> Unit,
    val label: String?,
    val secondaryState: MutableState<Boolean>,
    val onAction: () -> Unit,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val c3 = p3 as Int
                // The column is rebuilt unless the change bits masked with 17 equal 16 and the
                // composer can skip. p1 is not read in this kind.
                if ((c3 and 17) != 16 || !composer.skipping) {
                    val modifier = Modifier
                    val accent = AppColors.Accent
                    val transparent = Color.Transparent
                    val colors = arrayOf(
                        accent.copy(alpha = 0.08f),
                        transparent
                    )
                    // The vertical gradient runs from accent at 8% alpha at the top to fully
                    // transparent, painted behind 28 dp of padding.
                    val backgroundBrush = Brush.verticalGradient(colors.toList())
                    val background = modifier.background(backgroundBrush).padding(28.dp)
                    composer.invokeComposable(0) { Column(background, Arrangement.spacedBy(16.dp), Alignment.Start) {
                    val eyebrow = stringResource(2131755161)
                    val eyebrowStyle = MaterialTheme.typography.headlineMedium
                    val textColor = AppColors.TextPrimary
                    Text(
                        eyebrow, color = textColor, style = eyebrowStyle,
                    )
                    val title = stringResource(2131755649)
                    val titleStyle = MaterialTheme.typography.bodyMedium
                    val titleColor = AppColors.TextSecondary
                    Text(
                        title, color = titleColor, style = titleStyle,
                    )
                    val textState = titleState
                    val value = textState.value
                    // The field takes the full width and is attached to focusRequester, so whoever
                    // holds that requester can move focus into the field.
                    val focusRoot = modifier.fillMaxWidth(1.0f).focusRequester(focusRequester)
                    // Text uses the same primary colour whether the field is focused or not. The
                    // border drops to 55% accent alpha when the field loses focus.
                    val fieldColors = OutlinedTextFieldDefaults.colors(
                        textColor,
                        textColor,
                        focusedContainerColor = transparent,
                        unfocusedContainerColor = transparent,
                        cursorColor = accent,
                        focusedBorderColor = accent,
                        unfocusedBorderColor = accent.copy(alpha = 0.55f),
                        focusedLabelColor = accent,
                        unfocusedLabelColor = titleColor,
                    )
                    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
                    // Each rememberedValue call reads the next remembered slot in order, so these
                    // remember blocks must keep their sequence. This one is rebuilt when the text
                    // state, controller or submit callback changes, but not when secondaryState
                    // does.
                    val stateChanged = composer.changed(textState) or composer.changed(controller) or composer.changed(onSubmit)
                    var tab5 = composer.rememberedValue()
                    val emptyValue = Composer.Empty
                    if (stateChanged || tab5 === emptyValue) {
                        tab5 = KeyboardCallback(
                            controller,
                            onSubmit,
                            textState,
                            secondaryState,
                            5
                        )
                        composer.updateRememberedValue(tab5)
                    }
                    // The remembered callback becomes the IME Done action, matching the
                    // ImeAction.Done set on the keyboard options.
                    val options = KeyboardActions(onDone = tab5 as KeyboardActionScope.() -> Unit)
                    // Separate replace groups with distinct keys keep the slot layout consistent
                    // when label switches between null and non-null. A null label gives no
                    // supporting text.
                    val composed6 = if (label == null) {
                        composer.startReplaceGroup(637129494)
                        composer.endReplaceGroup()
                        null
                    } else {
                        composer.startReplaceGroup(637129495)
                        val composed5 = rememberComposableLambda(1940791182, true, LabelText(label))
                        composer.endReplaceGroup()
                        composed5
                    }
                    // The value setter is keyed only on textState, so a new StateSetter is made
                    // only when a different state object is passed in.
                    val focusState = composer.changed(textState)
                    var rememberExpression = composer.rememberedValue()

                    if (focusState || rememberExpression === emptyValue) {
                        rememberExpression = StateSetter(textState, 22)
                        composer.updateRememberedValue(rememberExpression)
                    }
                    // The field is always single line. Its value comes from titleState, so it
                    // shows whatever other code writes into that state.
                    OutlinedTextField(
                        value, rememberExpression as (String) -> Unit, focusRoot, label =
                        CategoryLambdas.nameLabel, supportingText = composed6?.let { error -> @Composable { error(currentComposer, 0) } }, keyboardOptions = keyboardOptions, keyboardActions = options,
                        singleLine = true, colors = fieldColors,
                    )
                    val modifier3 = modifier.fillMaxWidth(1.0f)
                    Row(modifier3, Arrangement.spacedBy(12.dp), Alignment.Top) {
                    // The dismiss callback is rebuilt when the controller or onAction changes.
                    // secondaryState is captured but is not a key.
                    val stateChanged3 = composer.changed(controller) or composer.changed(onAction)
                    var tab8 = composer.rememberedValue()

                    if (stateChanged3 || tab8 === emptyValue) {
                        tab8 = CancelAction(
                            controller,
                            onAction,
                            secondaryState,
                            1
                        )
                        composer.updateRememberedValue(tab8)
                    }
                    val onDismiss = tab8 as () -> Unit
                    // This callback has the same keys as the Done callback, so the submit button
                    // and the IME action are rebuilt together.
                    val submitChanged = composer.changed(textState) or composer.changed(controller) or composer.changed(onSubmit)
                    var rememberExpression2 = composer.rememberedValue()

                    if (submitChanged || rememberExpression2 === emptyValue) {
                        rememberExpression2 = ConfirmAction(
                            controller,
                            onSubmit,
                            textState,
                            secondaryState,
                            1
                        )
                        composer.updateRememberedValue(rememberExpression2)
                    }
                    val onConfirm = rememberExpression2 as () -> Unit
                    // The cancel button's modifier also carries a clickable with onDismiss, so the
                    // callback is reachable from both the Button and the modifier.
                    val modifier2 = modifier.clickable(onClick = onDismiss)
                    val contentColor = Color.White
                    // Cancel uses white at 8% alpha for its container and 16% when focused, with
                    // primary text colour in both states.
                    val colors6 = ButtonDefaults.colors(
                        contentColor.copy(alpha = 0.08f),
                        textColor,
                        contentColor.copy(alpha = 0.16f),
                        textColor,
                    )
                    val borderWidth = 2.dp
                    val borderColor = AppColors.Accent
                    // Only the focused state gets a border set here: 2 dp in the accent colour.
                    val border6 = ButtonDefaults.border(focusedBorder = Border(BorderStroke(borderWidth, borderColor)))
                    Button(
                        onDismiss, modifier2, scale = ButtonDefaults.scale(focusedScale = 1.06f), colors = colors6, border = border6,
                        content = CategoryLambdas.cancelContent
                    )
                    // Submitting needs the flag set and non-blank text
                    val canSubmit = secondaryState.value &&
                        textState.value.trim().isNotEmpty()
                    // The clickable repeats the canSubmit test. For text "   ", trimming leaves it
                    // empty, so both the modifier click and the Button are disabled even when the
                    // flag is on.
                    val modifier4 = modifier.clickable(
                        secondaryState.value && textState.value.trim().isNotEmpty(),
                        null,
                        null,
                        onConfirm,
                    )
                    // Submit fills with the accent colour, dropping to 84% alpha when focused,
                    // with white content.
                    val backgroundColor = ButtonDefaults.colors(
                        accent,
                        contentColor,
                        accent.copy(alpha = 0.84f),
                        contentColor,
                    )
                    val border5 = ButtonDefaults.border(focusedBorder = Border(BorderStroke(borderWidth, borderColor)))
                    Button(
                        onConfirm, modifier4, enabled = canSubmit, scale = ButtonDefaults.scale(focusedScale = 1.06f), colors = backgroundColor, border = border5,
                        content = CategoryLambdas.submitLabel
                    )
                    } } }
                } else composer.skipToGroupEnd()
                return unit
            }
            else -> {
                // In this kind p1 is the modifier for the outer Surface.
                val resolvedModifier = p1 as Modifier
                val c = p2 as Composer
                var c2 = p3 as Int
                // When the caller left the modifier bits empty, the composer is asked directly: 4
                // means changed, 2 means unchanged.
                if ((c2 and 6) == 0) {
                    c2 = c2 or if (c.changed(resolvedModifier)) 4 else 2
                }
                // Worked case: incoming flags of 16 with an unchanged modifier become 18, and 18
                // and 0x13 is 18, so the Surface is skipped if the composer can skip. A changed
                // modifier gives 20, which masks to 16 and recomposes.
                if ((c2 and 0x13) != 18 || !c.skipping) {
                    val shape = roundedShape(24f)
                    val surfaceColors = c.invokeComposable(0) { SurfaceDefaults.colors(AppColors.Card) }
                    c.invokeComposable(0) { Surface(
                        resolvedModifier,
                        shape = shape,
                        colors = surfaceColors,
                    ) {
                        // The body is this same class with kind 0, wrapped by
                        // rememberComposableLambda under a fixed key so the lambda instance is
                        // kept across recompositions. The Surface's scope is passed in as p1.
                        rememberComposableLambda(
                            -1863834319,
                            true,
                            GuideSurfaceContent(
                                focusRequester,
                                titleState,
                                controller,
                                onSubmit,
                                label,
                                secondaryState,
                                onAction,
                                0,
                            ),
                        )(this, currentComposer, 0)
                    } }
                } else c.skipToGroupEnd()
                return unit
            }
        }
    }
}
