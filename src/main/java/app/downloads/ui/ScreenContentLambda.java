package app.downloads.ui;

import C.l0_2;

import a0.C0_2;
import a0.G_2;
import a0.I_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import screens.ScreenContentKt;

import app.brarevel.ui.theme.AppColorsKt;

/**
 * Button content for the downloads screen; {@code kind} selects the button and its label.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Only kind 0 uses C0_2.b with custom colors and FabSlot. Kinds 1 and 2, and every other
     * value, use C0_2.g with FabIcon, TitleContent or BodyContent.
     */
    public final int kind;
    public final Function0 onClick;

    public ScreenContentLambda(int kind, final Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // b is local, so it is reset on every call. Each case passes it to $composer.S together
        // with bit 0 of changed.
        boolean b = false;
        switch (this.kind) {
            case 0: {
                final q_2 $composer = (q_2) composerArg;
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                // b stays false only when the low two bits of changed are exactly 2. For example,
                // changed 2 gives false, while changed 0, 1 or 3 gives true.
                if ((changed & 3) != 2) {
                    b = true;
                }
                if ($composer.S(defaultIndexMask, b)) {
                    l0_2 defaults = a0.n_2.a;
                    // border feeds three of the four color slots, so those three fall back to the
                    // theme together when it is 16L. bg is checked on its own.
                    long bg = AppColorsKt.TEXT_PRIMARY;
                    long border = y0.q_2.g;
                    final G_2 themeValues = (G_2) $composer.j(I_2.a);
                    final a0.m_2 typo = a0.n_2.a(themeValues);
                    // 16L marks an unspecified color; those fall back to the theme's button colors
                    final a0.m_2 typographyValues = new a0.m_2(
                            (bg != 16L) ? bg : typo.a,
                            (border != 16L) ? border : typo.b,
                            (border != 16L) ? border : typo.c,
                            (border != 16L) ? border : typo.d
                    );
                    final l0.g_2 composable = DownloadScreenKt.FabSlot;
                    // The two trailing ints are 494 here and 510 in the C0_2.g calls. Keep each
                    // pair with its own call.
                    C0_2.b(
                            onClick,
                            null,
                            false,
                            null,
                            typographyValues,
                            null,
                            null,
                            null,
                            composable,
                            $composer, 0x30000000, 494);
                } else {
                    // When S returns false, nothing is drawn. Unit is still returned, just as on
                    // the drawing path.
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                final q_2 $composer = (q_2) composerArg;
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                if ((changed & 3) != 2) {
                    b = true;
                }
                if ($composer.S(defaultIndexMask, b)) {
                    final l0.g_2 composable = DownloadScreenKt.FabIcon;
                    C0_2.g(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            composable,
                            $composer, 0x30000000, 510);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                final q_2 $composer = (q_2) composerArg;
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                if ((changed & 3) != 2) {
                    b = true;
                }
                if ($composer.S(defaultIndexMask, b)) {
                    final l0.g_2 composable = ScreenContentKt.TitleContent;
                    C0_2.g(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            composable,
                            $composer, 0x30000000, 510);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                final q_2 $composer = (q_2) composerArg;
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                if ((changed & 3) != 2) {
                    b = true;
                }
                if ($composer.S(defaultIndexMask, b)) {
                    final l0.g_2 composable = ScreenContentKt.BodyContent;
                    C0_2.g(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            composable,
                            $composer, 0x30000000, 510);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
