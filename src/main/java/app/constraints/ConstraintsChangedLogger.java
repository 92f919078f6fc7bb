/*
 * Suspend lambda of arity 2 that records a "Constraints changed for" message naming its WorkSpec,
 * under BackupImporter.TAG, through h4.x_2.e().a. invoke builds a fresh copy through q and runs u
 * on it with Unit, and the call finishes without suspending.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

public final class ConstraintsChangedLogger extends S7.i implements Function2 {
    public final WorkSpec spec;

    public ConstraintsChangedLogger(WorkSpec workSpec, Continuation continuation) {
        super(2, continuation);
        this.spec = workSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to l4.c_2, so it must be of that type, but its value is not
        // used; q keeps only the spec.
        l4.c_2 loggerScope = (l4.c_2) obj;
        ConstraintsChangedLogger constraintsChangedLogger = (ConstraintsChangedLogger) q((Continuation) obj2, loggerScope);
        Unit unit = Unit.INSTANCE;
        constraintsChangedLogger.u(unit);
        return unit;
    }

    @Override
    public final Continuation q(Continuation continuation, Object obj) {
        return new ConstraintsChangedLogger(this.spec, continuation);
    }

    @Override
    public final Object u(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The message embeds the WorkSpec's string form.
        h4.x_2.e().a(BackupImporter.TAG, "Constraints changed for " + this.spec);
        return Unit.INSTANCE;
    }
}
