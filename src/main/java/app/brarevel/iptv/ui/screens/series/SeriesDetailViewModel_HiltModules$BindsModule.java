/*
 * Tells Hilt's view-model component to offer SeriesDetailViewModel as a ViewModel entry in its
 * view-model map, so the SeriesDetailViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.series;

import androidx.lifecycle.ViewModel;

import app.brarevel.series.SeriesDetailViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class SeriesDetailViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(SeriesDetailViewModel vm);
}
