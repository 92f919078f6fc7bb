/*
 * Tells Hilt's view-model component to offer ProviderSetupViewModel as a ViewModel entry in its
 * view-model map, so the ProviderSetupViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.provider;

import androidx.lifecycle.ViewModel;

import app.brarevel.sync4.ProviderSetupViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class ProviderSetupViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(ProviderSetupViewModel vm);
}
