package app.brarevel.ui3

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/*
 * The focus-properties setters FocusPropertiesBinder calls by their obfuscated names: g sets up (SeekControlsContent's
 * up = upFocusRequester lambdas), h sets right and a sets left (FocusPropertiesBinder2's left, app/chip/FocusEnabledHandler's
 * reading).
 */
internal fun FocusProperties.g(requester: FocusRequester) {
    up = requester
}

internal fun FocusProperties.h(requester: FocusRequester) {
    right = requester
}

internal fun FocusProperties.a(requester: FocusRequester) {
    left = requester
}
