/*
 * Suspend block, run with a CoroutineScope argument that it never uses. It sets the captured
 * MutableState to null unless keepValue is set. invoke creates a new instance and runs the body
 * directly.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetValueUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean keepValue;
    public final MutableState state;

    public ResetValueUpdater(Continuation continuation, MutableState state, boolean keepValue) {
        super(2, continuation);
        this.keepValue = keepValue;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        ResetValueUpdater updater = (ResetValueUpdater) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The incoming scope is ignored; only the state reference and the flag are copied into the
        // new instance.
        boolean keepValue = this.keepValue;
        return new ResetValueUpdater(continuation, this.state, keepValue);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // With keepValue true the state keeps its value; with false it becomes null, whatever it
        // held before.
        if (!this.keepValue) {
            this.state.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
