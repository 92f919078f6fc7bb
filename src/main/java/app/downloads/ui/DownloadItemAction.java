/*
 * Wraps a callback and one download item as a no-argument function. Invoking it hands the item to
 * the callback and returns Unit, and every value of kind takes that same path.
 */
package app.downloads.ui;

import app.brarevel.domain.model.DownloadItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

/**
 * Passes the download item to its callback.
 */
public final class DownloadItemAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final DownloadItem item;

    public DownloadItemAction(final Function1 callback, final DownloadItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Case 0, case 1 and default each call the callback with the stored item. The callback's
        // own return value is dropped and Unit is returned in its place.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            }
            default: {
                this.callback.invoke(this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
