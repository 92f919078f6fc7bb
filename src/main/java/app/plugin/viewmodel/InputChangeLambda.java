package app.plugin.viewmodel;

import android.net.Uri;
import androidx.lifecycle.V_2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class InputChangeLambda implements Function1 {
    public final int kind;
    public final PluginViewModel owner;

    public InputChangeLambda(PluginViewModel pluginViewModel, int kind) {
        this.kind = kind;
        this.owner = pluginViewModel;
    }

    @Override // b8.Function1
    public final Object invoke(Object input) {
        switch (this.kind) {
            case 0:
                // A null URI means the picker was cancelled, so nothing is launched.
                Uri uri = (Uri) input;
                if (uri != null) {
                    PluginViewModel pluginViewModel = this.owner;
                    // Reads the chosen APK in the view model scope, so the work is cancelled when
                    // the view model is cleared.
                    m8.z.y(V_2.h(pluginViewModel), null, null, new ReadSelectedApkSuspend(pluginViewModel, uri, null), 3);
                }
                return Unit.INSTANCE;
            default:
                String text = (String) input;
                PluginViewModel viewModel = this.owner;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow;
                Object value;
                // Retry until the state swap succeeds against the latest value
                do {
                    stateFlow = viewModel.uiState;
                } while (!stateFlow.h(value = stateFlow.getValue(),
                        PluginsUiState.copy((PluginsUiState) value, null, null, false, false, false, null, null, text, null, 383)));
                return Unit.INSTANCE;
        }
    }
}
