/*
 * Draws the decoration of a validated text field: a rounded, filled and outlined row. Inside it, a
 * hint sits under the inner text field, and an optional trailing toggle box flips labelVisible.
 * The caller keeps ownership of all state objects. This class only reads textFieldValue, isFocused
 * and the colour states, while its click and key actions write labelVisible.
 */
package app.brarevel.sync4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class ValidatedTextFieldContent(
    private val enabled: Boolean,
    private val containerColor: State<Color>,
    private val outlineColor: State<Color>,
    private val showSupportingText: Boolean,
    private val focusRequester: FocusRequester,
    private val hasError: Boolean,
    private val isFocused: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val interactionSource: BringIntoViewRequester,
    private val placeholder: String,
    private val labelVisible: MutableState<Boolean>,
    private val labelText: String,
    private val textFieldValue: MutableState<TextFieldValue>,
    private val clickFocusRequester: FocusRequester,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The border is 2 dp when enabled is true and 1 dp otherwise. The outline and container
        // colours are read from State, so the row recomposes when they change.
        Row(
            modifier = Modifier
                .background(containerColor.value, RoundedCornerShape(10.dp))
                .border(if (enabled) 2.dp else 1.dp, outlineColor.value, RoundedCornerShape(10.dp))
                .padding(horizontal = 16.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A weight of 1 gives the text area all the width the trailing box does not take.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Hint text shown while the field is empty
                if (textFieldValue.value.text.isEmpty()) {
                    // Box draws children in order, so the inner text field, drawn next, sits on
                    // top of this hint. The hint disappears as soon as the text is non-empty.
                    Text(
                        text = labelText,
                        color = AppColors.TextSecondary,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // innerTextField is always placed here, even while the hint is showing, so typing
                // reaches it.
                innerTextField()
            }
            // The trailing box exists only when showSupportingText is true. It is a 24 dp target
            // that takes focus through focusRequester and scrolls into view through the
            // BringIntoViewRequester when its focus changes.
            if (showSupportingText) {
                // A click and a centre-key press both toggle labelVisible, through two
                // StateToggleAction instances built with 9 and 10. focusable is enabled unless
                // hasError is true and the field is not focused. For example, hasError true with
                // isFocused false disables it.
                Box(
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .size(24.dp)
                        .focusRequester(focusRequester)
                        .focusProperties(FocusGateProperties(hasError, clickFocusRequester, isFocused, 3))
                        .onFocusChanged(BringIntoViewOnFocus(7, scope, interactionSource))
                        .semantics(mergeDescendants = false, properties = SemanticsLabelLambda(placeholder, 0))
                        .clickable(onClick = StateToggleAction(labelVisible, 9))
                        .onCenterKey(focusRequester = focusRequester, onConfirm = StateToggleAction(labelVisible, 10))
                        .focusable(enabled = !hasError || isFocused.value),
                ) {
                    // The icon follows labelVisible and uses the accent colour only when enabled.
                    ToggleIcon(
                        labelVisible.value,
                        if (enabled) AppColors.Accent else AppColors.TextSecondary,
                        Modifier.align(Alignment.Center),
                    )
                }
            }
        }
    }
}
