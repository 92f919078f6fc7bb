/*
 * Carries fields for three millisecond buffer lengths, two optional limits, the last result and a
 * progress label for PlayerViewModel.applyBufferDurations. When resumed, it records the result,
 * sets the top bit of label and re-enters that method with zeros, nulls and itself.
 */
package app.playback;

public final class ApplyBufferDurationsContinuation extends S7.c_2 {
    public long minBufferMs;
    public long maxBufferMs;
    public long bufferForPlaybackMs;
    public Integer firstLimit;
    public Integer secondLimit;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public ApplyBufferDurationsContinuation(PlayerViewModel viewModel, S7.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        label |= 0x80000000;
        return PlayerViewModel.applyBufferDurations(viewModel, 0L, 0L, 0L, 0L, null, null, this);
    }
}
