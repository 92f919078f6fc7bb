/*
 * Runnable that gives focus to a view and asks for the soft keyboard. SearchFocusAction posts it
 * with View.post, so it runs later on the UI thread rather than inside the click. Both kind values
 * run the same steps.
 */
package app.guide;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ReportPayload implements Runnable {

    public final int kind;
    public final androidx.compose.ui.platform.SoftwareKeyboardController controller;
    public final InputMethodManager inputMethodManager;
    public final View view;

    public ReportPayload(View view, androidx.compose.ui.platform.SoftwareKeyboardController controller, InputMethodManager inputMethodManager, int kind) {
        this.kind = kind;
        this.view = view;
        this.controller = controller;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Prefers the view that already holds focus inside view, and falls back to view
                // itself when none does.
                View target = this.view.findFocus();
                if (target == null) {
                    target = this.view;
                }
                target.requestFocus();
                // The Compose controller and the InputMethodManager are both optional; a null one
                // is skipped and the other still runs.
                androidx.compose.ui.platform.SoftwareKeyboardController keyboard = this.controller;
                if (keyboard != null) {
                    keyboard.show();
                }
                InputMethodManager manager = this.inputMethodManager;
                if (manager != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which asks for the keyboard
                    // without forcing it.
                    manager.showSoftInput(target, 1);
                    break;
                }
                break;
            default:
                View target2 = this.view.findFocus();
                if (target2 == null) {
                    target2 = this.view;
                }
                target2.requestFocus();
                androidx.compose.ui.platform.SoftwareKeyboardController keyboard2 = this.controller;
                if (keyboard2 != null) {
                    keyboard2.show();
                }
                InputMethodManager manager2 = this.inputMethodManager;
                if (manager2 != null) {
                    manager2.showSoftInput(target2, 1);
                    break;
                }
                break;
        }
    }
}
