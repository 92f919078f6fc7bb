package app.chip;

import androidx.compose.foundation.relocation.BringIntoViewRequester;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine step: when the field may take input and the keyboard is pending, it moves focus
 * into the field, shows the keyboard, brings the field into view after 120 ms and clears the flag.
 */
public final class ResetAfterDelayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean enabled;
    public final FocusRequester controller;
    public final SoftwareKeyboardController job;
    public final MutableState stateA;
    public final MutableState stateB;
    public final CoroutineScope scope;
    public final BringIntoViewRequester ui;

    public ResetAfterDelayCoroutine(BringIntoViewRequester ui, Continuation continuation, SoftwareKeyboardController job, MutableState stateA, MutableState stateB, CoroutineScope scope, FocusRequester controller, boolean enabled) {
        super(2, continuation);
        this.enabled = enabled;
        this.controller = controller;
        this.job = job;
        this.stateA = stateA;
        this.stateB = stateB;
        this.scope = scope;
        this.ui = ui;
    }

    @Override
    public final Object invoke(Object $this$CoroutineScope, Object $completion) {
        CoroutineScope coroutineScope = (CoroutineScope) $this$CoroutineScope;
        // Creates a fresh instance through create and runs it once with Unit as the result.
        ResetAfterDelayCoroutine coroutine = (ResetAfterDelayCoroutine) create(coroutineScope, (Continuation) $completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        return new ResetAfterDelayCoroutine(this.ui, $completion, this.job, this.stateA, this.stateB, this.scope, this.controller, this.enabled);
    }

    /**
     * Nothing happens unless enabled, stateA and stateB are all true; only then is stateB set to
     * false.
     */
    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.ResultKt.throwOnFailure($result);
        Unit unit = Unit.INSTANCE;
        if (this.enabled && (Boolean) this.stateA.getValue()) {
            MutableState pending = this.stateB;
            if ((Boolean) pending.getValue()) {
                this.controller.requestFocus();
                SoftwareKeyboardController dismissHandle = this.job;
                // job may be null, in which case showing the keyboard is skipped while the rest of
                // the reset still runs.
                if (dismissHandle != null) {
                    dismissHandle.show();
                }
                // Passes 120 as the delay, and clears the pending flag only after this call
                // returns.
                ContentSection.INSTANCE.scheduleReveal(this.scope, this.ui, 120L);
                pending.setValue(Boolean.FALSE);
            }
        }
        return unit;
    }
}
