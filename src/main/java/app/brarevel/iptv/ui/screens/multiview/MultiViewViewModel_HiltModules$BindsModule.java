/*
 * Tells Hilt's view-model component to offer HomeViewModel as a ViewModel entry in its view-model
 * map, so the HomeViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.multiview;

import androidx.lifecycle.ViewModel;

import app.brarevel.multiview.HomeViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class MultiViewViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(HomeViewModel vm);
}
