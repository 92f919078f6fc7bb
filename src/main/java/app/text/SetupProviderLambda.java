package app.text;

import app.brarevel.iptv.tvinput.TvInputSetupActivity;

import kotlin.jvm.functions.Function0;

/**
 * Chooses which activity member is returned by kind: 0 calls e(), 1 calls h() and any other kind
 * calls f().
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
                return this.activity.e();
            case 1:
                return this.activity.h();
            default:
                return this.activity.f();
        }
    }
}
