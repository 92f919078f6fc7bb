package app.playback;

/**
 * Combines four buffer settings given in seconds into one BufferDurations value in milliseconds.
 */
public final class BufferDurationsCombiner extends S7.i implements b8.h_2 {
    public int minBufferSeconds;
    public int maxBufferSeconds;
    public int playbackBufferSeconds;
    public int rebufferSeconds;

    @Override
    public final Object k(Object o, Object o1, Object o2, Object o3, Object o4) {
        int minBuffer = ((Number) o).intValue();
        int maxBuffer = ((Number) o1).intValue();
        int playbackBuffer = ((Number) o2).intValue();
        int rebuffer = ((Number) o3).intValue();
        Q7.c_2 completion = (Q7.c_2) o4;
        // Arity 5 counts the four values plus the completion. A new instance holds each set of
        // inputs.
        BufferDurationsCombiner combiner = new BufferDurationsCombiner(5, completion);
        combiner.minBufferSeconds = minBuffer;
        combiner.maxBufferSeconds = maxBuffer;
        combiner.playbackBufferSeconds = playbackBuffer;
        combiner.rebufferSeconds = rebuffer;
        return combiner.u(M7.A_2.a);
    }

    @Override
    public final Object u(Object result) {
        int minBuffer = this.minBufferSeconds;
        int maxBuffer = this.maxBufferSeconds;
        int playbackBuffer = this.playbackBufferSeconds;
        int rebuffer = this.rebufferSeconds;
        R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(result);
        // Seconds to milliseconds
        return new BufferDurations(minBuffer * 1000L, maxBuffer * 1000L, playbackBuffer * 1000L, rebuffer * 1000L);
    }

    public BufferDurationsCombiner(int arity, Q7.c_2 completion) {
        super(arity, completion);
    }
}
