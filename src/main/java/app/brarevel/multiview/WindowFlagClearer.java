/*
 * DisposableEffect cleanup that clears window flag 128 when the effect leaves composition. Both
 * kind values act the same, and a null window is skipped without error.
 */
package app.brarevel.multiview;

import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

public final class WindowFlagClearer implements DisposableEffectResult {
    public final int kind;
    public final Window window;

    public WindowFlagClearer(Window window, int i) {
        this.kind = i;
        this.window = window;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                Window window = this.window;
                if (window != null) {
                    window.clearFlags(128);
                    return;
                }
                return;
            default:
                Window window2 = this.window;
                if (window2 != null) {
                    window2.clearFlags(128);
                    return;
                }
                return;
        }
    }
}
