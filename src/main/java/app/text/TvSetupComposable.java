/*
 * Compose content for the TV input setup activity, split by kind. Kind 0 wraps the content in
 * AppTheme and renders, through a remembered composable lambda, a second instance of kind 1. That
 * instance remembers four callbacks tied to the activity and passes them, with the activity's view
 * model, to TvInputSetupScreen.
 */
package app.text;

import kotlin.Unit;

import app.brarevel.data.remote.jellyfin.SetupResultLambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.brarevel.iptv.tvinput.TvInputSetupScreenKt;
import app.brarevel.ui.theme.AppThemeKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.brarevel.iptv.tvinput.TvInputSetupActivity;

public final class TvSetupComposable implements Function2 {
    public final int kind;
    public final TvInputSetupActivity activity;

    public TvSetupComposable(TvInputSetupActivity tvInputSetupActivity, int kind) {
        this.kind = kind;
        this.activity = tvInputSetupActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                int setupResultSuccess = TvInputSetupActivity.FLAGS;
                // When the low two bits of the changed mask equal 2 and the composer may skip, the
                // group is skipped; every other case draws the content.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    // The wrapped lambda is a new TvSetupComposable of kind 1, so the themed
                    // content is the setup screen built below.
                    AppThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(1612378823, true, new TvSetupComposable(this.activity, 1), composer, 54), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
        }

    // Any kind other than 0 builds the setup screen itself.
    Composer composer2 = (Composer) composerArg;
        int flags = (Integer) changedArg;
        int setupResultSuccess2 = TvInputSetupActivity.FLAGS;
        if ((flags & 3) != 2 || !composer2.getSkipping()) {
            // Each callback is rebuilt only when the activity instance changed or its slot is
            // still empty; otherwise the remembered object is reused, so the screen gets the same
            // callbacks across recompositions.
            boolean changed = composer2.changedInstance(this.activity);
            Composer composer3 = composer2;
            // rememberedValue reads slots in call order, so the four blocks must keep their order
            // and count, or a cached object is cast to the wrong callback type.
            Object p = composer3.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed || p == empty) {
                p = new SetupActionLambda(this.activity, 0);
                composer3.updateRememberedValue(p);
            }
            Function0 invokeFun0_1 = (Function0) p;
            boolean changed2 = composer3.changedInstance(this.activity);
            Composer composer4 = composer3;
            Object p2 = composer4.rememberedValue();
            if (changed2 || p2 == empty) {
                p2 = new SetupActionLambda(this.activity, 1);
                composer4.updateRememberedValue(p2);
            }
            Function0 invokeFun1_1 = (Function0) p2;
            boolean changed3 = composer4.changedInstance(this.activity);
            Composer composer5 = composer4;
            Object p3 = composer5.rememberedValue();
            if (changed3 || p3 == empty) {
                // The setup succeeded: the input id goes back to the TV app with RESULT_OK.
                p3 = new SetupResultLambda(this.activity);
                composer5.updateRememberedValue(p3);
            }
            Function1 invokeFun2_1 = (Function1) p3;
            boolean changed4 = composer5.changedInstance(this.activity);
            Composer composer6 = composer5;
            Object p4 = composer6.rememberedValue();
            if (changed4 || p4 == empty) {
                p4 = new SetupActionLambda(this.activity, 2);
                composer6.updateRememberedValue(p4);
            }
            Function0 invokeFun2_2 = (Function0) p4;
            // The argument order must match TvInputSetupScreen's parameters, as the callbacks
            // cannot be told apart by type.
            TvInputSetupScreenKt.TvInputSetupScreen(invokeFun0_1, invokeFun1_1, invokeFun2_1, invokeFun2_2, this.activity.getViewModelDelegate(), composer6, 0);
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
