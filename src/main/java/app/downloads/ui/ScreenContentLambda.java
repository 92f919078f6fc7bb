/*
 * Supplies the content of one button on the downloads screen as a composable function of a
 * Composer and a changed-flags int. Each call checks the two low bits of the flags and the
 * composer's skipping state. Unless skipping is allowed, it emits a Material3 Button or TextButton
 * wired to the stored onClick, with slot content taken from a static field. When skipping is
 * allowed, the group is skipped and nothing new is emitted.
 */
package app.downloads.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import screens.ScreenContentKt;

import app.brarevel.ui.theme.AppColorsKt;

/**
 * Button content for the downloads screen; {@code kind} selects the button and its label.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Only kind 0 uses Button with custom colors and FabSlot. Kinds 1 and 2, and every other
     * value, use TextButton with FabIcon, TitleContent or BodyContent.
     */
    public final int kind;
    /**
     * This is passed unchanged to the button as its click handler and is never invoked here.
     */
    public final Function0 onClick;

    public ScreenContentLambda(int kind, final Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // b is local, so it is reset on every call. Each case draws when b is set or the composer
        // is not skipping.
        boolean b = false;
        switch (this.kind) {
            case 0: {
                final Composer $composer = (Composer) composerArg;
                // Casting the Object to int unboxes an Integer. A non-Integer argument throws
                // ClassCastException and null throws NullPointerException.
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                // Only the value 2 in the two low bits leaves b false. For example, changed = 6
                // gives 6 & 3 = 2, so drawing then depends on getSkipping(). Changed = 1 or 3
                // gives 1 or 3, which forces b true and a redraw.
                if ((changed & 3) != 2) {
                    b = true;
                }
                // When b is false, drawing still happens whenever the composer reports that it is
                // not skipping.
                if (b || !$composer.getSkipping()) {
                    PaddingValues defaults = ButtonDefaults.INSTANCE.getContentPadding();
                    // bg is a real color, so the container color always takes TEXT_PRIMARY. border
                    // is 16L, so the other three colors come from theme defaults through colorAt
                    // indices 1, 2 and 3.
                    long bg = AppColorsKt.TEXT_PRIMARY;
                    long border = 16L;
                    // Reads the ColorScheme from the composition local. The default colors
                    // therefore follow the active theme, and this read must run inside composition
                    // with this composer.
                    final ColorScheme themeValues = (ColorScheme) $composer.consume(ColorSchemeKt.getLocalColorScheme());
                    final ButtonColors typo = ButtonDefaults.INSTANCE.getDefaultButtonColors$material3_release(themeValues);
                    // 16L marks an unspecified color; those fall back to the theme's button colors
                    final ButtonColors typographyValues = DownloadScreenKt.buttonColors(
                            (bg != 16L) ? bg : DownloadScreenKt.colorAt(typo, 0),
                            (border != 16L) ? border : DownloadScreenKt.colorAt(typo, 1),
                            (border != 16L) ? border : DownloadScreenKt.colorAt(typo, 2),
                            (border != 16L) ? border : DownloadScreenKt.colorAt(typo, 3)
                    );
                    // FabSlot becomes the Button's content lambda.
                    final Function3 composable = DownloadScreenKt.FabSlot;
                    // The two trailing ints are 494 here and 510 in the TextButton calls. Keep each
                    // pair with its own call.
                    ButtonKt.Button(
                            onClick,
                            null,
                            false,
                            null,
                            typographyValues,
                            null,
                            null,
                            null,
                            null,
                            composable,
                            $composer, 0x30000000, 494);
                } else {
                    // When the group skips, nothing is drawn. Unit is still returned, just as on
                    // the drawing path.
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                final Composer $composer = (Composer) composerArg;
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                if ((changed & 3) != 2) {
                    b = true;
                }
                if (b || !$composer.getSkipping()) {
                    // The skip test is the same as in kind 0, but TextButton uses its default
                    // colors, so no ColorScheme lookup is made.
                    final Function3 composable = DownloadScreenKt.FabIcon;
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null, null, null,
                            composable,
                            $composer, 0x30000000, 510);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                final Composer $composer = (Composer) composerArg;
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                if ((changed & 3) != 2) {
                    b = true;
                }
                if (b || !$composer.getSkipping()) {
                    // Kind 2 shows TitleContent as the TextButton's content.
                    final Function3 composable = ScreenContentKt.TitleContent;
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null, null, null,
                            composable,
                            $composer, 0x30000000, 510);
                } else {
                    $composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                final Composer $composer = (Composer) composerArg;
                final int changed = (int) changedArg;
                int defaultIndexMask = 1 & changed;
                if ((changed & 3) != 2) {
                    b = true;
                }
                if (b || !$composer.getSkipping()) {
                    // Any kind other than 0, 1 or 2 lands here and shows BodyContent.
                    final Function3 composable = ScreenContentKt.BodyContent;
                    ButtonKt.TextButton(
                            onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null, null, null,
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
