/*
 * Binds ActivityRetainedComponentBuilderBinding as Hilt's ActivityRetainedComponentBuilder;
 * @DisableInstallInCheck exempts this interface from needing @InstallIn.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface StreamVaultApp_HiltComponents$ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedComponentBuilderBinding activityRetainedComponentBuilderBinding);
}
