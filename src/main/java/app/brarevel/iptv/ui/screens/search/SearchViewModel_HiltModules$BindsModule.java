/*
 * Tells Hilt's view-model component to offer SearchViewModel as a ViewModel entry in its
 * view-model map, so the SearchViewModel can be created through Hilt.
 */
package app.brarevel.iptv.ui.screens.search;

import androidx.lifecycle.ViewModel;

import app.brarevel.search.SearchViewModel;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class SearchViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(SearchViewModel vm);
}
