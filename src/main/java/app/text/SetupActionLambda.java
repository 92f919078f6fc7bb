/*
 * One callback type for the TV input setup screen, with the action chosen by kind;
 * TvSetupComposable creates kinds 0, 1 and 2. Kind 0 opens MainActivity at the provider setup
 * route, kind 1 starts a sync for the input id held in the view model's UI state, and any other
 * kind closes the setup activity.
 */
package app.text;

import kotlin.Unit;

import app.brarevel.navigation.ProviderSetupRoute;

import android.content.Intent;

import app.brarevel.iptv.MainActivity;
import app.brarevel.iptv.tvinput.TvInputSetupActivity;

import kotlin.jvm.functions.Function0;

public final class SetupActionLambda implements Function0 {
    public final int kind;
    public final TvInputSetupActivity activity;

    public SetupActionLambda(TvInputSetupActivity tvInputSetupActivity, int kind) {
        this.kind = kind;
        this.activity = tvInputSetupActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TvInputSetupActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int setupResultSuccess = TvInputSetupActivity.FLAGS;
                activity.startActivity(new Intent(activity, MainActivity.class).putExtra("app.brarevel.iptv.extra.EXTERNAL_DESTINATION", new ProviderSetupRoute(null, null)).addFlags(335544320));
                return unit;
            case 1:
                int setupResultSuccess2 = TvInputSetupActivity.FLAGS;
                TvInputSetupViewModel viewModel = activity.getViewModelDelegate();
                String value = viewModel.getUiState().getValue().getInputId();
                // With no input id yet in the UI state, this action does nothing.
                if (value != null) {
                    viewModel.startSync(value);
                }
                return unit;
            default:
                int setupResultSuccess3 = TvInputSetupActivity.FLAGS;
                // Result code 0 is Android's RESULT_CANCELED, so the caller sees the setup as
                // cancelled.
                activity.setResult(0);
                activity.finish();
                return unit;
        }
    }
}
