/*
 * Continuation frame bound to one ProfileFlowMapper; resuming it stores the result, flags the
 * label and calls that owner's emit with a null value and this frame.
 */
package app.playback;

import app.brarevel.ui2.ProfileFlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelLoadContinuation extends ContinuationImpl {
  public final ProfileFlowMapper owner;
  public Object result;
  public int label;

  public ChannelLoadContinuation(ProfileFlowMapper owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit is set; the lower bits keep the resume point.
    this.label |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
