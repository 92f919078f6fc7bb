/*
 * Binds app.brarevel.ui2.HomeViewModel into Hilt's view model map in the view model component.
 * This lets Hilt's factory create it.
 */
package app.brarevel.iptv.ui.screens.home;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.brarevel.ui2.HomeViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class HomeViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
