/*
 * Adds an entry to Hilt's view model key set in the activity-retained component. The boolean true
 * is only the entry's value.
 */
package app.brarevel.iptv.ui.screens.downloads;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@InstallIn(ActivityRetainedComponent.class)
public final class DownloadsViewModel_HiltModules$KeyModule {
  @HiltViewModelMap.KeySet
  public static boolean provide() {
    return true;
  }
}
