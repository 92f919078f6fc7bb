package app.playback;

import androidx.lifecycle.ViewModelKt;
import app.brarevel.iptv.MainActivity;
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
    // Index 0 wraps activity action 1, any other index action 2; both open the route chooser,
    // launched in the view model scope so it is cancelled when the view model clears.
    switch (index) {
      case 0 -> {
        CastActivityAction action2 = new CastActivityAction(activity, 1);
        PlayerViewModel viewModel2 = viewModel;
        m8.z.y(ViewModelKt.getViewModelScope(viewModel2), null, null, new ActionCoroutine(viewModel2, action2, null), 3);
        return Unit.INSTANCE;
      }
      default -> {
        CastActivityAction action3 = new CastActivityAction(activity, 2);
        PlayerViewModel viewModel3 = viewModel;
        m8.z.y(ViewModelKt.getViewModelScope(viewModel3), null, null, new ActionCoroutine(viewModel3, action3, null), 3);
        return Unit.INSTANCE;
      }
    }
  }
}
