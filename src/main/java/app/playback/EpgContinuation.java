/*
 * Continuation frame for ProgramListCollector.emit; on resumption it saves the result, marks the
 * label and re-enters emit on its owner with itself as the continuation.
 */
package app.playback;

import app.brarevel.sync.ProgramListCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EpgContinuation extends ContinuationImpl {
  public Object result;
  public int label;
  public final ProgramListCollector owner;

  public EpgContinuation(ProgramListCollector owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Only the sign bit changes; the resume point in the lower bits is kept.
    this.label |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
