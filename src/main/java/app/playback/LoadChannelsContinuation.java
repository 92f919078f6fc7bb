/*
 * Continuation frame for AppUtils.loadChannels, with slots for two view models, a name, a start
 * time and a duration, besides the resumed result and label.
 */
package app.playback;

import app.brarevel.util2.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadChannelsContinuation extends ContinuationImpl {
  public PlayerViewModel viewModel;
  public PlayerViewModel otherViewModel;
  public String name;
  public long startedAt;
  public long durationMs;
  public Object result;
  public int label;

  public LoadChannelsContinuation(Continuation continuation) {
    super(continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Resumption re-enters loadChannels with a null argument and this frame once the label's sign
    // bit is set.
    this.label |= Integer.MIN_VALUE;
    return AppUtils.loadChannels(null, this);
  }
}
