/*
 * Menu click listener with two modes. Mode 0 hands a TextActionMenu's action scope to a
 * MenuHandler's handler, and any other mode launches a TextClassification's intent through a
 * PendingIntent built from the target Context. Both paths report the click as handled.
 */
package app.brarevel.ui;

import N.MenuHandler;

import app.sort.ActivityOptionsHelper;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuClickHandler implements MenuItem.OnMenuItemClickListener {
    public final Object data;
    public final int mode;
    public final Object target;

    public MenuClickHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.data = obj2;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            switch (this.mode) {
                case 0:
                    ((MenuHandler) this.target).handler.invoke(((TextActionMenu) this.data).actionScope);
                    return true;
                default:
                    TextClassification textClassification = (TextClassification) this.data;
                    String text = textClassification.getText();
                    // The text's hash is the request code, so a null text gives 0 and equal texts
                    // map to the same request code.
                    int hashCode = text != null ? text.hashCode() : 0;
                    Intent intent = textClassification.getIntent();
                    PendingIntent activity = PendingIntent.getActivity((Context) this.target, hashCode, intent, 201326592);
                    // From API 34 the send carries options from ActivityOptionsHelper and a
                    // cancelled intent is only logged; on earlier versions a CanceledException
                    // reaches the outer catch.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            activity.send(ActivityOptionsHelper.configure(ActivityOptions.makeBasic()).toBundle());
                        } catch (PendingIntent.CanceledException e) {
                            Log.e("TextClassification", "error sending pendingIntent: " + activity + " error: " + e);
                        }
                    } else {
                        activity.send();
                    }
                    return true;
            }
        } catch (Throwable th) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
