/*
 * Continuation frame for RecordingUtils.probe, holding a view model and a force flag beside the
 * resumed result and label.
 */
package app.playback;

import app.brarevel.recording.RecordingUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProbeContinuation extends ContinuationImpl {
  public PlayerViewModel viewModel;
  public boolean force;
  public Object result;
  public int label;

  public ProbeContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The sign bit is set before probe is re-entered with null and this frame.
    this.label |= Integer.MIN_VALUE;
    return RecordingUtils.probe(null, this);
  }
}
