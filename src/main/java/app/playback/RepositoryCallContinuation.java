/*
 * Continuation frame tied to one MappingFlowCollector; resuming it saves the result, sets the
 * label's sign bit and re-enters that collector's emit with null and this frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryCallContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final MappingFlowCollector owner;

  public RepositoryCallContinuation(MappingFlowCollector owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
