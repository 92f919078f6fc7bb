package app.brarevel.ui4;

import androidx.compose.runtime.MutableState;

import focus.FocusController;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import platform.DismissHandle;
import platform.DismissibleTarget;
import relocation.ScrollTarget;

/**
 * One click handler whose effect depends on the loading value captured at construction, not on the
 * value at click time.
 */
public final class ToggleStateAction implements Function0 {
    public final boolean loading;
    public final FocusController jobRunner;
    public final DismissHandle dismissHandle;
    public final CoroutineScope scope;
    public final ScrollTarget animationSession;
    public final MutableState showOverlay;
    public final MutableState showBanner;

    public ToggleStateAction(boolean z, FocusController focusController, DismissHandle dismissHandle, CoroutineScope coroutineScope, ScrollTarget scrollTarget, MutableState mutableState, MutableState mutableState2) {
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
        ScrollTarget scrollTarget = this.animationSession;
        // While loading, both states are set to true and the list scrolls back to the top once.
        if (z) {
            MutableState mutableState = this.showOverlay;
            Boolean bool = Boolean.TRUE;
            mutableState.setValue(bool);
            this.showBanner.setValue(bool);
            RecordingScreenKt.scrollToItem(coroutineScope, scrollTarget, 0L);
        } else {
            // Focus is cleared and the handle dismissed before scrolling; a null handle is
            // skipped.
            FocusController.clearFocus(this.jobRunner);
            DismissHandle dismissHandle = this.dismissHandle;
            if (dismissHandle != null) {
                ((DismissibleTarget) dismissHandle).dismiss();
            }
            // Scrolls right away and again after a short delay.
            RecordingScreenKt.scrollToItem(coroutineScope, scrollTarget, 0L);
            RecordingScreenKt.scrollToItem(coroutineScope, scrollTarget, 180L);
        }
        return Unit.INSTANCE;
    }
}
