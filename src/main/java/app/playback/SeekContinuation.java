/*
 * Continuation frame for Preconditions.seek with a single view model slot; resuming it sets the
 * label's sign bit and re-enters seek with null and this frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SeekContinuation extends ContinuationImpl {
  public PlayerViewModel viewModel;
  public Object result;
  public int label;

  public SeekContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return Preconditions.seek(null, this);
  }
}
