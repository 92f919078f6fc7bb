/*
 * Continuation frame bound to one ProfileFlowMapper; resuming it stores the result, flags the
 * label and calls that mapper's emit with a null value and this frame.
 */
package app.playback;

import app.brarevel.ui2.ProfileFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderCallContinuation extends ContinuationImpl {
  public final ProfileFlowMapper owner;
  public Object result;
  public int label;

  public ProviderCallContinuation(ProfileFlowMapper owner, Continuation continuation) {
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
