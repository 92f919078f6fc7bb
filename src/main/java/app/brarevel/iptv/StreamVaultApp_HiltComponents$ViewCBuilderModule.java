/*
 * Maps ViewComponentBuilderEntry to Hilt's ViewComponentBuilder; @DisableInstallInCheck exempts it
 * from needing @InstallIn.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface StreamVaultApp_HiltComponents$ViewCBuilderModule {
    ViewComponentBuilder bind(ViewComponentBuilderEntry viewComponentBuilderEntry);
}
