/*
 * Coroutine body that, when built with shouldReset true, sets the shared reset flag to true and
 * raises the shared counter by one on each run; with false it changes nothing. create copies the
 * three captured values onto a fresh instance bound to the given continuation. invoke runs that
 * copy straight through and returns Unit.
 */
package app.shapes;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class BrowseFilterState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean shouldReset;
    public final MutableState resetFlag;
    public final MutableIntState counter;

    public BrowseFilterState(boolean shouldReset, MutableState resetFlag, MutableIntState counter, Continuation continuation) {
        super(2, continuation);
        this.shouldReset = shouldReset;
        this.resetFlag = resetFlag;
        this.counter = counter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BrowseFilterState(this.shouldReset, this.resetFlag, this.counter, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        BrowseFilterState state = (BrowseFilterState) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        state.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the resumed result holds a failure, it is rethrown here, before either piece of state
        // is touched.
        ResultKt.throwOnFailure(result);
        if (this.shouldReset) {
            this.resetFlag.setValue(Boolean.TRUE);
            // The counter is read and then written, so a value of 3 becomes 4.
            this.counter.setIntValue(this.counter.getIntValue() + 1);
        }
        return Unit.INSTANCE;
    }
}
