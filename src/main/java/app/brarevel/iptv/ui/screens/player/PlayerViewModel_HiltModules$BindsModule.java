/*
 * Tells Hilt's view-model component to offer PlayerViewModel as a ViewModel entry in its
 * view-model map, so it can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.player;

import androidx.lifecycle.ViewModel;

import app.playback.PlayerViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class PlayerViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(PlayerViewModel vm);
}
