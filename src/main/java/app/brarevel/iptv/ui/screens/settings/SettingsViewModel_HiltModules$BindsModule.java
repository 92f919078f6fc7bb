/*
 * Tells Hilt's view-model component to offer MainViewModel as a ViewModel entry in its view-model
 * map, so the MainViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import app.brarevel.ui4.MainViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class SettingsViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(MainViewModel vm);
}
