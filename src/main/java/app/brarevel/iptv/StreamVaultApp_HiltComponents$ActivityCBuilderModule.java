/*
 * Maps ActivityComponentBuilderBinding to Hilt's ActivityComponentBuilder; @DisableInstallInCheck
 * exempts it from Hilt's @InstallIn requirement.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface StreamVaultApp_HiltComponents$ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityComponentBuilderBinding activityComponentBuilderBinding);
}
