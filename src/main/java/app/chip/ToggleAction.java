/*
 * Packages the search field's two flags, focus requester, keyboard controller, state holders,
 * coroutine scope and bring-into-view requester into a Function0. Each invoke forwards all eight
 * values to ContentSection.INSTANCE.updateSearchState and returns Unit.INSTANCE.
 */
package app.chip;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * Both branches of invoke() call updateSearchState with the same arguments, so kind does not change the
 * behaviour.
 */
public final class ToggleAction implements Function0 {
    public final int kind;
    public final boolean flag;
    public final boolean isLoading;
    /**
     * Despite the names, job holds the FocusRequester and controller holds the
     * SoftwareKeyboardController; they are passed to updateSearchState in that order.
     */
    public final FocusRequester job;
    public final SoftwareKeyboardController controller;
    public final MutableState textState;
    public final CoroutineScope scope;
    public final BringIntoViewRequester ui;
    public final MutableState visibleState;

    public ToggleAction(boolean flag, boolean isLoading, FocusRequester job, SoftwareKeyboardController controller, MutableState textState, CoroutineScope scope, BringIntoViewRequester ui, MutableState visibleState, int $changed$iv) {
        this.kind = $changed$iv;
        this.flag = flag;
        this.isLoading = isLoading;
        this.job = job;
        this.controller = controller;
        this.textState = textState;
        this.scope = scope;
        this.ui = ui;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The two booleans share a type, and so do the two MutableState values, so the
                // compiler cannot catch a swap. The argument order must stay in step with
                // updateSearchState's parameters.
                ContentSection.INSTANCE.updateSearchState(flag, isLoading, job, controller, textState, scope, ui, visibleState);
                return Unit.INSTANCE;
            default:
                ContentSection.INSTANCE.updateSearchState(flag, isLoading, job, controller, textState, scope, ui, visibleState);
                return Unit.INSTANCE;
        }
    }
}
