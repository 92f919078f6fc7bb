/*
 * Registers a key-set entry in the activity-retained component so Hilt's view-model factory treats
 * the bound view model as injectable.
 */
package app.brarevel.iptv.ui.screens.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ActivityRetainedComponent.class})
public final class PlayerViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
