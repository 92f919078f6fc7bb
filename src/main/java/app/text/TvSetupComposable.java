package app.text;

import kotlin.Unit;

import D5.ScreenScaffold;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.brarevel.data.remote.jellyfin.MultiCaseLambda;
import app.brarevel.iptv.tvinput.TvInputSetupActivity;

/**
 * Composable body for the setup screen; kind 0 draws the scaffold and any other kind draws the
 * setup content inside it.
 */
public final class TvSetupComposable implements Function2 {
    public final int kind;
    public final TvInputSetupActivity activity;

    public TvSetupComposable(TvInputSetupActivity tvInputSetupActivity, int kind) {
        this.kind = kind;
        this.activity = tvInputSetupActivity;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                d0.q_2 composer = (d0.q_2) composerArg;
                int flags = (Integer) changedArg;
                int setupResultSuccess = TvInputSetupActivity.FLAGS;
                // Rendering is skipped when the changed flags show no change and the composer
                // allows skipping.
                if (composer.S(flags & 1, (flags & 3) != 2)) {
                    // Kind 1 is passed into the scaffold, so the content is composed as that
                    // scaffold's child.
                    ScreenScaffold.wrap(l0.h_2.d(1612378823, new TvSetupComposable(this.activity, 1), composer), composer, 6);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            default:
        }

    // Each callback below is remembered in the composition and rebuilt only when the activity
    // changes or no slot value exists yet, so recompositions keep the same instances.
    d0.q_2 composer2 = (d0.q_2) composerArg;
        int flags = (Integer) changedArg;
        int setupResultSuccess2 = TvInputSetupActivity.FLAGS;
        if (composer2.S(flags & 1, (flags & 3) != 2)) {
            boolean changed = composer2.h(this.activity);
            d0.q_2 composer3 = composer2;
            Object p = composer3.P();
            d0.e_2 empty = d0.l.a;
            if (changed || p == empty) {
                // SetupActionLambda kind 0 opens provider setup, kind 1 starts a sync, and kind 2
                // cancels.
                p = new SetupActionLambda(this.activity, 0);
                composer3.m0(p);
            }
            Function0 invokeFun0_1 = (Function0) p;
            boolean changed2 = composer3.h(this.activity);
            d0.q_2 composer4 = composer3;
            Object p2 = composer4.P();
            if (changed2 || p2 == empty) {
                p2 = new SetupActionLambda(this.activity, 1);
                composer4.m0(p2);
            }
            Function0 invokeFun1_1 = (Function0) p2;
            boolean changed3 = composer4.h(this.activity);
            d0.q_2 composer5 = composer4;
            Object p3 = composer5.P();
            if (changed3 || p3 == empty) {
                p3 = new MultiCaseLambda(3, this.activity);
                composer5.m0(p3);
            }
            Function1 invokeFun2_1 = (Function1) p3;
            boolean changed4 = composer5.h(this.activity);
            d0.q_2 composer6 = composer5;
            Object p4 = composer6.P();
            if (changed4 || p4 == empty) {
                p4 = new SetupActionLambda(this.activity, 2);
                composer6.m0(p4);
            }
            Function0 invokeFun2_2 = (Function0) p4;
            // The argument order must match LanguageOption.render's parameters, as the callbacks
            // cannot be told apart by type.
            LanguageOption.render(invokeFun0_1, invokeFun1_1, invokeFun2_1, invokeFun2_2, null, composer6, 0);
        } else {
            composer2.V();
        }
        return Unit.INSTANCE;
    }
}
