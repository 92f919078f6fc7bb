/*
 * Binds LiveChannelsViewModel into Hilt's view model map in the view model component. This lets
 * Hilt's view model factory create it.
 */
package app.brarevel.iptv.ui.screens.epg;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.guide.LiveChannelsViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class EpgViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(LiveChannelsViewModel vm);
}
