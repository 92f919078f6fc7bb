/*
 * Continuation frame fixed to one MappingFlowCollector; on resumption it records the result, flags
 * the label and calls that collector's emit with null and itself.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceCallContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final MappingFlowCollector owner;

  public ServiceCallContinuation(MappingFlowCollector owner, Continuation continuation) {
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
