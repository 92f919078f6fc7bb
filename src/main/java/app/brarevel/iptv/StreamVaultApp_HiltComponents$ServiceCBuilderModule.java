/*
 * Maps ServiceComponentBuilderEntry to Hilt's ServiceComponentBuilder; @DisableInstallInCheck
 * exempts it from Hilt's @InstallIn requirement.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface StreamVaultApp_HiltComponents$ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceComponentBuilderEntry serviceComponentBuilderEntry);
}
