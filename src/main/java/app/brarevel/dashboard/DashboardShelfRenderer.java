/*
 * Re-runs the PlaybackError.ShelfSection composable for one shelf when Compose restarts it, using
 * arguments captured at construction. invoke receives the composer and an int. It passes on its
 * own stored changedBits, with the low bit set and run through
 * RecomposeScopeImplKt.updateChangedFlags, rather than the int it was given.
 */
package app.brarevel.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.domain.model.AppHomeDashboardShelf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DashboardShelfRenderer implements Function2 {
    public final AppHomeDashboardShelf shelf;
    public final boolean showTitle;
    public final boolean showMore;
    public final boolean highlighted;
    public final Function0 onItemClick;
    public final Function0 onItemLongClick;
    public final Function0 onHeaderClick;
    /**
     * Change flags of the original call, kept so that each restart passes the same flags on.
     */
    public final int changedBits;

    public DashboardShelfRenderer(final AppHomeDashboardShelf shelf, final boolean showTitle, final boolean showMore, final boolean highlighted, final Function0 onItemClick, final Function0 onItemLongClick, final Function0 onHeaderClick, final int changedBits) {
        this.shelf = shelf;
        this.showTitle = showTitle;
        this.showMore = showMore;
        this.highlighted = highlighted;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onHeaderClick = onHeaderClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        final int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1);
        final Function0 invoke = this.onItemLongClick;
        final Function0 onHeaderClick = this.onHeaderClick;
        final AppHomeDashboardShelf shelf = this.shelf;
        // Arguments go in ShelfSection's order: item click, then long click, then header click.
        // Swapping two Function0 values would still compile but would wire the wrong handler.
        PlaybackError.ShelfSection(shelf, showTitle, this.showMore, highlighted, this.onItemClick, invoke, onHeaderClick, (Composer)composer, k);
        return Unit.INSTANCE;
    }
}
