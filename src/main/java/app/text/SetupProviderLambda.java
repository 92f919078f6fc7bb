package app.text;

import app.brarevel.iptv.tvinput.TvInputSetupActivity;

import kotlin.jvm.functions.Function0;

/**
 * Chooses which activity member is returned by kind: 0 the view model store, 1 the view model
 * factory and any other kind the view model creation extras.
 */
public final class SetupProviderLambda implements Function0 {
    public final int kind;
    public final TvInputSetupActivity activity;

    public SetupProviderLambda(TvInputSetupActivity tvInputSetupActivity, int kind) {
        this.kind = kind;
        this.activity = tvInputSetupActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getViewModelStore();
            case 1:
                return this.activity.getDefaultViewModelProviderFactory();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
