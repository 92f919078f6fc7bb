/*
 * Two-argument composable-style function that draws one item at a fixed size. Kind 0 draws a
 * DownloadStatusIndicator for a DownloadStatus, and any other kind draws a MovieContentItem for a
 * Movie. The composer comes in as the first argument, and the second argument is not read.
 */
package app.downloads.ui;

import app.brarevel.domain.model.DownloadStatus;
import app.brarevel.domain.model.Movie;

import d0.q_2;
import d0.r_2;

import functions.Function2;

import home.MovieContentKt;

import kotlin.Unit;

/**
 * Draws a download status indicator or a movie item, selected by {@code kind}.
 */
public final class MediaContentLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final float size;

    public MediaContentLambda(final Object item, final float size, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                q_2 composer = (q_2) composerArg;
                // The flags passed on are always derived from the constant 1, not from changedArg.
                int changed = r_2.updateChangedFlags(1);

                // item is cast according to kind, so a kind-0 instance needs a DownloadStatus and
                // any other kind needs a Movie. A mismatch throws ClassCastException.
                DownloadScreenKt.DownloadStatusIndicator(
                        (DownloadStatus) this.item,
                        this.size,
                        composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                q_2 composer = (q_2) composerArg;
                int changed = r_2.updateChangedFlags(1);
                MovieContentKt.MovieContentItem((Movie) this.item, this.size, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
