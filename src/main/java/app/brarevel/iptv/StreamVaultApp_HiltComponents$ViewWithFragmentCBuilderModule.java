/*
 * Binds ViewWithFragmentComponentBuilderEntry as Hilt's ViewWithFragmentComponentBuilder;
 * @DisableInstallInCheck exempts this interface from needing @InstallIn.
 */
package app.brarevel.iptv;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.migration.DisableInstallInCheck;

@DisableInstallInCheck
interface StreamVaultApp_HiltComponents$ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentComponentBuilderEntry viewWithFragmentComponentBuilderEntry);
}
