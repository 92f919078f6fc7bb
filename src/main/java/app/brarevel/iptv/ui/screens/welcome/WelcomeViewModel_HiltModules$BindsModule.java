/*
 * Tells Hilt's view-model component to offer ProvidersViewModel as a ViewModel entry in its
 * view-model map, so the ProvidersViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.welcome;

import app.ui.login.ProvidersViewModel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class WelcomeViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(ProvidersViewModel vm);
}
