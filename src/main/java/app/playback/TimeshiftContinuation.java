/*
 * Continuation frame for StringResources.resolveTimeshift, carrying a value in milliseconds and
 * optional max and min values next to the resumed result and label.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimeshiftContinuation extends ContinuationImpl {
  public long valueMs;
  public Integer maxValue;
  public Integer minValue;
  public Object result;
  public int label;

  public TimeshiftContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The regular arguments pass as 0, 0 and four nulls, with this frame last.
    this.label |= Integer.MIN_VALUE;
    return StringResources.resolveTimeshift(0L, 0L, null, null, null, null, this);
  }
}
