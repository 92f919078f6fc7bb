/*
 * Runs one action whose effect depends on the loading flag captured at construction. When loading
 * is true, it sets both captured states to TRUE and calls RecordingScreenKt.scrollToItem once with
 * 0L. Otherwise it clears focus, hides the keyboard if a controller exists, and calls scrollToItem
 * twice.
 */
package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;

import androidx.compose.ui.focus.FocusManager;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.foundation.relocation.BringIntoViewRequester;

public final class ToggleStateAction implements Function0 {
    public final boolean loading;
    public final FocusManager jobRunner;
    public final SoftwareKeyboardController dismissHandle;
    public final CoroutineScope scope;
    public final BringIntoViewRequester animationSession;
    public final MutableState showOverlay;
    public final MutableState showBanner;

    public ToggleStateAction(boolean z, FocusManager focusController, SoftwareKeyboardController dismissHandle, CoroutineScope coroutineScope, BringIntoViewRequester scrollTarget, MutableState mutableState, MutableState mutableState2) {
        this.loading = z;
        this.jobRunner = focusController;
        this.dismissHandle = dismissHandle;
        this.scope = coroutineScope;
        this.animationSession = scrollTarget;
        this.showOverlay = mutableState;
        this.showBanner = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean z = this.loading;
        CoroutineScope coroutineScope = this.scope;
        BringIntoViewRequester scrollTarget = this.animationSession;
        // The true branch leaves focus and the keyboard untouched, and the false branch leaves
        // both states untouched.
        if (z) {
            MutableState mutableState = this.showOverlay;
            // The same Boolean.TRUE goes to both states, and they are set in this order before the
            // scroll is requested.
            Boolean bool = Boolean.TRUE;
            mutableState.setValue(bool);
            this.showBanner.setValue(bool);
            RecordingScreenKt.scrollToItem(coroutineScope, scrollTarget, 0L);
        } else {
            // Passing false asks for a clear without forcing it.
            this.jobRunner.clearFocus(false);
            SoftwareKeyboardController dismissHandle = this.dismissHandle;
            // The controller can be null; without one, only focus is cleared before the scrolls.
            if (dismissHandle != null) {
                dismissHandle.hide();
            }
            // Scrolls right away and again after a short delay.
            RecordingScreenKt.scrollToItem(coroutineScope, scrollTarget, 0L);
            RecordingScreenKt.scrollToItem(coroutineScope, scrollTarget, 180L);
        }
        return Unit.INSTANCE;
    }
}
