/*
 * Continuation frame for Preconditions.resolveStream that holds one view model beside the resumed
 * result and label; resumption re-enters resolveStream with null and this frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveStreamContinuation extends ContinuationImpl {
  public PlayerViewModel viewModel;
  public Object result;
  public int label;

  public ResolveStreamContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return Preconditions.resolveStream(null, this);
  }
}
