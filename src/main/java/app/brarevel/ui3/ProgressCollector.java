/*
 * Coroutine body that copies targetFraction into fraction once, but only while isVisible holds
 * false; when it holds true, fraction keeps its current value. invoke creates a fresh instance
 * through create with the same float and states, then runs invokeSuspend at once, which never
 * suspends.
 */
package app.brarevel.ui3;

public final class ProgressCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final float targetFraction;
    public final androidx.compose.runtime.MutableState isVisible;
    public final androidx.compose.runtime.MutableState fraction;

    public ProgressCollector(float f, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.targetFraction = f;
        this.isVisible = mutableState;
        this.fraction = mutableState2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ProgressCollector progressCollector = (ProgressCollector) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        progressCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        androidx.compose.runtime.MutableState mutableState = this.isVisible;
        androidx.compose.runtime.MutableState mutableState2 = this.fraction;
        float f = this.targetFraction;
        return new ProgressCollector(f, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // For example, targetFraction 0.4 with isVisible false sets fraction to 0.4, while the
        // same call with isVisible true writes nothing. The state must hold a Boolean, or the cast
        // throws ClassCastException.
        if (!((Boolean) this.isVisible.getValue()).booleanValue()) {
            this.fraction.setValue(Float.valueOf(this.targetFraction));
        }
        return kotlin.Unit.INSTANCE;
    }
}
