/*
 * Zero-argument action that sets a Boolean state, runs an optional callback and brings a requester
 * into view through ChipDefaults.bringIntoViewDelayed. The boolean in repository chooses the path.
 * When true, a retry is counted; when false, the action takes focus and raises the soft keyboard.
 */
package app.guide;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SearchFocusAction implements Function0 {
    public final boolean repository;
    public final androidx.compose.runtime.MutableState scrollState;
    public final androidx.compose.ui.focus.FocusRequester scope;
    public final View state;
    public final androidx.compose.ui.platform.SoftwareKeyboardController selectionState;
    public final InputMethodManager onShown;
    public final CoroutineScope visibleState;
    public final androidx.compose.foundation.relocation.BringIntoViewRequester keyboardController;
    public final Function0 inputMethodManager;
    public final androidx.compose.runtime.MutableState retryCount;

    /**
     * Arguments go into fields as follows: z to repository, focusRequester to scope, view to
     * state, callback to inputMethodManager, mutableState to scrollState, controller to
     * selectionState, manager to onShown, coroutineScope to visibleState, requester to
     * keyboardController, mutableState2 to retryCount.
     */
    public SearchFocusAction(boolean z, androidx.compose.ui.focus.FocusRequester focusRequester, View view, Function0 callback, androidx.compose.runtime.MutableState mutableState, androidx.compose.ui.platform.SoftwareKeyboardController controller, InputMethodManager manager, CoroutineScope coroutineScope, androidx.compose.foundation.relocation.BringIntoViewRequester requester, androidx.compose.runtime.MutableState mutableState2) {
        this.repository = z;
        this.scope = focusRequester;
        this.state = view;
        this.inputMethodManager = callback;
        this.scrollState = mutableState;
        this.selectionState = controller;
        this.onShown = manager;
        this.visibleState = coroutineScope;
        this.keyboardController = requester;
        this.retryCount = mutableState2;
    }

    @Override
    public final Object invoke() {
        if (this.repository) {
            this.scrollState.setValue(Boolean.TRUE);
            // retryCount is read as a Number and raised by one on each call, so 2 becomes 3; this
            // path does not request focus.
            this.retryCount.setValue(Integer.valueOf(((Number) this.retryCount.getValue()).intValue() + 1));
            Function0 callback = this.inputMethodManager;
            if (callback != null) {
                callback.invoke();
            }
            app.chip.ChipDefaults.INSTANCE.bringIntoViewDelayed(this.visibleState, this.keyboardController, 0L);
        } else {
            this.scrollState.setValue(Boolean.TRUE);
            this.scope.requestFocus();
            // Keyboard work is posted to the view rather than run inline, so it runs after this
            // handler returns; kind 0 is passed.
            this.state.post(new ReportPayload(this.state, this.selectionState, this.onShown, 0));
            Function0 callback2 = this.inputMethodManager;
            if (callback2 != null) {
                callback2.invoke();
            }
            // scrolls once right away and once more after a short delay
            app.chip.ChipDefaults.INSTANCE.bringIntoViewDelayed(this.visibleState, this.keyboardController, 0L);
            app.chip.ChipDefaults.INSTANCE.bringIntoViewDelayed(this.visibleState, this.keyboardController, 180L);
        }
        return Unit.INSTANCE;
    }
}
