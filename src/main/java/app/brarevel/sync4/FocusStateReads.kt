package app.brarevel.sync4

import androidx.compose.ui.focus.FocusState

// A focus event read by the compiled names the first commit's FieldUpdater calls (FocusStateImpl's R8 names; its
// isFocused is b(), as the built focus handlers read it): a() whether the field or a child has the focus, b()
// whether the field itself has it.
internal fun FocusState.a(): Boolean = hasFocus

internal fun FocusState.b(): Boolean = isFocused
