/*
 * Turns four integer second values into one BufferDurations measured in milliseconds, in the
 * five-argument suspend-lambda form of four numbers plus a continuation. invoke copies the numbers
 * into a fresh instance and runs invokeSuspend on it straight away. Nothing suspends, so the
 * BufferDurations object is the direct return value.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

public final class BufferDurationsCombiner extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public int minBufferSeconds;
    public int maxBufferSeconds;
    public int playbackBufferSeconds;
    public int rebufferSeconds;

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3, Object o4) {
        // Each argument is cast to Number and truncated by intValue, so a non-Number throws
        // ClassCastException and a fractional value loses its fraction.
        int minBuffer = ((Number) o).intValue();
        int maxBuffer = ((Number) o1).intValue();
        int playbackBuffer = ((Number) o2).intValue();
        int rebuffer = ((Number) o3).intValue();
        Continuation completion = (Continuation) o4;
        // A new instance per call keeps separate invocations from sharing the four fields; 5 is
        // the lambda's arity.
        BufferDurationsCombiner combiner = new BufferDurationsCombiner(5, completion);
        combiner.minBufferSeconds = minBuffer;
        combiner.maxBufferSeconds = maxBuffer;
        combiner.playbackBufferSeconds = playbackBuffer;
        combiner.rebufferSeconds = rebuffer;
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int minBuffer = this.minBufferSeconds;
        int maxBuffer = this.maxBufferSeconds;
        int playbackBuffer = this.playbackBufferSeconds;
        int rebuffer = this.rebufferSeconds;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // invoke always passes Unit, so this check passes there. The products below use 1000L,
        // which widens each int to long first, so 3,000,000 seconds becomes 3,000,000,000 ms
        // instead of overflowing int.
        ResultKt.throwOnFailure(result);
        // Seconds to milliseconds
        return new BufferDurations(minBuffer * 1000L, maxBuffer * 1000L, playbackBuffer * 1000L, rebuffer * 1000L);
    }

    public BufferDurationsCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }
}
