/*
 * Coroutine body that recomputes a progress fraction once. When isDragging holds false, it writes
 * positionMs / durationMs as a Float into progress; while dragging, progress is left untouched.
 * invoke builds a fresh instance through create with the same values and runs invokeSuspend
 * directly, which has no suspension point.
 */
package app.brarevel.ui3;

public final class ProgressCalculator extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long durationMs;
    public final long positionMs;
    public final androidx.compose.runtime.MutableState isDragging;
    public final androidx.compose.runtime.MutableState progress;

    public ProgressCalculator(long j, long j2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.durationMs = j;
        this.positionMs = j2;
        this.isDragging = mutableState;
        this.progress = mutableState2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ProgressCalculator progressCalculator = (ProgressCalculator) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        progressCalculator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        androidx.compose.runtime.MutableState mutableState = this.isDragging;
        androidx.compose.runtime.MutableState mutableState2 = this.progress;
        long j = this.durationMs;
        long j2 = this.positionMs;
        return new ProgressCalculator(j, j2, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // isDragging must hold a Boolean, or the cast throws ClassCastException.
        if (!((Boolean) this.isDragging.getValue()).booleanValue()) {
            // For example, position 30000 and duration 120000 give 0.25. A duration of 0 or below
            // gives 0.0 instead of dividing. The result is not clamped, so position 150000 with
            // that duration gives 1.25.
            this.progress.setValue(Float.valueOf(this.durationMs > 0 ? (float) this.positionMs / this.durationMs : 0.0f));
        }
        return kotlin.Unit.INSTANCE;
    }
}
