/*
 * Routes one input value to the owning PluginViewModel. Kind 0 treats it as a picked Uri and reads
 * the APK from it; any other kind treats it as text for the install URL.
 */
package app.plugin.viewmodel;

import android.net.Uri;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InputChangeLambda implements Function1 {
    public final int kind;
    public final PluginViewModel owner;

    public InputChangeLambda(PluginViewModel pluginViewModel, int kind) {
        this.kind = kind;
        this.owner = pluginViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) input;
                // A null Uri is ignored, and Unit is still returned.
                if (uri != null) {
                    PluginViewModel pluginViewModel = this.owner;
                    pluginViewModel.readSelectedApk(uri);
                }
                return Unit.INSTANCE;
            default:
                String text = (String) input;
                PluginViewModel viewModel = this.owner;
                // The URL field's text replaces only installUrl.
                viewModel.updateInstallUrl(text);
                return Unit.INSTANCE;
        }
    }
}
