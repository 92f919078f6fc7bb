/*
 * Maps ViewModelComponentBuilderEntry to Hilt's ViewModelComponentBuilder; @DisableInstallInCheck
 * exempts it from Hilt's @InstallIn requirement.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface StreamVaultApp_HiltComponents$ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelComponentBuilderEntry viewModelComponentBuilderEntry);
}
