/*
 * Continuation frame for RecordingUtils.checkAvailability, carrying a view model and a force flag
 * next to the resumed result and label.
 */
package app.playback;

import app.brarevel.recording.RecordingUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CheckAvailabilityContinuation extends ContinuationImpl {
  public PlayerViewModel viewModel;
  public boolean force;
  public Object result;
  public int label;

  public CheckAvailabilityContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Setting the sign bit leaves the lower label bits untouched; the call passes null and then
    // this frame.
    this.label |= Integer.MIN_VALUE;
    return RecordingUtils.checkAvailability(null, this);
  }
}
