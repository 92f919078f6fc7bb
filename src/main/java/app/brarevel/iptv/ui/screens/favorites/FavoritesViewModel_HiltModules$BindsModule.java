/*
 * Binds saved.HomeViewModel into Hilt's view model map in the view model component. This lets
 * Hilt's factory create it.
 */
package app.brarevel.iptv.ui.screens.favorites;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import saved.HomeViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class FavoritesViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
