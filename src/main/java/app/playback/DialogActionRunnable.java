/*
 * A fresh dispatcher is built on every call, so repeated invocations hand the callback distinct
 * objects, each tied to the same view model; invoke never runs the dispatcher itself.
 */
package app.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Hands a PlayerActionDispatcher for the chosen action to the dialog's callback (the record chooser's, which runs it). */
public final class DialogActionRunnable implements Function0 {
  public final int index;
  public final Function1 dialog;
  public final PlayerViewModel viewModel;

  public DialogActionRunnable(Function1 dialog, PlayerViewModel viewModel, int index) {
    this.index = index;
    this.dialog = dialog;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    // Index 0, 1 and 2 select dispatcher codes 9, 10 and 12; any other index, negatives included,
    // selects 13, so code 11 is never produced here.
    switch (index) {
      case 0 -> {
        PlayerActionDispatcher dispatcher2 = new PlayerActionDispatcher(viewModel, 9);
        dialog.invoke(dispatcher2);
        return Unit.INSTANCE;
      }
      case 1 -> {
        PlayerActionDispatcher dispatcher3 = new PlayerActionDispatcher(viewModel, 10);
        dialog.invoke(dispatcher3);
        return Unit.INSTANCE;
      }
      case 2 -> {
        PlayerActionDispatcher dispatcher4 = new PlayerActionDispatcher(viewModel, 12);
        dialog.invoke(dispatcher4);
        return Unit.INSTANCE;
      }
      default -> {
        PlayerActionDispatcher dispatcher5 = new PlayerActionDispatcher(viewModel, 13);
        dialog.invoke(dispatcher5);
        return Unit.INSTANCE;
      }
    }
  }
}
