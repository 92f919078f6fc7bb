/*
 * Maps FragmentComponentBuilderBinding to Hilt's FragmentComponentBuilder; @DisableInstallInCheck
 * exempts it from Hilt's @InstallIn requirement.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface StreamVaultApp_HiltComponents$FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentComponentBuilderBinding fragmentComponentBuilderBinding);
}
