/*
 * Continuation frame bound to an r_2 owner; resuming it stores the result, sets the label's sign
 * bit and calls the owner's o with null and this frame.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import q8.r_2;

public final class RepositoryFlowContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final r_2 owner;

  public RepositoryFlowContinuation(r_2 owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return owner.o(null, this);
  }
}
