/*
 * invoke builds a CastActivityAction for the activity, pairs it with the view model in an
 * ActionCoroutine, starts that coroutine and returns Unit without waiting for it. The coroutine
 * lives in the view model's scope, so it is cancelled when that scope is cancelled.
 */
package app.playback;

import androidx.lifecycle.ViewModelKt;
import app.brarevel.iptv.MainActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Launches the Cast route chooser action in the view model's scope. */
public final class CastNavigationAction implements Function0 {
  public final int index;
  public final PlayerViewModel viewModel;
  public final MainActivity activity;

  public CastNavigationAction(PlayerViewModel viewModel, MainActivity activity, int index) {
    this.index = index;
    this.viewModel = viewModel;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    // Index 0 maps to action index 1 and every other index maps to action index 2; in
    // CastActivityAction both of those open the route chooser.
    switch (index) {
      case 0 -> {
        CastActivityAction action2 = new CastActivityAction(activity, 1);
        PlayerViewModel viewModel2 = viewModel;
        // The empty context and default start leave the dispatcher to the scope and schedule the
        // coroutine at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine(viewModel2, action2, null));
        return Unit.INSTANCE;
      }
      default -> {
        CastActivityAction action3 = new CastActivityAction(activity, 2);
        PlayerViewModel viewModel3 = viewModel;
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionCoroutine(viewModel3, action3, null));
        return Unit.INSTANCE;
      }
    }
  }
}
