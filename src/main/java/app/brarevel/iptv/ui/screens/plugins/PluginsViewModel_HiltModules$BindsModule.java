/*
 * Tells Hilt's view-model component to offer PluginViewModel as a ViewModel entry in its
 * view-model map, so the PluginViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.plugins;

import androidx.lifecycle.ViewModel;

import app.plugin.viewmodel.PluginViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class PluginsViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(PluginViewModel vm);
}
