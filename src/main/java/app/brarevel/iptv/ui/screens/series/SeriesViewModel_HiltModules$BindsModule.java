/*
 * Tells Hilt's view-model component to offer SeriesLibraryViewModel as a ViewModel entry in its
 * view-model map, so the SeriesLibraryViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.series;

import androidx.lifecycle.ViewModel;

import app.brarevel.series.SeriesLibraryViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class SeriesViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(SeriesLibraryViewModel vm);
}
