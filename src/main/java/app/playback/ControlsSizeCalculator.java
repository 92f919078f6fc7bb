/*
 * Builds a PlayerSubtitleStyle from one float and two ints, acting as a four-argument function
 * whose last argument is the completion continuation. Each invoke makes a fresh instance, copies
 * the unboxed arguments into its fields and runs invokeSuspend at once. That body has no
 * suspension point, so the call returns the finished style rather than a suspended marker.
 */
package app.playback;

import app.brarevel.playback.PlayerSubtitleStyle;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Combines a scale, a width and a height into a PlayerSubtitleStyle.
 */
public final class ControlsSizeCalculator extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public float scale;
    public int width;
    public int height;

    public ControlsSizeCalculator(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public Object invoke(Object scaleValue, Object widthValue, Object heightValue, Object completion) {
        // The arguments arrive boxed, and any Number is accepted and narrowed, so a Double 1.5
        // gives 1.5f and a Long 1080 gives 1080.
        float scale = ((Number) scaleValue).floatValue();
        int width = ((Number) widthValue).intValue();
        int height = ((Number) heightValue).intValue();
        Continuation continuation = (Continuation) completion;
        ControlsSizeCalculator calculator = new ControlsSizeCalculator(4, continuation);
        calculator.scale = scale;
        calculator.width = width;
        calculator.height = height;
        return calculator.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        float scale = this.scale;
        int width = this.width;
        int height = this.height;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return new PlayerSubtitleStyle(scale, width, height, 56);
    }
}
