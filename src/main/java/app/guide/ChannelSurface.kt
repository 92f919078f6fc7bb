/*
 * Lays out a search row for a D-pad screen: a tinted search icon beside a single-line text field.
 * When focused is true, the field starts read-only and becomes editable only after a centre key
 * release. Shared MutableStates carry the mode: focusState says whether editing is on,
 * visibleState holds the field's text and cursor, and dismissState mirrors whether the field has
 * focus. Control runs from the centre press (editing on, cursor to the end), through focus events
 * (keyboard shown or hidden, row scrolled into view), to the IME search action, which ends
 * editing, reports the text through onFocusChanged and moves focus down.
 */
package app.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import androidx.compose.material.icons.Icons.Filled as AppIcons
import androidx.compose.material.icons.filled.Search
import app.brarevel.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/// Surface content: a leading icon and a single-line search field that
/// shows [subtitle] as placeholder while [title] is blank. The field is
/// read-only while [focused] is set and editing ([focusState]) is off.
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@Composable
internal fun RowScope.ChannelSurface(
    selected: Boolean,
    title: String,
    subtitle: String,
    modifier: FocusRequester,
    focused: Boolean,
    focusState: MutableState<Boolean>,
    channelKey: CoroutineScope,
    onClick: BringIntoViewRequester,
    interactionSource: SoftwareKeyboardController?,
    focusRequester: FocusManager,
    onFocusChanged: (String) -> Unit,
    onLongPress: (String) -> Unit,
    visibleState: MutableState<TextFieldValue>,
    dismissState: MutableState<Boolean>,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tint follows selected: Accent when selected, TextSecondary otherwise; with a null
        // content description, accessibility services skip the icon.
        Icon(
            imageVector = AppIcons.Search,
            contentDescription = null,
            tint = if (selected) AppColors.Accent else AppColors.TextSecondary,
        )
        // weight(1f) gives this box all the width left after the icon and spacing, so the
        // placeholder and the field overlap in the same space, aligned to the start.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // Placeholder while nothing has been typed
            if (title.isBlank()) {
                // The placeholder is drawn behind the field and disappears only once title is
                // non-blank, so it depends on the caller updating title, not on visibleState.
                Text(
                    text = subtitle,
                    color = AppColors.TextSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The field reads and writes visibleState directly, while title serves only for the
            // placeholder and for deciding whether a change is reported.
            BasicTextField(
                value = visibleState.value,
                onValueChange = remember(title, onLongPress) {
                    { newValue: TextFieldValue ->
                        visibleState.value = newValue
                        // A change is reported only when its text differs from title. For example,
                        // with title "news", typing "s" gives "newss", which is reported; moving
                        // the cursor keeps "news", so nothing is sent.
                        if (newValue.text != title) {
                            onLongPress(newValue.text)
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(modifier)
                    .focusProperties(
                        remember<FocusProperties.() -> Unit>(focused, focusState) {
                            {
                                // Keep horizontal D-pad moves inside the field while editing
                                if (focused && focusState.value) {
                                    // Cancel on left and right keeps focus in the field so the
                                    // arrows move the cursor instead; up and down are untouched,
                                    // so they can still leave the field.
                                    left = FocusRequester.Cancel
                                    right = FocusRequester.Cancel
                                }
                            }
                        }
                    )
                    .onPreviewKeyEvent(
                        remember(focused, focusState) {
                            { event: KeyEvent ->
                                // Centre press switches the field into editing with the cursor at the end
                                if (focused && !focusState.value &&
                                    event.type == KeyEventType.KeyUp && event.key == Key.DirectionCenter
                                ) {
                                    // Only the key-up counts, so the matching key-down is not
                                    // consumed here; the release is what starts editing.
                                    focusState.value = true
                                    // TextRange(length) collapses the cursor after the last
                                    // character, e.g. text "abc" puts the cursor at 3.
                                    visibleState.value = visibleState.value.copy(
                                        selection = TextRange(visibleState.value.text.length)
                                    )
                                    // Returning true consumes the release so nothing else handles
                                    // it; every other event returns false and passes on.
                                    true
                                } else {
                                    false
                                }
                            }
                        }
                    )
                    .onFocusEvent(
                        remember(channelKey, onClick, focused, focusState, interactionSource) {
                            { state: FocusState ->
                                dismissState.value = state.isFocused
                                // dismissState is written on every focus event, before this
                                // branch, so it always holds the latest isFocused.
                                if (state.isFocused) {
                                    if (focused && focusState.value) {
                                        // The keyboard is shown here only if editing was already
                                        // on; a field focused in read-only mode gets no keyboard
                                        // from this branch.
                                        interactionSource?.show()
                                    }
                                    // bringIntoView suspends, so it runs in a new coroutine on
                                    // channelKey each time focus arrives.
                                    channelKey.launch { onClick.bringIntoView() }
                                } else {
                                    // Losing focus always ends editing, so coming back to the
                                    // field with focused true starts read-only again.
                                    focusState.value = false
                                    interactionSource?.hide()
                                }
                            }
                        }
                    ),
                readOnly = focused && !focusState.value,
                textStyle = MaterialTheme.typography.bodySmall.copy(color = AppColors.TextPrimary),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = remember<KeyboardActionScope.() -> Unit>(
                        focusRequester,
                        focusState,
                        interactionSource,
                        onFocusChanged,
                    ) {
                        {
                            // The keyboard is hidden and editing ended before the text is
                            // reported. The later focus move triggers the unfocused branch above,
                            // which repeats both resets.
                            interactionSource?.hide()
                            focusState.value = false
                            // The text reported comes from visibleState, not title, so the
                            // submitted value is exactly what the field shows.
                            onFocusChanged(visibleState.value.text)
                            focusRequester.moveFocus(FocusDirection.Down)
                        }
                    }
                ),
                singleLine = true,
                cursorBrush = SolidColor(AppColors.Accent),
            )
        }
    }
}
