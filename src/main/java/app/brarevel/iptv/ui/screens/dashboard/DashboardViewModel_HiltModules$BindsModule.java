/*
 * Binds app.brarevel.dashboard.HomeViewModel into Hilt's view model map in the view model
 * component. This lets Hilt's factory create it.
 */
package app.brarevel.iptv.ui.screens.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.brarevel.dashboard.HomeViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class DashboardViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
