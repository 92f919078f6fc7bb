/*
 * Continuation frame for Preconditions.loadStreamInfo, with slots for a view model, a tagged
 * label, a name, stream info and a start time in milliseconds, plus the resumed result and label.
 */
package app.playback;

import app.brarevel.domain.model.StreamInfo;
import app.brarevel.playback.TaggedLabel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamInfoContinuation extends ContinuationImpl {
  public PlayerViewModel viewModel;
  public TaggedLabel taggedLabel;
  public String name;
  public StreamInfo streamInfo;
  public long startMs;
  public Object result;
  public int label;

  public StreamInfoContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    // The four regular arguments go in as null, null, 0 and null, followed by this frame.
    return Preconditions.loadStreamInfo(null, null, 0L, null, this);
  }
}
