package app.brarevel.sync4

import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import app.brarevel.ui4.SyncSearchQuery
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp
import app.adapter.OneCharRevealTransform
import app.brarevel.ui.theme.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The provider setup form's text field, made for the remote: the D-pad lands on the field, the centre key
 * (or a click) starts editing (ActivateInputAction), Back ends it (KeyEventHandler), and the input takes focus
 * only while it is edited (FocusPropertiesLambda). The label shows inside the field while it is empty
 * (ValidatedTextFieldContent) and names the field to accessibility (SemanticsLabelLambda). A password shows
 * only the character just typed (SearchSuggestionUpdate), or all of it once its toggle is on.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProviderTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val fieldRequester = remember { FocusRequester() }
    val inputRequester = remember { FocusRequester() }
    val toggleRequester = remember { FocusRequester() }
    val bringIntoView = remember { BringIntoViewRequester() }
    val editing = remember { mutableStateOf(false) }
    val active = remember { mutableStateOf(false) }
    val focused = remember { mutableStateOf(false) }
    val visible = remember { mutableStateOf(false) }
    val textState = remember { mutableStateOf(value) }
    val revealIndex = remember { mutableStateOf<Int?>(null) }
    val textFieldValue = remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    LaunchedEffect(value) {
        @Suppress("UNCHECKED_CAST")
        (SearchSuggestionUpdate(isPassword, value, textState, revealIndex, null) as suspend (CoroutineScope) -> Unit)(this)
        SyncSearchQuery(value, textFieldValue)
    }
    // The character just typed is masked again after a moment unless another one came (clearAfterDelay).
    LaunchedEffect(revealIndex.value) { clearAfterDelay(isPassword, value, revealIndex) }
    val containerColor = animateColorAsState(if (focused.value) AppColors.SurfaceFocused else AppColors.Surface, label = "container")
    val outlineColor = animateColorAsState(if (focused.value || editing.value) AppColors.Accent else AppColors.Outline, label = "outline")
    val activate = ActivateInputAction(value, true, inputRequester, keyboard, scope, editing, textFieldValue, bringIntoView, active, 0)
    Box(
        modifier
            .fillMaxWidth()
            .bringIntoViewRequester(bringIntoView)
            .focusRequester(fieldRequester)
            .onFocusChanged { focused.value = it.hasFocus }
            .onFocusChanged(BringIntoViewOnFocus(0, scope, bringIntoView))
            .onCenterKey(fieldRequester, activate)
            .clickable(onClick = activate),
    ) {
        BasicTextField(
            value = textFieldValue.value,
            onValueChange = { typed ->
                textFieldValue.value = typed
                if (typed.text != value) onValueChange(typed.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .semantics(properties = SemanticsLabelLambda(label, 1))
                .focusRequester(inputRequester)
                .focusProperties(FocusPropertiesLambda(true, true, fieldRequester, editing))
                .onPreviewKeyEvent(
                    KeyEventHandler(true, value, onValueChange, keyboard, fieldRequester, isPassword, toggleRequester, editing, textFieldValue, textState, active),
                ),
            singleLine = true,
            textStyle = TextStyle(color = AppColors.TextPrimary, fontSize = 16.sp),
            cursorBrush = SolidColor(AppColors.Accent),
            keyboardOptions = keyboardOptions,
            visualTransformation = if (isPassword && !visible.value) {
                OneCharRevealTransform(revealIndex.value)
            } else {
                VisualTransformation.None
            },
            decorationBox = { inner ->
                ValidatedTextFieldContent(
                    focused.value || editing.value, containerColor, outlineColor, isPassword, toggleRequester, true, editing,
                    scope, bringIntoView, label, visible, label, textFieldValue, inputRequester,
                )(inner)
            },
        )
    }
}

/**
 * The focus rule of a part reached only while its field is edited ([gated]): it takes focus only then, and
 * moving back or left from it returns to [back].
 */
internal class FocusGateProperties(
    private val gated: Boolean,
    private val back: FocusRequester,
    private val isFocused: MutableState<Boolean>,
    private val kind: Int,
) : (FocusProperties) -> Unit {
    override fun invoke(scope: FocusProperties) {
        scope.canFocus = !gated || isFocused.value
        if (gated && isFocused.value) {
            scope.left = back
            scope.previous = back
        }
    }
}

/** Brings the field into view once it (or a part of it) takes focus. */
@OptIn(ExperimentalFoundationApi::class)
internal class BringIntoViewOnFocus(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val requester: BringIntoViewRequester,
) : (FocusState) -> Unit {
    override fun invoke(state: FocusState) {
        if (state.isFocused) scope.launch { delayedInvoke(requester) }
    }
}

/** Flips a boolean state: the password field's show/hide toggle, clicked or confirmed with the centre key. */
internal class StateToggleAction(private val state: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
    }
}

/** The remote's centre (or Enter) key pressed on this element runs [onConfirm], with [focusRequester] focused. */
internal fun Modifier.onCenterKey(focusRequester: FocusRequester, onConfirm: () -> Unit): Modifier = onKeyEvent { event ->
    val native = event.nativeKeyEvent
    val center = native.keyCode == NativeKeyEvent.KEYCODE_DPAD_CENTER || native.keyCode == NativeKeyEvent.KEYCODE_ENTER ||
        native.keyCode == NativeKeyEvent.KEYCODE_NUMPAD_ENTER
    if (center && native.action == NativeKeyEvent.ACTION_UP) {
        focusRequester.requestFocus()
        onConfirm()
    }
    center
}

/** The password toggle's eye (CanvasGlowDrawer): open while the password shows, struck through while it is hidden. */
@Composable
internal fun ToggleIcon(visible: Boolean, tint: Color, modifier: Modifier) {
    Canvas(modifier.size(24.dp), CanvasGlowDrawer(tint, visible))
}
