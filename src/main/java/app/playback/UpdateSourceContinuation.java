/*
 * Continuation frame for Preconditions.updateSource, holding a source object and a view model
 * beside the resumed result and label; resuming it re-enters updateSource with null and this
 * frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateSourceContinuation extends ContinuationImpl {
  public Object source;
  public PlayerViewModel viewModel;
  public Object result;
  public int label;

  public UpdateSourceContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return Preconditions.updateSource(null, this);
  }
}
