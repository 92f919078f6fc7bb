/*
 * Binds TvInputSetupViewModel into Hilt's view model map in the view model component. This lets
 * Hilt's view model factory create it.
 */
package app.brarevel.iptv.tvinput;

import androidx.lifecycle.ViewModel;

import app.text.TvInputSetupViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ViewModelComponent.class)
public abstract class TvInputSetupViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(TvInputSetupViewModel vm);
}
