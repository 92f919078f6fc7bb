/*
 * Binds MovieLibraryViewModel into Hilt's view model map in the view model component. This lets
 * Hilt's view model factory create it.
 */
package app.brarevel.iptv.ui.screens.movies;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import app.brarevel.home.MovieLibraryViewModel;

@InstallIn(ViewModelComponent.class)
public abstract class MoviesViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(MovieLibraryViewModel vm);
}
