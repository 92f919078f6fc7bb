/*
 * Tells Hilt's view-model component to offer ProviderCategoryViewModel as a ViewModel entry in its
 * view-model map, so any screen asking Hilt for it receives an injected ProviderCategoryViewModel.
 */
package app.brarevel.iptv.ui.screens.settings.parental;

import app.brarevel.async.ProviderCategoryViewModel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn({ViewModelComponent.class})
public abstract class ParentalControlGroupViewModel_HiltModules$BindsModule {
  @HiltViewModelMap
  public abstract ViewModel binds(ProviderCategoryViewModel vm);
}
