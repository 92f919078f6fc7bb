/*
 * Continuation frame for PlayerStateHandler.onPlaybackStateChanged, bound to the handler given at
 * construction and carrying a menu title and view model besides the result and label.
 */
package app.playback;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShowMenuContinuation extends ContinuationImpl {
  public String menuTitle;
  public PlayerViewModel viewModel;
  public Object result;
  public int label;
  public final PlayerStateHandler owner;

  public ShowMenuContinuation(PlayerStateHandler owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Re-enters the same handler with a null argument after setting the label's sign bit.
    this.label |= Integer.MIN_VALUE;
    return owner.onPlaybackStateChanged(null, this);
  }
}
